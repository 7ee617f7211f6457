// Stand-in for the NetEase IM UIKit class RecentContactAdapter: the UIKit is not served as a
// library. Lists recent contacts; type 1 = one-to-one chat, type 2 = team chat. Rows are built in
// code by the holders, so a layout id given to addItemType is not inflated.
package com.netease.nim.uikit.business.recent.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.holder.CommonRecentViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactAdapter extends BaseMultiItemQuickAdapter<RecentContact, BaseViewHolder> {

    public interface ViewType {
        int VIEW_TYPE_COMMON = 1;
        int VIEW_TYPE_TEAM = 2;
    }

    private RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        super(recyclerView, data);
        addItemType(ViewType.VIEW_TYPE_COMMON, 0, CommonRecentViewHolder.class);
        addItemType(ViewType.VIEW_TYPE_TEAM, 0, CommonRecentViewHolder.class);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return 0;
    }

    @Override
    protected int getViewType(RecentContact item) {
        return item.getSessionType() == SessionTypeEnum.P2P ? ViewType.VIEW_TYPE_COMMON : ViewType.VIEW_TYPE_TEAM;
    }

    @Override
    protected String getItemKey(RecentContact item) {
        return item.getSessionType() + "_" + item.getContactId();
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }
}
