/*
 * Binds a team's member grid. Each item's type selects one of three tiles: a member, an add button
 * or a delete button. Only member tiles take data: avatar, team display name and an optional
 * delete overlay. The add and delete tiles are static layouts. is_delete_select_mode controls the
 * overlay, and changing it does not refresh the list, so the caller must notify the adapter
 * afterwards.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.GroupMember;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.List;

public class GroupMemberAdapter extends BaseMultiItemQuickAdapter<GroupMember, BaseViewHolder> {
    /**
     * When true, member tiles show the delete overlay; read at bind time only.
     */
    private boolean is_delete_select_mode = false;

    public GroupMemberAdapter(List<GroupMember> data) {
        super(data);
        // 1: member, 2: add button, 3: delete button
        addItemType(1, R.layout.item_group_member);
        addItemType(2, R.layout.item_group_member_add);
        addItemType(3, R.layout.item_group_member_delete);
    }

    public boolean isDeleteSelectMode() {
        return is_delete_select_mode;
    }

    public void setIsDeleteSelectMode(boolean is_delete_select_mode) {
        this.is_delete_select_mode = is_delete_select_mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember item) {
        if (helper.getItemViewType() == 1) {
            HeadImageView headImageView = helper.getView(R.id.iv_head);
            TextView tvNickname = helper.getView(R.id.tv_name);
            TextView tvCoverDelete = helper.getView(R.id.tv_cover_delete);
            headImageView.loadBuddyAvatar(item.getAccount());
            // The name is resolved by TeamHelper from the team id and account rather than taken
            // from the item.
            tvNickname.setText(TeamHelper.getTeamMemberDisplayName(item.getTid(), item.getAccount()));
            // The logged-in IM account never gets the overlay, even in delete-select mode.
            if (is_delete_select_mode && !item.getAccount().equals(UserInfoSPUtil.getIMAccount())) {
                tvCoverDelete.setVisibility(View.VISIBLE);
            } else {
                tvCoverDelete.setVisibility(View.GONE);
            }
        }
    }
}
