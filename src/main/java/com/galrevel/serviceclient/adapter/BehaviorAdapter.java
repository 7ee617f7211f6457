/*
 * Binds each behavior statistics entry to one item_behavior row. Six figures are shown, and each
 * has a caption that also comes from the entry. The three counts are turned into strings first,
 * while the three turnover values are passed as the entry returns them.
 */
package com.galrevel.serviceclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Behavior;

import java.util.List;

public class BehaviorAdapter extends BaseQuickAdapter<Behavior.ListBean, BaseViewHolder> {

    public BehaviorAdapter(List<Behavior.ListBean> data) {
        super(R.layout.item_behavior, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Behavior.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The counts go through String.valueOf because BaseViewHolder.setText also has an int
        // overload that treats the int as a string resource id. A raw count such as 12 would be
        // looked up as a resource instead of being shown as "12".
        helper.setText(R.id.tv_visit_client_num, String.valueOf(item.getVisitClientNum()));
        helper.setText(R.id.tv_visit_client_num_title, item.getVisitClientNumText());
        helper.setText(R.id.tv_new_client_num, String.valueOf(item.getNewClientNum()));
        helper.setText(R.id.tv_new_client_num_title, item.getNewClientNumText());
        helper.setText(R.id.tv_order_total_num, String.valueOf(item.getTotalOrderNum()));
        helper.setText(R.id.tv_order_total_num_title, item.getTotalOrderNumText());
        helper.setText(R.id.tv_member_num, String.valueOf(item.getMemberOrderNum()));
        helper.setText(R.id.tv_member_num_title, item.getMemberOrderNumText());
        helper.setText(R.id.tv_case_num, String.valueOf(item.getCaseOrderNum()));
        helper.setText(R.id.tv_case_num_title, item.getCaseOrderNumText());
        helper.setText(R.id.tv_order_total_money, item.getTotalTurnoverValue());
        helper.setText(R.id.tv_order_total_money_title, item.getTotalTurnoverText());
        helper.setText(R.id.tv_member_money, item.getMemberTurnoverValue());
        helper.setText(R.id.tv_member_money_title, item.getMemberTurnoverText());
        helper.setText(R.id.tv_case_money, item.getCaseTurnoverValue());
        helper.setText(R.id.tv_case_money_title, item.getCaseTurnoverText());
    }
}
