/*
 * Binds IdTypeName options into rows that show only each option's text; the id and type are not
 * displayed.
 */
package com.galrevel.serviceclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.IdTypeName;

import java.util.List;

public class ReportTableOptionAdapter extends BaseQuickAdapter<IdTypeName, BaseViewHolder> {

    public ReportTableOptionAdapter(List<IdTypeName> data) {
        super(R.layout.item_report_table_option, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IdTypeName item) {
        helper.setText(R.id.option, item.getmText());
    }
}
