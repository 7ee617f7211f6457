/*
 * Shows groups like GroupAdapter, with the same product-name trimming, and highlights a search
 * keyword in orange through SpannableStringUtil. setKeyword stores the term and rebinds every row,
 * so all visible rows pick it up.
 */
package com.galrevel.serviceclient.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.AppContext;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.SpannableStringUtil;

import java.util.List;

public class GroupSearchAdapter extends BaseQuickAdapter<Group, BaseViewHolder> {
    private String keyword;

    public GroupSearchAdapter(List<Group> data) {
        super(R.layout.item_group, data);
    }

    /**
     * A null or empty keyword clears the highlight on the next bind, because convert then resets
     * the plain name.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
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
                name = name.substring(0,name.indexOf("["));
            }
        }
        textView.setText(name);
        // lightKeyword works on the text already set, so the name must be set first. A keyword
        // that only matched the trimmed-off suffix is therefore not highlighted.
        if (!TextUtils.isEmpty(keyword)) {
            SpannableStringUtil.lightKeyword(textView,0xFFFF8D3F,keyword);
        } else {
            textView.setText(name);
        }
    }
}
