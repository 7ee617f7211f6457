/*
 * Lists map points of interest with their name and address, and marks the one whose uid matches
 * the selected PoiInfo. setPoiInfo stores the selection and redraws every row, so the mark moves
 * off the previously selected row.
 */
package com.galrevel.serviceclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    private PoiInfo poiInfo;
    /**
     * Holds the context passed to the constructor. It hides the field of the same name inherited
     * from BaseQuickAdapter.
     */
    private Context mContext;

    /**
     * A null argument clears the selection, and then no row is marked.
     */
    public void setPoiInfo(PoiInfo info) {
        poiInfo = info;
        notifyDataSetChanged();
    }

    public PoiAdapter(Context context, @Nullable List<PoiInfo> data) {
        super(R.layout.item_list_poi_select, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PoiInfo item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);
        ImageView ivSelectTag = helper.getView(R.id.iv_select_tag);

        tvName.setText(item.getName());
        tvAddress.setText(item.getAddress());

        // The selected uid is compared with the row's uid. Once a selection is set, its uid must
        // be non-null, because equals is called on it.
        if (poiInfo != null && poiInfo.uid.equals(item.getUid())) {
            ivSelectTag.setVisibility(View.VISIBLE);
        } else {
            ivSelectTag.setVisibility(View.GONE);
        }
    }
}
