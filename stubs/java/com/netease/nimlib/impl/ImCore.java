// Part of the stand-in for the NetEase IM SDK (not served): the in-process IM "server + client" (state, accounts,
// login/logout, online-state events; messages in ImHistory, teams in ImTeams). One process-wide store keeps
// accounts and messages in memory; one account is logged in at a time. What the company's backend keeps on the IM
// service (account names and extensions, teams and their rosters, uploaded files) is asked of the stand-in server.
// P2P messages are seen by sender and receiver, team messages by the team's members, chat-room ones by every account.
// Messages that arrived for an account while it was offline are delivered to the receive observers when it logs
// in; unread counts, deleted/cleared history and the session list are kept per account.
package com.netease.nimlib.impl;

import static com.netease.nimlib.impl.ImHistory.*;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImCore {
    static final Object LOCK = new Object();
    /** the only event type published here: online state, value 1 logged in / 2 logged out */
    private static final int EVENT_ONLINE = 1;
    private static final int ONLINE_LOGIN = 1;
    private static final int ONLINE_LOGOUT = 2;

    static String current;
    private static StatusCode status = StatusCode.UNLOGIN;
    static MsgAttachmentParser parser;
    static long seq;
    static final Map<String, Account> ACCOUNTS = new HashMap<>();
    static final List<Record> RECORDS = new ArrayList<>();

    private ImCore() {
    }

    /** A stored message, the same for every account. */
    static final class Record {
        long seq;
        String uuid;
        String from;
        /** receiver account (P2P) or team / room id */
        String to;
        SessionTypeEnum sessionType;
        MsgTypeEnum msgType;
        String content;
        long time;
        /** custom attachments: their toJson(false) text */
        String attachJson;
        /** built-in attachments */
        MsgAttachment attachment;
        Map<String, Object> remoteExtension;
        CustomMessageConfig config;
        String env;
        boolean revoked;
    }

    static final class EmptyRecent {
        String id;
        SessionTypeEnum type;
        long time;
    }

    /** What one account knows: its token and its own view of the shared history. */
    static final class Account {
        final String account;
        final String token;
        /** highest message seq already handed to this account's receive observers */
        long deliveredSeq;
        final Map<String, Long> readSeq = new HashMap<>();
        final Set<String> hidden = new HashSet<>();
        final Map<String, Long> deletedRecents = new HashMap<>();
        final Map<String, EmptyRecent> emptyRecents = new HashMap<>();
        final List<RevokeMsgNotification> pendingRevokes = new ArrayList<>();
        /** online-state subscriptions: publisher -> expiry time (ms) */
        final Map<String, Long> onlineSubs = new HashMap<>();

        Account(String account, String token) {
            this.account = account;
            this.token = token;
        }
    }

    // ------------------------------------------------------------------ client state

    /**
     * Start of the client in this process. The store lives as long as the process, so a client start begins
     * empty (and drops observers of an earlier start).
     */
    public static void init(LoginInfo info) {
        synchronized (LOCK) {
            current = null;
            status = StatusCode.UNLOGIN;
            parser = null;
            seq = 0;
            ACCOUNTS.clear();
            RECORDS.clear();
            Dispatch.clear();
        }
        if (info != null) {
            login(info, new ImFuture<LoginInfo>());
        }
    }

    public static String currentAccount() {
        synchronized (LOCK) {
            return current;
        }
    }

    public static StatusCode status() {
        synchronized (LOCK) {
            return status;
        }
    }

    static void setStatus(StatusCode code) {
        status = code;
        Dispatch.fire(Dispatch.ONLINE, code);
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * An account registers with its first token; later logins must give the same token. Messages that arrived
     * while the account was offline are handed to the receive observers on the main thread after the login, so
     * that parsers and observers set up right after NIMClient.init see them.
     */
    static void login(LoginInfo info, ImFuture<LoginInfo> future) {
        final String acc = info.getAccount();
        synchronized (LOCK) {
            Account a = isEmpty(acc) ? null : ACCOUNTS.get(acc);
            if (isEmpty(acc) || isEmpty(info.getToken()) || (a != null && !a.token.equals(info.getToken()))) {
                current = null;
                setStatus(StatusCode.PWD_ERROR);
                future.fail(ResponseCode.RES_EUIDPASS);
                return;
            }
            if (a == null) {
                ACCOUNTS.put(acc, new Account(acc, info.getToken()));
            }
            current = acc;
            setStatus(StatusCode.LOGINING);
            setStatus(StatusCode.LOGINED);
            future.success(info);
            publishOnline(acc, ONLINE_LOGIN);
        }
        Dispatch.post(new Runnable() {
            @Override
            public void run() {
                deliverPending(acc);
            }
        });
    }

    static void deliverPending(String acc) {
        List<IMMessage> received = new ArrayList<>();
        List<RecentContact> changed = new ArrayList<>();
        List<RevokeMsgNotification> revokes;
        List<Event> events;
        synchronized (LOCK) {
            Account a = ACCOUNTS.get(acc);
            if (!acc.equals(current) || a == null) {
                return;
            }
            for (Record r : RECORDS) {
                if (r.seq > a.deliveredSeq && visible(r, acc) && !acc.equals(r.from)) {
                    received.add(view(r, a));
                }
            }
            a.deliveredSeq = seq;
            // The session list on screen belonged to whoever was logged in before: hand out the whole list.
            changed.addAll(recents(a));
            revokes = new ArrayList<>(a.pendingRevokes);
            a.pendingRevokes.clear();
            events = onlineEvents(a, a.onlineSubs.keySet());
        }
        if (!events.isEmpty()) {
            Dispatch.fire(Dispatch.EVENT, events);
        }
        if (!received.isEmpty()) {
            Dispatch.fire(Dispatch.RECEIVE, received);
        }
        Dispatch.fire(Dispatch.RECENT, changed);
        for (RevokeMsgNotification n : revokes) {
            Dispatch.fire(Dispatch.REVOKE, n);
        }
    }

    static void logout() {
        synchronized (LOCK) {
            if (current != null) {
                publishOnline(current, ONLINE_LOGOUT);
            }
            current = null;
            setStatus(StatusCode.UNLOGIN);
        }
    }

    static Account me() {
        return current == null ? null : ACCOUNTS.get(current);
    }

    // ------------------------------------------------------------------ event subscription

    /** Current online-state events of the given publishers, for the account's unexpired subscriptions. */
    static List<Event> onlineEvents(Account a, Collection<String> publishers) {
        List<Event> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String p : publishers) {
            Long until = a.onlineSubs.get(p);
            if (until != null && until > now) {
                list.add(new Event(EVENT_ONLINE, p.equals(current) ? ONLINE_LOGIN : ONLINE_LOGOUT, p));
            }
        }
        return list;
    }

    /** Tells the logged-in account (the only one that can receive events) about a publisher it subscribed to. */
    static void publishOnline(String publisher, int value) {
        Account a = me();
        Long until = a == null ? null : a.onlineSubs.get(publisher);
        if (until != null && until > System.currentTimeMillis()) {
            Dispatch.fire(Dispatch.EVENT, Collections.singletonList(new Event(EVENT_ONLINE, value, publisher)));
        }
    }

    /** Subscribes the logged-in account; answers the publishers that could not be subscribed, or null when logged out. */
    static List<String> subscribe(EventSubscribeRequest request) {
        List<Event> events;
        synchronized (LOCK) {
            Account a = me();
            if (a == null) {
                return null;
            }
            List<String> publishers = request.getPublishers() == null ? new ArrayList<String>() : request.getPublishers();
            if (request.getEventType() != EVENT_ONLINE) {
                // Nothing publishes other event types here.
                return new ArrayList<>(publishers);
            }
            long until = request.getExpiry() > 0 ? System.currentTimeMillis() + request.getExpiry() * 1000 : Long.MAX_VALUE;
            for (String p : publishers) {
                a.onlineSubs.put(p, until);
            }
            events = request.isSyncCurrentValue() ? onlineEvents(a, publishers) : new ArrayList<Event>();
        }
        if (!events.isEmpty()) {
            Dispatch.fire(Dispatch.EVENT, events);
        }
        return new ArrayList<>();
    }

    // ------------------------------------------------------------------ users and teams

    /** An account the backend registered or that has logged in; null for others. */
    static NimUserInfo user(String account) {
        String[] profile = account == null ? null : (String[]) backend("user", account);
        synchronized (LOCK) {
            return profile != null || ACCOUNTS.containsKey(account) ? new Snapshots.User(account, profile) : null;
        }
    }

    /**
     * Calls the stand-in server's stubserver.ImSync in this JVM; null when it is not on the class path. Robolectric
     * loads the app and this stand-in in a class loader of its own, in which the server the tests started does not
     * run, so the server's class is taken from the system class loader.
     */
    static Object backend(String method, Object... args) {
        try {
            for (java.lang.reflect.Method m : ClassLoader.getSystemClassLoader().loadClass("stubserver.ImSync").getMethods()) {
                if (m.getName().equals(method)) {
                    return m.invoke(null, args);
                }
            }
            throw new IllegalStateException("no stubserver.ImSync." + method);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
