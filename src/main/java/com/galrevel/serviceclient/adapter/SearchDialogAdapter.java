/*
 * Binds name-value options into radio rows where only the row whose value equals selectId is
 * checked and has its name marked selected. setSelectId stores the new value and rebinds the whole
 * list, and getSelectId reads it back.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.NameValue;

import java.util.List;

public class SearchDialogAdapter extends BaseQuickAdapter<NameValue, BaseViewHolder> {

    /**
     * -1 means no row is selected, unless some item's value is itself -1.
     */
    private long selectId = -1;

    public void setSelectId(long selectId) {
        this.selectId = selectId;
        notifyDataSetChanged();
    }

    public long getSelectId() {
        return selectId;
    }

    public SearchDialogAdapter(List<NameValue> data) {
        super(R.layout.item_search_dialog1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NameValue item) {
        TextView tvName = helper.getView(R.id.tv_name);
        RadioButton radio = helper.getView(R.id.radio);
        tvName.setText(item.getName());
        // Both branches set the radio and text state so a reused row never keeps an old check.
        if (selectId == item.getValue()) {
            radio.setChecked(true);
            tvName.setSelected(true);
        }else {
            radio.setChecked(false);
            tvName.setSelected(false);
        }
    }
}
