/*
 * Shows each advice category in the shared common list row by writing the category's value into
 * tv_name. Rows have no click wiring of their own, so any click handling comes from the host.
 */
package com.galrevel.serviceclient.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.AdviceCategory;

import java.util.List;

public class AdviceCategoryAdapter extends BaseQuickAdapter<AdviceCategory, BaseViewHolder> {
    private Context mContext;

    public AdviceCategoryAdapter(Context context, List<AdviceCategory>  data) {
        super(R.layout.item_list_common, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdviceCategory item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getValue());
    }
}
