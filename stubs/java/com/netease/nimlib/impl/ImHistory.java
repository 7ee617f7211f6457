// Part of the stand-in for the NetEase IM SDK (not served): the message side of the in-process IM core:
// each account's view of the shared history, sending, revoking, queries, search and the session list.
package com.netease.nimlib.impl;

import static com.netease.nimlib.impl.ImCore.*;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ImHistory {
    private ImHistory() {
    }

    // ------------------------------------------------------------------ views

    static String key(SessionTypeEnum type, String id) {
        return type.name() + ':' + id;
    }

    static boolean participates(Record r, String viewer) {
        if (r.sessionType == SessionTypeEnum.P2P) {
            return viewer.equals(r.from) || viewer.equals(r.to);
        }
        return r.sessionType == SessionTypeEnum.ChatRoom || isMember(r.to, viewer);
    }

    static boolean isMember(String tid, String account) {
        List<String> roster = ImTeams.roster(tid);
        return roster != null && roster.contains(account);
    }

    static boolean visible(Record r, String viewer) {
        if (r.revoked || !participates(r, viewer)) {
            return false;
        }
        Account a = ACCOUNTS.get(viewer);
        return a == null || !a.hidden.contains(r.uuid);
    }

    static String sessionIdFor(Record r, String viewer) {
        if (r.sessionType == SessionTypeEnum.P2P && viewer.equals(r.to)) {
            return r.from;
        }
        return r.to;
    }

    static long readSeq(Account a, String key) {
        Long s = a.readSeq.get(key);
        return s == null ? 0 : s;
    }

    static MsgAttachment attachmentOf(Record r) {
        if (r.attachJson == null) {
            return r.attachment;
        }
        if (parser == null) {
            return null;
        }
        try {
            return parser.parse(r.attachJson);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A fresh copy of the message as the given account sees it. */
    static ImMessage view(Record r, Account viewer) {
        String sid = sessionIdFor(r, viewer.account);
        ImMessage m = r.sessionType == SessionTypeEnum.ChatRoom ? new ImMessage.ChatRoom(r.uuid, sid, r.msgType)
                : new ImMessage(r.uuid, sid, r.sessionType, r.msgType);
        m.fromAccount = r.from;
        m.content = r.content;
        m.time = r.time;
        m.attachment = attachmentOf(r);
        m.remoteExtension = r.remoteExtension == null ? null : new HashMap<>(r.remoteExtension);
        m.config = r.config;
        m.env = r.env;
        if (viewer.account.equals(r.from)) {
            m.direct = MsgDirectionEnum.Out;
            m.status = MsgStatusEnum.success;
        } else {
            m.direct = MsgDirectionEnum.In;
            m.status = readSeq(viewer, key(r.sessionType, sid)) >= r.seq ? MsgStatusEnum.read : MsgStatusEnum.unread;
        }
        return m;
    }

    static boolean counts(Record r, Account a, String key) {
        return !a.account.equals(r.from) && r.seq > readSeq(a, key) && (r.config == null || r.config.enableUnreadCount);
    }

    static boolean newer(Record a, Record b) {
        return a.time > b.time || (a.time == b.time && a.seq > b.seq);
    }

    /** The account's session list, newest first. */
    static List<RecentContact> recents(Account a) {
        Map<String, Record> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Record r : RECORDS) {
            if (!visible(r, a.account)) {
                continue;
            }
            String k = key(r.sessionType, sessionIdFor(r, a.account));
            Record l = last.get(k);
            if (l == null || newer(r, l)) {
                last.put(k, r);
            }
            if (counts(r, a, k)) {
                Integer n = unread.get(k);
                unread.put(k, n == null ? 1 : n + 1);
            }
        }
        List<RecentContact> list = new ArrayList<>();
        Set<String> done = new HashSet<>();
        for (Map.Entry<String, Record> e : last.entrySet()) {
            String k = e.getKey();
            Record r = e.getValue();
            Long deleted = a.deletedRecents.get(k);
            EmptyRecent empty = a.emptyRecents.get(k);
            if (deleted != null && r.seq <= deleted && empty == null) {
                continue;
            }
            Snapshots.Recent rc = new Snapshots.Recent();
            rc.contactId = sessionIdFor(r, a.account);
            rc.sessionType = r.sessionType;
            rc.fromAccount = r.from;
            rc.msgType = r.msgType;
            rc.content = r.content;
            rc.attachment = attachmentOf(r);
            rc.time = empty == null ? r.time : Math.max(r.time, empty.time);
            Integer n = unread.get(k);
            rc.unreadCount = n == null ? 0 : n;
            list.add(rc);
            done.add(k);
        }
        for (Map.Entry<String, EmptyRecent> e : a.emptyRecents.entrySet()) {
            if (done.contains(e.getKey())) {
                continue;
            }
            Snapshots.Recent rc = new Snapshots.Recent();
            rc.contactId = e.getValue().id;
            rc.sessionType = e.getValue().type;
            rc.time = e.getValue().time;
            list.add(rc);
        }
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact x, RecentContact y) {
                return Long.compare(y.getTime(), x.getTime());
            }
        });
        return list;
    }

    static RecentContact recentOf(Account a, SessionTypeEnum type, String id) {
        for (RecentContact rc : recents(a)) {
            if (rc.getSessionType() == type && rc.getContactId().equals(id)) {
                return rc;
            }
        }
        return null;
    }

    static Record find(String uuid) {
        if (isEmpty(uuid)) {
            return null;
        }
        for (Record r : RECORDS) {
            if (uuid.equals(r.uuid)) {
                return r;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ messages

    static void registerParser(MsgAttachmentParser p) {
        synchronized (LOCK) {
            parser = p;
        }
    }

    static void send(IMMessage message, ImFuture<Void> future) {
        if (!(message instanceof ImMessage)) {
            future.fail(ResponseCode.RES_EPARAM);
            return;
        }
        ImMessage m = (ImMessage) message;
        RecentContact recent;
        synchronized (LOCK) {
            Account a = me();
            SessionTypeEnum t = m.sessionType;
            if (a == null || isEmpty(m.sessionId) || isEmpty(m.uuid) || t == null || t == SessionTypeEnum.None) {
                m.status = MsgStatusEnum.fail;
                future.fail(a == null ? ResponseCode.RES_UNLOGIN : ResponseCode.RES_EPARAM);
                return;
            }
            if ((t == SessionTypeEnum.Team || t == SessionTypeEnum.SUPER_TEAM) && !isMember(m.sessionId, a.account)) {
                m.status = MsgStatusEnum.fail;
                future.fail(ResponseCode.RES_FORBIDDEN);
                return;
            }
            Record existing = find(m.uuid);
            if (existing == null) {
                Record r = new Record();
                try {
                    if (m.msgType == MsgTypeEnum.custom && m.attachment != null) {
                        r.attachJson = m.attachment.toJson(false);
                    } else {
                        r.attachment = m.attachment;
                    }
                } catch (RuntimeException e) {
                    m.status = MsgStatusEnum.fail;
                    future.exception(e);
                    return;
                }
                if (m.attachment instanceof FileAttachment) {
                    // The upload: the stand-in server keeps the file and serves it over http.
                    FileAttachment f = (FileAttachment) m.attachment;
                    if (isEmpty(f.getUrl()) && f.getPath() != null) {
                        try {
                            f.setUrl((String) backend("saveFile", f.getDisplayName(), Files.readAllBytes(new File(f.getPath()).toPath())));
                        } catch (IOException e) {
                            m.status = MsgStatusEnum.fail;
                            future.exception(e);
                            return;
                        }
                    }
                }
                m.fromAccount = a.account;
                r.seq = ++seq;
                r.uuid = m.uuid;
                r.from = a.account;
                r.to = m.sessionId;
                r.sessionType = t;
                r.msgType = m.msgType;
                r.content = m.content;
                r.time = m.time;
                r.remoteExtension = m.remoteExtension == null ? null : new HashMap<>(m.remoteExtension);
                r.config = m.config;
                r.env = m.env;
                RECORDS.add(r);
            }
            m.direct = MsgDirectionEnum.Out;
            m.status = MsgStatusEnum.success;
            a.deletedRecents.remove(key(t, m.sessionId));
            recent = recentOf(a, t, m.sessionId);
        }
        if (recent != null) {
            Dispatch.fire(Dispatch.RECENT, Collections.singletonList(recent));
        }
        future.success(null);
    }

    static void revoke(IMMessage message, ImFuture<Void> future) {
        RecentContact recent;
        synchronized (LOCK) {
            Account me = me();
            Record r = message == null ? null : find(message.getUuid());
            if (me == null) {
                future.fail(ResponseCode.RES_UNLOGIN);
                return;
            }
            if (r == null || r.revoked) {
                future.fail(ResponseCode.RES_ENONEXIST);
                return;
            }
            // Only the sender may revoke here, and there is no time limit, unlike the NIM SDK,
            // whose server refuses a revoke once the app's configured revoke window has passed.
            if (!me.account.equals(r.from)) {
                future.fail(ResponseCode.RES_FORBIDDEN);
                return;
            }
            // Accounts that already got the message are told at their next login.
            for (Account a : ACCOUNTS.values()) {
                if (a != me && a.deliveredSeq >= r.seq && visible(r, a.account)) {
                    a.pendingRevokes.add(new RevokeMsgNotification(view(r, a)));
                }
            }
            r.revoked = true;
            recent = recentOf(me, r.sessionType, sessionIdFor(r, me.account));
        }
        if (recent != null) {
            Dispatch.fire(Dispatch.RECENT, Collections.singletonList(recent));
        }
        future.success(null);
    }

    /** Messages of the anchor's session on the given side of the anchor; see MsgService. */
    static List<IMMessage> query(Collection<MsgTypeEnum> types, IMMessage anchor, long toTime, QueryDirectionEnum direction,
                                 int limit, boolean asc) {
        synchronized (LOCK) {
            Account a = me();
            List<Record> hits = new ArrayList<>();
            if (a == null || anchor == null || anchor.getSessionType() == null) {
                return new ArrayList<>();
            }
            boolean old = direction != QueryDirectionEnum.QUERY_NEW;
            String k = key(anchor.getSessionType(), anchor.getSessionId());
            Record ar = find(anchor.getUuid());
            long at = anchor.getTime();
            if (at == 0 && old) {
                at = Long.MAX_VALUE;
            }
            long aseq = ar != null ? ar.seq : (old ? Long.MAX_VALUE : Long.MIN_VALUE);
            for (Record r : RECORDS) {
                if (!visible(r, a.account) || !k.equals(key(r.sessionType, sessionIdFor(r, a.account)))
                        || (types != null && !types.contains(r.msgType)) || r.uuid.equals(anchor.getUuid())) {
                    continue;
                }
                boolean before = r.time < at || (r.time == at && r.seq < aseq);
                boolean after = r.time > at || (r.time == at && r.seq > aseq);
                if (old ? (before && (toTime == 0 || r.time >= toTime)) : (after && (toTime == 0 || r.time <= toTime))) {
                    hits.add(r);
                }
            }
            final boolean newestFirst = old;
            Collections.sort(hits, new Comparator<Record>() {
                @Override
                public int compare(Record x, Record y) {
                    int c = x.time != y.time ? Long.compare(x.time, y.time) : Long.compare(x.seq, y.seq);
                    return newestFirst ? -c : c;
                }
            });
            if (limit > 0 && hits.size() > limit) {
                hits = new ArrayList<>(hits.subList(0, limit));
            }
            if (asc == newestFirst) {
                Collections.reverse(hits);
            }
            List<IMMessage> out = new ArrayList<>();
            for (Record r : hits) {
                out.add(view(r, a));
            }
            return out;
        }
    }

    /** Text messages containing the keyword, one record per session (newest hit + count), newest session first. */
    static List<MsgIndexRecord> search(String keyword, int limit) {
        synchronized (LOCK) {
            Account a = me();
            List<MsgIndexRecord> out = new ArrayList<>();
            if (a == null || isEmpty(keyword)) {
                return out;
            }
            String kw = keyword.toLowerCase(Locale.ROOT);
            Map<String, Record> newest = new LinkedHashMap<>();
            Map<String, Integer> count = new HashMap<>();
            for (Record r : RECORDS) {
                if (r.msgType != MsgTypeEnum.text || r.content == null || !visible(r, a.account)
                        || !r.content.toLowerCase(Locale.ROOT).contains(kw)) {
                    continue;
                }
                String k = key(r.sessionType, sessionIdFor(r, a.account));
                Record n = newest.get(k);
                if (n == null || newer(r, n)) {
                    newest.put(k, r);
                }
                Integer c = count.get(k);
                count.put(k, c == null ? 1 : c + 1);
            }
            for (Map.Entry<String, Record> e : newest.entrySet()) {
                out.add(new MsgIndexRecord(view(e.getValue(), a), count.get(e.getKey()), keyword));
            }
            Collections.sort(out, new Comparator<MsgIndexRecord>() {
                @Override
                public int compare(MsgIndexRecord x, MsgIndexRecord y) {
                    return Long.compare(y.getTime(), x.getTime());
                }
            });
            return limit > 0 && out.size() > limit ? new ArrayList<>(out.subList(0, limit)) : out;
        }
    }

    static void deleteMessage(IMMessage message) {
        synchronized (LOCK) {
            Account a = me();
            if (a != null && message != null && !isEmpty(message.getUuid())) {
                a.hidden.add(message.getUuid());
            }
        }
    }

    /** Hides the session's history for the logged-in account; the session stays in its list, empty. */
    static void clearHistory(String id, SessionTypeEnum type) {
        synchronized (LOCK) {
            Account a = me();
            if (a == null || type == null) {
                return;
            }
            String k = key(type, id);
            long lastTime = -1;
            for (Record r : RECORDS) {
                if (visible(r, a.account) && k.equals(key(r.sessionType, sessionIdFor(r, a.account)))) {
                    a.hidden.add(r.uuid);
                    lastTime = Math.max(lastTime, r.time);
                }
            }
            if (lastTime >= 0 && !a.emptyRecents.containsKey(k)) {
                EmptyRecent e = new EmptyRecent();
                e.id = id;
                e.type = type;
                e.time = lastTime;
                a.emptyRecents.put(k, e);
            }
        }
    }

    // ------------------------------------------------------------------ session list

    static List<RecentContact> recentContacts() {
        synchronized (LOCK) {
            Account a = me();
            return a == null ? null : recents(a);
        }
    }

    static RecentContact createEmptyRecent(String id, SessionTypeEnum type, long time) {
        synchronized (LOCK) {
            Account a = me();
            if (a == null || isEmpty(id) || type == null) {
                return null;
            }
            EmptyRecent e = new EmptyRecent();
            e.id = id;
            e.type = type;
            e.time = time;
            String k = key(type, id);
            a.emptyRecents.put(k, e);
            a.deletedRecents.remove(k);
            return recentOf(a, type, id);
        }
    }

    static void deleteRecent(RecentContact recent) {
        synchronized (LOCK) {
            Account a = me();
            if (a == null || recent == null) {
                return;
            }
            String k = key(recent.getSessionType(), recent.getContactId());
            a.deletedRecents.put(k, seq);
            a.readSeq.put(k, seq);
            a.emptyRecents.remove(k);
        }
    }

    static void clearUnread(String id, SessionTypeEnum type) {
        RecentContact recent = null;
        synchronized (LOCK) {
            Account a = me();
            if (a == null || type == null) {
                return;
            }
            String k = key(type, id);
            RecentContact before = recentOf(a, type, id);
            a.readSeq.put(k, seq);
            if (before != null && before.getUnreadCount() > 0) {
                recent = recentOf(a, type, id);
            }
        }
        if (recent != null) {
            Dispatch.fire(Dispatch.RECENT, Collections.singletonList(recent));
        }
    }

    static int totalUnread() {
        synchronized (LOCK) {
            Account a = me();
            int n = 0;
            if (a != null) {
                for (RecentContact rc : recents(a)) {
                    n += rc.getUnreadCount();
                }
            }
            return n;
        }
    }
}
