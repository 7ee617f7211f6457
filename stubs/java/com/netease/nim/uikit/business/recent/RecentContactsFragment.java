// Stand-in for the NetEase IM UIKit class RecentContactsFragment: the UIKit is not served as a
// library. Lists the recent contacts (newest first) in a RecyclerView built in code, reloads on
// resume and when the SDK reports changed recent contacts, reports loads, unread totals and taps
// to its callback and, without a callback, opens the tapped chat. Long press offers deleting the
// entry.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The SDK observer is registered in onCreateView and removed in onDestroyView, and it posts each
 * change to the main thread, where requestRecentContacts queries the SDK. A result is dropped when
 * the code is not 200, the list is null or no adapter exists. Otherwise the items list that the
 * adapter reads is refilled and sorted by time, and the empty text is toggled. With a callback
 * set, each reload reports a load and the sum of the unread counts. A tap goes to the callback
 * when one is set, else it opens a team or P2P chat, and other session types do nothing. The
 * long-press delete removes the entry through the SDK, then reloads.
 */
public class RecentContactsFragment extends TFragment {

    public static final String TAG_LIST = "nim_recent_list";
    public static final String TAG_EMPTY = "nim_recent_empty";

    private final List<RecentContact> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RecentContactAdapter adapter;
    private RecentContactsCallback callback;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestRecentContacts();
                }
            });
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
        if (adapter != null) {
            adapter.setCallback(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setTag(TAG_LIST);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = createAdapter(recyclerView, items);
        adapter.setCallback(callback);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                RecentContact recent = adapter.getItem(position);
                if (recent != null) {
                    onRecentClicked(recent);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {
                final RecentContact recent = adapter.getItem(position);
                if (recent == null) {
                    return false;
                }
                CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                dialog.setTitle(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));
                dialog.addItem("删除该聊天", new CustomAlertDialog.onSeparateItemClickListener() {
                    @Override
                    public void onClick() {
                        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                        requestRecentContacts();
                    }
                });
                addLongClickItems(dialog, recent);
                dialog.show();
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView = new TextView(inflater.getContext());
        emptyView.setTag(TAG_EMPTY);
        emptyView.setText("暂无会话");
        emptyView.setGravity(android.view.Gravity.CENTER);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        return root;
    }

    /** Further entries of a row's long-press menu, given by a host app (the kit adds none). */
    protected void addLongClickItems(CustomAlertDialog dialog, RecentContact recent) {
    }

    /** The adapter of the list; a host app may give its own row holders. */
    protected RecentContactAdapter createAdapter(RecyclerView recyclerView, List<RecentContact> items) {
        return new RecentContactAdapter(recyclerView, items);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestRecentContacts();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroyView();
    }

    private void onRecentClicked(RecentContact recent) {
        if (callback != null) {
            callback.onItemClick(recent);
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(getActivity(), recent.getContactId(), null, null);
        } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
            NimUIKit.startP2PSession(getActivity(), recent.getContactId(), null);
        }
    }

    /** Reloads the list from the SDK. */
    public void requestRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (code != 200 || recents == null || adapter == null) {
                    return;
                }
                items.clear();
                items.addAll(recents);
                Collections.sort(items, new Comparator<RecentContact>() {
                    @Override
                    public int compare(RecentContact a, RecentContact b) {
                        return Long.compare(b.getTime(), a.getTime());
                    }
                });
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                    int unread = 0;
                    for (RecentContact r : items) {
                        unread += r.getUnreadCount();
                    }
                    callback.onUnreadCountChange(unread);
                }
            }
        });
    }
}
