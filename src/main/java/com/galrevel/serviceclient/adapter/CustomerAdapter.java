/*
 * Shows one customer record per row with company, region, protection time, owner and owner
 * company. The arrow and the action buttons appear only for permissions the user holds.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Customer;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<Customer.RecordsBean, BaseViewHolder> {
    public CustomerAdapter(List<Customer.RecordsBean> data) {
        super(R.layout.item_customer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Customer.RecordsBean item) {
        helper.setText(R.id.company_name,item.getCompanyName());
        // Province and city are joined with no separator after the region label.
        helper.setText(R.id.area_name,String.format("地区：%1$s%2$s",item.getProvinceName(),item.getCityName()));
        helper.setText(R.id.protection_date,String.format("私海保护时间：%1$s",item.getProtectionDate()));
        helper.setText(R.id.user_name,String.format("客户所属人：%1$s",item.getUserName()));
        helper.setText(R.id.user_company_name,String.format("客户所属公司：%1$s",item.getUserCompany()));
        helper.getView(R.id.iv_arrow).setVisibility(UserInfoSPUtil.checkPermission("client.client.show")?View.VISIBLE:View.GONE);
        helper.getView(R.id.tv_track).setVisibility(UserInfoSPUtil.checkPermission("client.client.track")?View.VISIBLE:View.GONE);
        helper.getView(R.id.tv_allocation).setVisibility(UserInfoSPUtil.checkPermission("client.client.allot")?View.VISIBLE:View.GONE);
        // The button bar is visible when either track or allot is permitted, so a visible bar
        // always holds at least one visible button.
        helper.getView(R.id.ll_button).setVisibility(UserInfoSPUtil.checkPermission("client.client.allot") || UserInfoSPUtil.checkPermission("client.client.track")?View.VISIBLE:View.GONE);
        // Taps on these two buttons reach the adapter's item-child-click listener rather than
        // counting as row clicks.
        helper.addOnClickListener(R.id.tv_track);
        helper.addOnClickListener(R.id.tv_allocation);
    }
}
