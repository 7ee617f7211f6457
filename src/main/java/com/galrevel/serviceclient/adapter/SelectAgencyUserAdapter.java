/*
 * Binds agency user records into radio rows that show each user's name and check the row whose id
 * equals the stored id. setId stores the id and rebinds every row, and getId returns it, or -1
 * before any choice.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.AgencyUser;

import java.util.List;

public class SelectAgencyUserAdapter extends BaseQuickAdapter<AgencyUser.RecordsBean, BaseViewHolder> {
    private long id = -1;

    public void setId(long id) {
        this.id = id;
        notifyDataSetChanged();
    }

    public long getId() {
        return id;
    }

    public SelectAgencyUserAdapter(List<AgencyUser.RecordsBean> data) {
        super(R.layout.item_customer_company, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AgencyUser.RecordsBean item) {
        TextView tvCustomer = helper.getView(R.id.tv_customer);
        RadioButton radio = helper.getView(R.id.radio);
        // Unchecks explicitly because a reused row may still show an earlier check.
        if (item.getId() == id) {
            radio.setChecked(true);
        } else {
            radio.setChecked(false);
        }
        tvCustomer.setText(item.getName());
    }
}
