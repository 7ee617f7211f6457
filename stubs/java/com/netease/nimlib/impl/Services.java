// Part of the stand-in for the NetEase IM SDK (not served): the service objects NIMClient.getService hands out,
// all backed by the in-process ImCore.
package com.netease.nimlib.impl;

import android.content.Intent;
import android.os.Bundle;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserve;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Services {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AuthService.class, new Auth());
        SERVICES.put(AuthServiceObserver.class, new AuthObserver());
        SERVICES.put(MsgService.class, new Msg());
        SERVICES.put(MsgServiceObserve.class, new MsgObserve());
        SERVICES.put(UserService.class, new User());
        SERVICES.put(TeamService.class, new Teams());
        SERVICES.put(MixPushService.class, new MixPush());
        SERVICES.put(EventSubscribeService.class, new Events());
        SERVICES.put(EventSubscribeServiceObserve.class, new EventsObserve());
    }

    private Services() {
    }

    public static <T> T get(Class<T> clazz) {
        Object s = SERVICES.get(clazz);
        if (s == null) {
            throw new IllegalArgumentException("no in-process IM service " + clazz.getName());
        }
        return clazz.cast(s);
    }

    private static final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            ImFuture<LoginInfo> f = new ImFuture<>();
            ImCore.login(info, f);
            return f;
        }

        @Override
        public void logout() {
            ImCore.logout();
        }
    }

    private static final class AuthObserver implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            Dispatch.register(Dispatch.ONLINE, observer, register);
        }
    }

    private static final class Msg implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            // The resend flag is ignored in this stub, whereas the SDK uses it to mark the call as
            // a resend of a message that failed to send.
            ImFuture<Void> f = new ImFuture<>();
            ImHistory.send(message, f);
            return f;
        }

        @Override
        public InvocationFuture<Void> revokeMessage(IMMessage message) {
            ImFuture<Void> f = new ImFuture<>();
            ImHistory.revoke(message, f);
            return f;
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return ImFuture.succeeded(ImHistory.query(null, anchor, 0, direction, limit, asc));
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor, long toTime,
                                                                         QueryDirectionEnum direction, int limit, boolean asc) {
            return ImFuture.succeeded(ImHistory.query(types, anchor, toTime, direction, limit, asc));
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            List<RecentContact> list = ImHistory.recentContacts();
            return list == null ? ImFuture.<List<RecentContact>>failed(ResponseCode.RES_UNLOGIN) : ImFuture.succeeded(list);
        }

        @Override
        public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDB) {
            // The tag and saveToDB arguments are ignored in this stub, whereas the SDK sets the
            // contact's tag from tag and stores the new contact in its local database when
            // saveToDB is true.
            return ImHistory.createEmptyRecent(contactId, sessionType, time);
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            ImHistory.deleteRecent(recent);
        }

        @Override
        public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
            ImHistory.clearUnread(account, sessionType);
        }

        @Override
        public int getTotalUnreadCount() {
            return ImHistory.totalUnread();
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            ImHistory.deleteMessage(message);
        }

        @Override
        public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
            ImHistory.clearHistory(account, sessionType);
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
            ImHistory.registerParser(parser);
        }

        /** The in-process client has no anti-spam word list (it comes from the IM server), so nothing is hit. */
        @Override
        public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
            return new LocalAntiSpamResult(0, content);
        }

        @Override
        public List<MsgIndexRecord> searchAllSessionBlock(String keyword, int limit) {
            return ImHistory.search(keyword, limit);
        }
    }

    private static final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            Dispatch.register(Dispatch.RECEIVE, observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            Dispatch.register(Dispatch.RECENT, observer, register);
        }

        @Override
        public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
            Dispatch.register(Dispatch.REVOKE, observer, register);
        }
    }

    private static final class User implements UserService {
        @Override
        public NimUserInfo getUserInfo(String account) {
            return ImCore.user(account);
        }
    }

    private static final class Teams implements TeamService {
        @Override
        public InvocationFuture<Team> queryTeam(String tid) {
            Team t = ImTeams.team(tid);
            return t == null ? ImFuture.<Team>failed(ResponseCode.RES_ENONEXIST) : ImFuture.succeeded(t);
        }

        @Override
        public Team queryTeamBlock(String tid) {
            return ImTeams.team(tid);
        }

        @Override
        public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
            List<TeamMember> list = ImTeams.members(tid);
            return list == null ? ImFuture.<List<TeamMember>>failed(ResponseCode.RES_ENONEXIST) : ImFuture.succeeded(list);
        }

        @Override
        public TeamMember queryTeamMemberBlock(String tid, String account) {
            return ImTeams.member(tid, account);
        }
    }

    private static final class Events implements EventSubscribeService {
        @Override
        public InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request) {
            List<String> failed = ImCore.subscribe(request);
            return failed == null ? ImFuture.<List<String>>failed(ResponseCode.RES_UNLOGIN) : ImFuture.succeeded(failed);
        }
    }

    private static final class EventsObserve implements EventSubscribeServiceObserve {
        @Override
        public void observeEventChanged(Observer<List<Event>> observer, boolean register) {
            Dispatch.register(Dispatch.EVENT, observer, register);
        }
    }

    /** A push-notification click Intent carries the push data as string extras next to "google.message_id". */
    private static final class MixPush implements MixPushService {
        @Override
        public boolean isFCMIntent(Intent intent) {
            return intent != null && intent.hasExtra("google.message_id");
        }

        @Override
        public String parseFCMPayload(Intent intent) {
            JSONObject o = new JSONObject();
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras != null) {
                for (String k : extras.keySet()) {
                    Object v = extras.get(k);
                    if (v instanceof String && !k.startsWith("google.")) {
                        try {
                            o.put(k, v);
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            return o.toString();
        }
    }
}
