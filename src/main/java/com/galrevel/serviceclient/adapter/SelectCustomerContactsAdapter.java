/*
 * Binds customer contacts into radio rows with name and phone and checks the row matching the
 * stored selected contact. setSelectBean replaces the selection and rebinds every row, and
 * getSelectBean returns it, which is null before any choice.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.CustomerContacts;

import java.util.List;

public class SelectCustomerContactsAdapter extends BaseQuickAdapter<CustomerContacts.RecordsBean, BaseViewHolder> {
    private CustomerContacts.RecordsBean selectBean;

    public SelectCustomerContactsAdapter(List<CustomerContacts.RecordsBean> data) {
        super(R.layout.item_select_customer_contacts, data);
    }

    public CustomerContacts.RecordsBean getSelectBean() {
        return selectBean;
    }

    public void setSelectBean(CustomerContacts.RecordsBean selectBean) {
        this.selectBean = selectBean;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomerContacts.RecordsBean item) {
        helper.setText(R.id.tv_name, item.getContactsName());
        helper.setText(R.id.tv_phone, item.getPhone());
        RadioButton radio = helper.getView(R.id.radio);

        // Matches by id, not by object, so a selected record from another list still checks the
        // row with the same id; a null selection checks nothing.
        if (selectBean != null && item.getId() == selectBean.getId()) {
            radio.setChecked(true);
        } else {
            radio.setChecked(false);
        }
    }
}
