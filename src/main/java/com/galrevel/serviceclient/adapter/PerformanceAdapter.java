/*
 * Fills a performance card from one ListBean. Each figure is paired with a caption that comes from
 * the same bean: sales target, total turnover, member turnover and case turnover. The member and
 * case sections also carry a percentage with its own caption. Nothing is computed here. Every
 * value is shown exactly as the bean supplies it.
 */
package com.galrevel.serviceclient.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Performance;

import java.util.List;

public class PerformanceAdapter extends BaseQuickAdapter<Performance.ListBean, BaseViewHolder> {
    public PerformanceAdapter(@Nullable List<Performance.ListBean> data) {
        super(R.layout.item_performance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Performance.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());

        // Each value and caption pair is set from matching getters, so adding a figure means
        // adding both a value view and a title view.
        helper.setText(R.id.tv_sales_target_value, item.getTargetValue());
        helper.setText(R.id.tv_sales_target_value_title, item.getTargetText());

        helper.setText(R.id.tv_total_pay_money, item.getTotalTurnoverValue());
        helper.setText(R.id.tv_total_pay_money_title, item.getTotalTurnoverText());

        // The member section has four views: value, value caption, percentage and percentage
        // caption. The case section below uses the same layout.
        helper.setText(R.id.tv_member, item.getMemberTurnoverValue());
        helper.setText(R.id.tv_member_title, item.getMemberTurnoverText());
        helper.setText(R.id.tv_member_percent, item.getMemberTurnoverPercent());
        helper.setText(R.id.tv_member_percent_title, item.getMemberTurnoverPercentText());

        helper.setText(R.id.tv_case, item.getCaseTurnoverValue());
        helper.setText(R.id.tv_case_title, item.getCaseTurnoverText());
        helper.setText(R.id.tv_case_percent, item.getCaseTurnoverPercent());
        helper.setText(R.id.tv_case_percent_title, item.getCaseTurnoverPercentText());

    }
}
