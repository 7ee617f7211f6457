/*
 * Binds public-pool customer records into rows that show the company, the region and two dates.
 * Row actions reach a single listener set by setListener. On each bind the record's isGet code and
 * the user's permissions choose the action buttons. Code 2 offers receive, plus allocation when
 * the allot permission is held. Code 1 offers apply and hides allocation. Each click passes the
 * bound record to the listener and is dropped while no listener is set.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.PublicCustomer;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.Date;
import java.util.List;

public class PublicCustomerAdapter extends BaseQuickAdapter<PublicCustomer.RecordsBean, BaseViewHolder> {

    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnButtonOnClickListener listener;

    public void setListener(OnButtonOnClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonOnClickListener {
        void receive(PublicCustomer.RecordsBean recordsBean);

        void apply(PublicCustomer.RecordsBean recordsBean);

        void allocation(PublicCustomer.RecordsBean recordsBean);
    }

    public PublicCustomerAdapter(List<PublicCustomer.RecordsBean> data) {
        super(R.layout.item_public_customer, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PublicCustomer.RecordsBean item) {
        helper.setText(R.id.company_name, item.getCompanyName());
        // Province and city names are joined after the label with no separator between them.
        helper.setText(R.id.area_name, String.format("地区：%1$s%2$s", item.getProvinceName(), item.getCityName()));
        Date protectionDate = TimeUtil.stringToDate(item.getProtectionDate(), "yyyy-MM-dd HH:mm:ss");//加入公海时间
        Date overdueDate = TimeUtil.stringToDate(item.getOverdueDate(), "yyyy-MM-dd HH:mm:ss");//公海保护时间
        // Both stored timestamps are parsed with the full seconds pattern and shown again as date
        // only, so the time of day is dropped.
        helper.setText(R.id.join_date, String.format("加入公海时间：%1$s", TimeUtil.dateToString(protectionDate, "yyyy-MM-dd")));
        helper.setText(R.id.protection_date, String.format("公海保护时间：%1$s", TimeUtil.dateToString(overdueDate, "yyyy-MM-dd")));
        // Registered on every bind, but the button can only be visible in the isGet 2 branch with
        // the allot permission.
        helper.setOnClickListener(R.id.tv_allocation, v -> {
            if (listener != null) {
                listener.allocation(item);
            }
        });
        // For an isGet other than 1 or 2 neither branch runs, so both buttons keep the visibility
        // and text they already had.
        if (item.getIsGet() == 2) {//2 可以领用
            // The one tv_receive view serves both actions, so each branch sets its own text and
            // click handler, replacing the handler from any earlier bind of this holder.
            helper.setOnClickListener(R.id.tv_receive, v -> {
                if (listener != null) {
                    listener.receive(item);
                }
            });
            helper.getView(R.id.tv_receive).setVisibility(UserInfoSPUtil.checkPermission("client.highseas.receive") ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_receive, "领用");
            helper.getView(R.id.tv_allocation).setVisibility(UserInfoSPUtil.checkPermission("client.client.allot") ? View.VISIBLE : View.GONE);
        } else if (item.getIsGet() == 1) {//1 可以申请
            helper.getView(R.id.tv_receive).setVisibility(UserInfoSPUtil.checkPermission("client.highseas.apply") ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_receive, "申请");
            helper.setOnClickListener(R.id.tv_receive, v -> {
                if (listener != null) {
                    listener.apply(item);
                }
            });
            helper.getView(R.id.tv_allocation).setVisibility(View.GONE);
        }
    }
}
