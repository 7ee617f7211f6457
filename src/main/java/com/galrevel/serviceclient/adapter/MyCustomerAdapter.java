/*
 * Binds customer records to cards showing the company, region and private-pool protection time,
 * plus five action buttons. Each button's visibility combines a permission check from
 * UserInfoSPUtil with the record's myClientFlag. Taps are passed to the OnButtonOnClickListener
 * given through setListener. If no listener is set, taps are ignored. The button bar hides when
 * all five buttons end up hidden.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.MyCustomer;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.List;

public class MyCustomerAdapter extends BaseQuickAdapter<MyCustomer.RecordsBean,BaseViewHolder> {
    /**
     * Optional. Every click handler checks it for null before calling it.
     */
    private OnButtonOnClickListener listener;

    public void setListener(OnButtonOnClickListener listener) {
        this.listener = listener;
    }

    public MyCustomerAdapter(@Nullable List<MyCustomer.RecordsBean> data) {
        super(R.layout.item_my_cutomer,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCustomer.RecordsBean item) {
        helper.setText(R.id.company_name,item.getCompanyName());
        // Province and city are joined with no separator. String.format prints a null value as
        // "null".
        helper.setText(R.id.area_name,String.format("地区：%1$s%2$s",item.getProvinceName(),item.getCityName()));
        helper.setText(R.id.protection_date,String.format("私海保护时间：%1$s",item.getProtectionDate()));
        TextView edit = helper.getView(R.id.tv_edit);
        TextView track = helper.getView(R.id.tv_track);
        TextView modifyApply = helper.getView(R.id.tv_modify_apply);
        TextView join = helper.getView(R.id.tv_join);
        ImageView ivAgency = helper.getView(R.id.iv_agency);
        TextView agencyView = helper.getView(R.id.tv_agency);
        // Edit, modify-apply, join and agency each need their own permission and myClientFlag ==
        // 1. Track needs only its permission, so it can show for records where the flag is not 1.
        edit.setVisibility(UserInfoSPUtil.checkPermission("client.myclient.edit") && item.getMyClientFlag() == 1 ? View.VISIBLE : View.GONE);
        track.setVisibility(UserInfoSPUtil.checkPermission("client.myclient.track") ? View.VISIBLE : View.GONE);
        modifyApply.setVisibility(UserInfoSPUtil.checkPermission("client.myclient.applyupdateinfo") && item.getMyClientFlag() == 1 ? View.VISIBLE : View.GONE);
        join.setVisibility(UserInfoSPUtil.checkPermission("client.myclient.public") && item.getMyClientFlag() == 1 ? View.VISIBLE : View.GONE);
        agencyView.setVisibility(UserInfoSPUtil.checkPermission("client.myclient.visitAgent") && item.getMyClientFlag() == 1 ? View.VISIBLE : View.GONE);
        // The label follows visitAgentFlag: 1 shows the cancel-agency text and any other value
        // shows the agency-visit text. The label is set even when the view is hidden.
        agencyView.setText(item.getVisitAgentFlag() == 1 ? "取消代理" : "代理拜访");
        // The agency icon is the inverse of the flag gate. It shows only when myClientFlag is not
        // 1.
        ivAgency.setVisibility(item.getMyClientFlag() == 1 ? View.GONE : View.VISIBLE);
        // This reads the visibilities set just above, so it must stay after them. The bar is GONE
        // only when all five buttons are GONE.
        helper.getView(R.id.ll_button).setVisibility(edit.getVisibility() == View.GONE && track.getVisibility() == View.GONE
            && modifyApply.getVisibility() == View.GONE && join.getVisibility() == View.GONE && agencyView.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
        // Listeners are rebound on each bind so every lambda captures the item now bound to the
        // holder.
        helper.setOnClickListener(R.id.tv_edit,v->{
            if (listener != null) listener.edit(item);
        });
        helper.setOnClickListener(R.id.tv_track,v->{
            if (listener != null) listener.track(item);
        });
        helper.setOnClickListener(R.id.tv_modify_apply,v->{
            if (listener != null) listener.modifyApply(item);
        });
        helper.setOnClickListener(R.id.tv_join,v->{
            if (listener != null) listener.join(item);
        });
        helper.setOnClickListener(R.id.tv_agency,v->{
            if (listener != null) listener.agency(item);
        });
    }

    /**
     * Each callback receives the record of the row whose button was tapped.
     */
    public interface OnButtonOnClickListener {
        void edit(MyCustomer.RecordsBean bean);
        void track(MyCustomer.RecordsBean bean);
        void modifyApply(MyCustomer.RecordsBean bean);
        void join(MyCustomer.RecordsBean bean);
        void agency(MyCustomer.RecordsBean bean);
    }
}
