/*
 * Lists a customer's contact persons with name, phone and creation day. The edit and call actions
 * are reported as child clicks.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.CustomerContacts;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.List;

public class CustomerContactAdapter extends BaseQuickAdapter<CustomerContacts.RecordsBean, BaseViewHolder> {
    public CustomerContactAdapter(List<CustomerContacts.RecordsBean> data) {
        super(R.layout.item_cutsomer_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerContacts.RecordsBean item) {
        helper.setText(R.id.tv_name, String.format("姓名：%1$s", item.getContactsName()));
        helper.setText(R.id.tv_phone, String.format("联系电话：%1$s", item.getPhone()));
        // The creation timestamp is parsed with seconds precision and reformatted as
        // year-month-day only, dropping the time of day.
        helper.setText(R.id.tv_create_time, String.format("创建时间：%1$s", TimeUtil.dateToString(TimeUtil.stringToDate(item.getCreateDate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd")));
        // Edit is shown only when the user holds the edit permission and the record's isEdit is
        // non-empty and exactly "1".
        helper.getView(R.id.tv_edit).setVisibility(UserInfoSPUtil.checkPermission("contactslist.contactslist.edit") && !StringUtil.isEmpty(item.getIsEdit()) && item.getIsEdit().equals("1") ? View.VISIBLE : View.GONE);
        // The call icon appears only for a non-empty phone with no asterisk, so any phone
        // containing * never gets the icon.
        helper.setVisible(R.id.iv_call, !StringUtil.isEmpty(item.getPhone()) && !item.getPhone().contains("*"));
        helper.addOnClickListener(R.id.iv_call);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
