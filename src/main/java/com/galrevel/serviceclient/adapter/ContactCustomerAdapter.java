/*
 * Lists customer contacts the same way as the colleague list, except that the second line lists
 * every company the contact belongs to, with the contact's identity there, built by
 * getPositionStr. setKeyword rebinds all rows to refresh the highlighting.
 */
package com.galrevel.serviceclient.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.CompanyPosition;
import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.SpannableStringUtil;

import java.util.List;

public class ContactCustomerAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    private String keyword;

    public ContactCustomerAdapter(List<Contact> data) {
        super(R.layout.item_contact, data);
    }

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
        tvPosition.setText(getPositionStr(item.getCompanyList()));
        if (TextUtils.isEmpty(item.getIcon())) {
            ivHead.setImageResource(R.drawable.ic_common_head_default);
        } else {
            ImageLoader.getInstance().load(item.getIcon()).into(ivHead);
        }
        // As in the colleague list, the online-state suffix set above survives only when a keyword
        // is set; otherwise the name is reset to the bare name.
        if (!TextUtils.isEmpty(keyword)) {
            SpannableStringUtil.lightKeyword(tvName, 0xffff8d3f, keyword);
        } else {
            tvName.setText(item.getName());
        }
    }

    /**
     * Joins each company as its name, two spaces and the identity, with a newline between entries
     * but none after the last. An empty list gives an empty string; entries A/manager and B/staff
     * give "A  manager\nB  staff".
     */
    private String getPositionStr(List<CompanyPosition> data) {
        String str = "";
        for (int i = 0; i < data.size(); i++) {
            str += data.get(i).getCompanyName() + "  " + data.get(i).getIdentity();
            if (i < data.size() - 1) {
                str += "\n";
            }
        }
        return str;
    }
}
