/*
 * Shows groups with an icon loaded through ImageLoader and a display name. When the USER_INFO
 * preference show_product_name is false (it defaults to true), the name is cut at its first "[".
 */
package com.galrevel.serviceclient.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.AppContext;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {


    public GroupAdapter(List<Group> data) {
        super(R.layout.item_group, data);
    }

    /**
     * This adopts the given list itself as the backing data, and null becomes an empty list so
     * later counts and binds never see null.
     */
    public void setData(List<Group> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Group item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView textView = helper.getView(R.id.tv_name);
        ImageLoader.getInstance().load(item.getIcon()).into(ivHead);
        String name = item.getName();
        if (name.contains("[")) {
            // Strip the bracketed product name suffix unless the user wants it shown
            SharedPreferences pre = AppContext.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
            if (pre != null && !pre.getBoolean("show_product_name",true)){
                // For example "Team A[X]" becomes "Team A"; everything from the first "[" on is
                // dropped.
                name = name.substring(0,name.indexOf("["));
            }
        }
        textView.setText(name);
    }
}
