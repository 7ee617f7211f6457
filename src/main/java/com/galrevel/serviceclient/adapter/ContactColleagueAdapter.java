/*
 * Lists colleague contacts with avatar, role and name, and can highlight a search keyword inside
 * the name. The keyword comes from the constructor or setKeyword. The grouped colleague adapter
 * builds one of these per group, passing its current keyword.
 */
package com.galrevel.serviceclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.SpannableStringUtil;

import java.util.List;

public class ContactColleagueAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    private String keyword;

    public ContactColleagueAdapter(List<Contact> data) {
        super(R.layout.item_contact, data);
    }

    public ContactColleagueAdapter(List<Contact> data, String keyword) {
        super(R.layout.item_contact, data);
        this.keyword = keyword;
    }

    /**
     * Rebinds every row so highlighting follows the new keyword; an empty or null keyword turns
     * highlighting off.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPosition = helper.getView(R.id.tv_position);
        tvName.setText(item.getName() + "  " + NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(item.getAccid()));
        tvPosition.setText(item.getRoleName());
        if (TextUtils.isEmpty(item.getIcon())) {
            ivHead.setImageResource(R.drawable.ic_common_head_default);
        } else {
            ImageLoader.getInstance().load(item.getIcon()).into(ivHead);
        }
        // With a keyword, the highlight is applied over the text set above, which is the name plus
        // the online state. Without one, that text is replaced by the bare name, so the
        // online-state suffix shows only while a keyword is set.
        if (!TextUtils.isEmpty(keyword)) {
            SpannableStringUtil.lightKeyword(tvName, 0xffff8d3f, keyword);
        } else {
            tvName.setText(item.getName());
        }
    }
}
