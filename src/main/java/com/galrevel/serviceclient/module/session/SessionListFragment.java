/*
 * Hosts the chat kit's recent-contact list as a child fragment inside a FrameLayout built in code.
 * onViewCreated reuses the child that the fragment manager already holds or adds a new Recents. It
 * then sets a callback that routes taps by session type to the team or P2P chat screen. Recents
 * swaps in the app's row adapter and adds a long-press item that posts the chat to NoticeManager.
 */
package com.galrevel.serviceclient.module.session;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.RecentContactAdapter;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.BacklogSession;
import com.galrevel.serviceclient.im.session.SessionHelper;
import com.galrevel.serviceclient.module.main.MainTabFragment;

import java.util.List;

/**
 * The "消息" page of SessionFragment: the kit's recent-chat list; a tap opens the chat screen of
 * the session (P2P or team), as the to-do page does.
 */
public class SessionListFragment extends MainTabFragment {

    /**
     * The child list; it is looked up again on each view creation, so after recreation it may be
     * the one the fragment manager restored.
     */
    private RecentContactsFragment recentContactsFragment;

    /** The kit's list with the app's row holders (company name, saved draft). */
    public static class Recents extends RecentContactsFragment {
        @Override
        protected com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter createAdapter(RecyclerView recyclerView, List<RecentContact> items) {
            // The app's own RecentContactAdapter; the return type is written in full because the
            // kit's adapter has the same simple name.
            return new RecentContactAdapter(recyclerView, items);
        }

        /** Long press puts the chat on the to-do list; SessionFragment sends it to the server. */
        @Override
        protected void addLongClickItems(CustomAlertDialog dialog, RecentContact recent) {
            // Session scene as a string: "team" for team chats and "p2p" for every other type,
            // super teams included.
            final String scene = recent.getSessionType() == SessionTypeEnum.Team ? "team" : "p2p";
            final String account = recent.getContactId();
            // Account and scene are captured when the dialog is built; the item only sends a
            // BacklogSession notice under ADD_IM_PLAN_WORK_LIST.
            dialog.addItem("加入待办", () -> NoticeManager.sendNotice("ADD_IM_PLAN_WORK_LIST", new BacklogSession(account, scene)));
        }
    }

    /**
     * Public no-argument constructor, which the system uses to recreate the fragment.
     */
    public SessionListFragment() {
    }

    /**
     * @param type kind of session list, which nothing reads (SessionFragment passes one)
     */
    public SessionListFragment(int type) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The root has a fixed id, so the child list added into it can be found again with
        // findFragmentById.
        root.setId(R.id.fl_container);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recentContactsFragment = (RecentContactsFragment) getChildFragmentManager().findFragmentById(R.id.fl_container);
        // Adding only when none is found keeps a restored child from getting a second copy.
        if (recentContactsFragment == null) {
            recentContactsFragment = new Recents();
            getChildFragmentManager().beginTransaction().add(R.id.fl_container, recentContactsFragment).commit();
        }
        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                // MainActivity shows the total unread count from the SDK's own observer.
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Super teams open no chat; a toast is shown instead.
                if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                    ToastHelper.showToast(getActivity(), getString(R.string.super_team_impl_by_self));
                } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                    // No backToClass and no anchor are passed, so both extras are left out of the
                    // intent.
                    TeamMessageDefaultActivity.start(getActivity(), recent.getContactId(), SessionHelper.getTeamCustomization(), null, null);
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    P2PMessageDefaultActivity.start(getActivity(), recent.getContactId(), SessionHelper.getMyP2pCustomization(), null);
                }
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }
        });
    }
}
