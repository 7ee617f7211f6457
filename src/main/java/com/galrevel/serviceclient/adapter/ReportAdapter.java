/*
 * Binds report records into rows that show the title and the creation time, which is parsed from
 * its full seconds pattern and shown again without seconds.
 */
package com.galrevel.serviceclient.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Report;
import com.galrevel.serviceclient.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<Report.RecordsBean, BaseViewHolder> {

    public ReportAdapter(List<Report.RecordsBean> data) {
        super(R.layout.item_report, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Report.RecordsBean item) {
        helper.setText(R.id.tv_content, item.getTitle());
        // The stored string must match this pattern to parse, and the displayed form keeps only
        // the date, hours and minutes.
        Date date = TimeUtil.stringToDate(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_time, TimeUtil.dateToString(date, "yyyy-MM-dd HH:mm"));
    }
}
