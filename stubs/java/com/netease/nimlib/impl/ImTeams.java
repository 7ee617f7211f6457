// Part of the stand-in for the NetEase IM SDK (not served): teams of the in-process IM core. A team comes into
// being with the first message sent to its id (the sender is its creator); its members are the accounts that
// have sent to it.
package com.netease.nimlib.impl;

import static com.netease.nimlib.impl.ImCore.*;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

final class ImTeams {
    private ImTeams() {
    }

    /** A team comes into being with the first message sent to its id; the sender is its creator. */
    static void joinTeam(String tid, String account) {
        TeamRecord t = TEAMS.get(tid);
        long now = System.currentTimeMillis();
        if (t == null) {
            t = new TeamRecord();
            t.id = tid;
            t.creator = account;
            t.createTime = now;
            TEAMS.put(tid, t);
        }
        if (!t.members.containsKey(account)) {
            t.members.put(account, now);
        }
    }

    static Team teamView(TeamRecord r) {
        Snapshots.TeamView t = new Snapshots.TeamView();
        t.id = r.id;
        t.name = r.id;
        t.creator = r.creator;
        t.memberCount = r.members.size();
        t.createTime = r.createTime;
        return t;
    }

    static TeamMember memberView(TeamRecord t, String account) {
        Snapshots.Member m = new Snapshots.Member();
        m.tid = t.id;
        m.account = account;
        m.type = account.equals(t.creator) ? TeamMemberType.Owner : TeamMemberType.Normal;
        m.joinTime = t.members.get(account);
        return m;
    }

    static Team team(String tid) {
        synchronized (LOCK) {
            TeamRecord t = TEAMS.get(tid);
            return t == null ? null : teamView(t);
        }
    }

    static List<Team> teams() {
        synchronized (LOCK) {
            List<Team> list = new ArrayList<>();
            for (TeamRecord t : TEAMS.values()) {
                list.add(teamView(t));
            }
            return list;
        }
    }

    /** Members are the accounts that have sent to the team; null for an unknown team. */
    static List<TeamMember> members(String tid) {
        synchronized (LOCK) {
            TeamRecord t = TEAMS.get(tid);
            if (t == null) {
                return null;
            }
            List<TeamMember> list = new ArrayList<>();
            for (String account : t.members.keySet()) {
                list.add(memberView(t, account));
            }
            return list;
        }
    }

    static TeamMember member(String tid, String account) {
        synchronized (LOCK) {
            TeamRecord t = TEAMS.get(tid);
            return t == null || account == null || !t.members.containsKey(account) ? null : memberView(t, account);
        }
    }
}
