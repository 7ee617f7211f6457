/*
 * Shows the to-do sessions tab as a list that is filled only through notices, not by a presenter
 * of its own. It registers for the list callback key when its view is created and unregisters when
 * the view is destroyed, so data is only taken while the view exists. A long press opens a dialog
 * whose one item publishes a remove notice carrying the pressed entry. A tap opens a team or
 * one-to-one chat, depending on the entry's scene.
 */
package com.galrevel.serviceclient.module.session;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.adapter.BackLogSessionAdapter;
import com.galrevel.serviceclient.base.ListFragment;
import com.galrevel.serviceclient.im.session.SessionHelper;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.BacklogSession;
import com.galrevel.serviceclient.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BacklogSessionFragment extends ListFragment<BackLogSessionAdapter, BacklogSession, Object> implements NoticeManager.Notice {
    @Override
    public void onNotice(String key, Object obj) {
        // The key is matched by string equality; obj may be null when the fetch returned no list.
        if (key.equals("GET_IM_PLAN_WORK_LIST_CALL_BACK")) {
            setData((List<BacklogSession>)obj);
        }
    }

    @Override
    protected Object createPresenter() {
        // No presenter: SessionFragment fetches and changes the to-do list and forwards each
        // loaded list here under the callback key.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initData() {
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CustomAlertDialog selectDialog = new CustomAlertDialog(getActivity());
                // Falls back to an empty title when the entry has no name.
                selectDialog.setTitle(StringUtil.isEmpty(((BackLogSessionAdapter)BacklogSessionFragment.this.adapter).getItem(position).getName()) ? "" : ((BackLogSessionAdapter)BacklogSessionFragment.this.adapter).getItem(position).getName());
                selectDialog.addItem("移出待办", () -> {
                    // The entry is looked up by position when the item is chosen; SessionFragment
                    // handles this key and asks its presenter to remove the entry.
                    NoticeManager.sendNotice("REMOVE_IM_PLAN_WORK_LIST", ((BackLogSessionAdapter)BacklogSessionFragment.this.adapter).getItem(position));
                });
                selectDialog.show();
                return true;
            }
        });
        // Ends load-more at once, because each list arrives whole through a notice and there is no
        // paging.
        adapter.loadMoreEnd();
    }

    @Override
    protected BackLogSessionAdapter onCreateAdapter() {
        return new BackLogSessionAdapter(new ArrayList<>());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the exact scene "team" opens a team chat; every other scene opens a one-to-one chat
        // with the entry's account.
        if(this.adapter.getItem(position).getScene().equals("team")) {
            TeamMessageDefaultActivity.start(getActivity(), this.adapter.getItem(position).getAccount(), SessionHelper.getTeamCustomization(),null,null);
        } else {
            P2PMessageDefaultActivity.start(getActivity(), this.adapter.getItem(position).getAccount(), SessionHelper.getMyP2pCustomization(),null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered as the view is created and removed in onDestroyView, so the callback is only
        // taken while the view exists.
        NoticeManager.registerNotice(this, "GET_IM_PLAN_WORK_LIST_CALL_BACK");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        NoticeManager.removeNotice(this, "GET_IM_PLAN_WORK_LIST_CALL_BACK");
        super.onDestroyView();
    }

    private void setData(List<BacklogSession> list) {
        // A null list, sent when the fetch gave none, becomes an empty list, so the adapter shows
        // nothing instead of keeping old rows.
        if (list == null) {
            list = new ArrayList<>();
        }
        ((BackLogSessionAdapter)adapter).setData(list);
    }
}
