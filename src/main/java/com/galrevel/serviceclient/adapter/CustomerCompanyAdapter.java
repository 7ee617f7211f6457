/*
 * Lists customer companies with a radio button on each row, checking only the row whose id equals
 * the selected id, so the list acts as a single choice.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.CustomerCompany;

import java.util.List;

public class CustomerCompanyAdapter extends BaseQuickAdapter<CustomerCompany.RecordsBean, BaseViewHolder> {

    /**
     * Selected id. It starts at 0, so no row is checked until setId runs unless a record's id is
     * 0.
     */
    private long id;

    public CustomerCompanyAdapter(List<CustomerCompany.RecordsBean> data) {
        super(R.layout.item_customer_company, data);
    }

    /**
     * Rebinds every row so the previously checked radio is cleared as the new one is checked.
     */
    public void setId(long id) {
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerCompany.RecordsBean item) {
        TextView tvCustomer = helper.getView(R.id.tv_customer);
        ImageView ivAgency = helper.getView(R.id.iv_agency);
        RadioButton rbCustomer = helper.getView(R.id.radio);
        if (item.getId() == id) {
            rbCustomer.setChecked(true);
        } else {
            rbCustomer.setChecked(false);
        }

        tvCustomer.setText(item.getCompanyName());
        // The agency icon is hidden only when the client flag is 1 and shown for any other value.
        ivAgency.setVisibility(item.getMyClientFlag() == 1 ? View.GONE : View.VISIBLE);
    }
}
