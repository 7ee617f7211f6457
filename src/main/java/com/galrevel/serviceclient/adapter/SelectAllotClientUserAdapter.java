/*
 * Binds IdName users into radio rows that show the name and check the row whose id equals the
 * stored id. setId stores the id and rebinds every row, and getId returns it.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.IdName;

import java.util.List;

public class SelectAllotClientUserAdapter extends BaseQuickAdapter<IdName, BaseViewHolder> {
    /**
     * Stays -1 until setId is called; no row matches it unless an item's id is -1.
     */
    private long id = -1;

    public void setId(long id) {
        this.id = id;
        notifyDataSetChanged();
    }

    public long getId() {
        return id;
    }

    public SelectAllotClientUserAdapter(List<IdName> data) {
        super(R.layout.item_customer_company, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IdName item) {
        TextView tvCustomer = helper.getView(R.id.tv_customer);
        RadioButton radio = helper.getView(R.id.radio);
        // Both branches set the radio so a reused row drops an earlier check.
        if (item.getId() == id) {
            radio.setChecked(true);
        } else {
            radio.setChecked(false);
        }
        tvCustomer.setText(item.getName());
    }
}
