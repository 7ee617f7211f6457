/*
 * Shows backlog sessions as rows with an avatar and a name. setData swaps in a new list and uses
 * an empty list in place of null. When a name contains "[" and the USER_INFO preference
 * show_product_name is false, the name is cut just before the first "[".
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
import com.galrevel.serviceclient.model.BacklogSession;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BackLogSessionAdapter extends BaseQuickAdapter<BacklogSession, BaseViewHolder> {
    public BackLogSessionAdapter(List<BacklogSession> data) {
        super(R.layout.item_group, data);
    }

    public void setData(List<BacklogSession> data) {
        // Keeps the caller's list as the backing data instead of copying it, so later changes to
        // that list show up on the next refresh.
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BacklogSession item) {
        ImageView headView = helper.getView(R.id.iv_head);
        TextView nameView = helper.getView(R.id.tv_name);
        ImageLoader.getInstance().load(item.getImg()).into(headView);
        String text = item.getName();
        // With an empty name, tv_name is cleared.
        if (!StringUtil.isEmpty(item.getName())) {
            if (text.contains("[")) {
                SharedPreferences sp = AppContext.getInstance().getApplicationContext().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                // The preference defaults to true, so a missing entry shows the full name.
                if (sp != null && !sp.getBoolean("show_product_name", true)) {
                    // Keeps everything before the bracket, including any trailing space: "Sales
                    // [A]" becomes "Sales ".
                    text = text.substring(0, text.indexOf("["));
                }
            }
            nameView.setText(text);
        } else {
            nameView.setText("");
        }
    }
}
