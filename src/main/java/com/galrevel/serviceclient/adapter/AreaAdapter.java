/*
 * Shows each area in the shared common list row by writing its pName into tv_name. Rows have no
 * click wiring of their own, so any click handling comes from the host.
 */
package com.galrevel.serviceclient.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Area;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<Area, BaseViewHolder> {
    private Context mContext;

    public AreaAdapter(Context context, List<Area>  data) {
        super(R.layout.item_list_common, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Area item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getpName());
    }
}
