/*
 * Reuses the member tile layout to show each member's avatar, loaded by account, and the team
 * nickname stored on the item.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.GroupMemberInfo;

import java.util.List;

public class GroupSalerAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    public GroupSalerAdapter(List<GroupMemberInfo> data) {
        super(R.layout.item_group_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo item) {
        HeadImageView imageView = helper.getView(R.id.iv_head);
        TextView tvNickname = helper.getView(R.id.tv_name);

        imageView.loadBuddyAvatar(item.getAccount());
        // The team nickname is shown as stored, with no fallback through TeamHelper as in
        // GroupMemberAdapter.
        tvNickname.setText(item.getTeamNick());
    }
}
