// Stand-in for the NetEase IM UIKit class NimUIKitImpl: the UIKit is not served as a library.
// Holds the kit's state (account, options, providers, registries, filters) and opens chats.
package com.netease.nim.uikit.impl;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.ITeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NimUIKitImpl {

    private static Context context;
    private static UIKitOptions options;
    private static String account;
    private static boolean initComplete;

    private static IUserInfoProvider<UserInfo> userInfoProvider;
    private static ITeamProvider teamProvider;
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final RecentCustomization recentCustomization = new RecentCustomization();

    private static LocationProvider locationProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static SessionEventListener sessionListener;
    private static MsgRevokeFilter msgRevokeFilter;
    private static SessionCustomization commonP2PSessionCustomization;
    private static SessionCustomization commonTeamSessionCustomization;

    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgViewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    /** Watches incoming team messages for mentions of the current account. */
    private static final Observer<List<IMMessage>> aitObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            TeamMemberAitHelper.checkIncoming(messages);
        }
    };

    private NimUIKitImpl() {
    }

    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        options = uiKitOptions != null ? uiKitOptions : new UIKitOptions();
        if (options.appCacheDir == null) {
            options.appCacheDir = context.getCacheDir().getAbsolutePath() + "/nim";
        }
        ScreenUtil.init(context);
        if (userInfoProvider == null) {
            userInfoProvider = new IUserInfoProvider<UserInfo>() {
                @Override
                public UserInfo getUserInfo(String acc) {
                    return NIMClient.getService(UserService.class).getUserInfo(acc);
                }
            };
        }
        if (teamProvider == null) {
            teamProvider = new DefaultTeamProvider();
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(aitObserver, true);
        // The stand-in keeps no separate data cache to build, so the kit is ready at once.
        initComplete = true;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static UIKitOptions getOptions() {
        if (options == null) {
            options = new UIKitOptions();
        }
        return options;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static void logout() {
        account = null;
        TeamMemberAitHelper.clearAll();
    }

    public static IUserInfoProvider<UserInfo> getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ITeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        msgViewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    public static Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> getMsgViewHolders() {
        return msgViewHolders;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipMsgViewHolder;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        commonTeamSessionCustomization = customization;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    /**
     * This stub drops the provider and has no getter for it, unlike the UIKit, which keeps the
     * provider for later use.
     */
    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    /**
     * This stub ignores the filter and has no getter for it, unlike the UIKit, which keeps the
     * filter and consults it when deciding whether a message may be forwarded.
     */
    public static void setMsgForwardFilter(MsgForwardFilter filter) {
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static void startP2PSession(Context ctx, String acc, IMMessage anchor) {
        startChatting(ctx, acc, SessionTypeEnum.P2P, commonP2PSessionCustomization, null, anchor);
    }

    public static void startTeamSession(Context ctx, String tid, SessionCustomization customization, IMMessage anchor) {
        startChatting(ctx, tid, SessionTypeEnum.Team, customization != null ? customization : commonTeamSessionCustomization, null, anchor);
    }

    public static void startChatting(Context ctx, String id, SessionTypeEnum sessionType, SessionCustomization customization,
                                     Class<? extends Activity> backToClass, IMMessage anchor) {
        if (sessionType == SessionTypeEnum.Team) {
            TeamMessageActivity.start(ctx, id, customization, backToClass, anchor);
        } else {
            P2PMessageActivity.start(ctx, id, customization, anchor);
        }
    }

    /** Team data straight from the SDK's team service. */
    private static class DefaultTeamProvider implements ITeamProvider {

        @Override
        public Team getTeamById(String teamId) {
            return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        }

        @Override
        public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
            NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
                @Override
                public void onResult(int code, Team result, Throwable exception) {
                    if (callback != null) {
                        callback.onResult(code == 200 && result != null, result, code);
                    }
                }
            });
        }

        @Override
        public void fetchTeamMemberList(String teamId, final SimpleCallback<List<TeamMember>> callback) {
            NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                @Override
                public void onResult(int code, List<TeamMember> result, Throwable exception) {
                    if (callback != null) {
                        callback.onResult(code == 200 && result != null, result, code);
                    }
                }
            });
        }

        @Override
        public TeamMember getTeamMember(String teamId, String acc) {
            return NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, acc);
        }
    }
}
