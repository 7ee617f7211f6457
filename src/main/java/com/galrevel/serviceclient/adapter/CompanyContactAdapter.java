/*
 * Binds a company contact to a row showing the name, the identity in the position slot, and phone
 * and email together on one labelled line.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.CompanyContact;

import java.util.List;

public class CompanyContactAdapter extends BaseQuickAdapter<CompanyContact, BaseViewHolder> {
    public CompanyContactAdapter(List<CompanyContact> data) {
        super(R.layout.item_company_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyContact item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPosition = helper.getView(R.id.tv_position);
        TextView tvContactInfo = helper.getView(R.id.tv_contact_info);
        tvName.setText(item.getName());
        tvPosition.setText(item.getIdentity());
        // Positional specifiers put the phone first and the email second after their Chinese
        // labels, separated by four spaces.
        tvContactInfo.setText(String.format("手机: %1$s    邮箱: %2$s", item.getPhone(), item.getEmail()));
    }
}
