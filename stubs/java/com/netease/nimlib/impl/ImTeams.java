// Part of the stand-in for the NetEase IM SDK (not served): teams of the in-process IM core. The company's backend
// keeps the IM teams in step with its customer groups, so a team, its name, announcement and roster are the stand-in
// server's group as it is at the time of the query; the roster's first account created the team.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

final class ImTeams {
    private ImTeams() {
    }

    /** The team's roster; null for a team the backend does not know. */
    @SuppressWarnings("unchecked")
    static List<String> roster(String tid) {
        return tid == null ? null : (List<String>) ImCore.backend("members", tid);
    }

    static Team team(String tid) {
        String[] t = tid == null ? null : (String[]) ImCore.backend("team", tid);
        List<String> roster = roster(tid);
        if (t == null || roster == null) {
            return null;
        }
        Snapshots.TeamView v = new Snapshots.TeamView();
        v.id = tid;
        v.name = t[0];
        v.announcement = t[1];
        v.createTime = t[2] == null ? 0 : Long.parseLong(t[2]);
        v.creator = roster.isEmpty() ? null : roster.get(0);
        v.memberCount = roster.size();
        return v;
    }

    static TeamMember memberView(String tid, List<String> roster, String account) {
        Snapshots.Member m = new Snapshots.Member();
        m.tid = tid;
        m.account = account;
        m.type = account.equals(roster.get(0)) ? TeamMemberType.Owner : TeamMemberType.Normal;
        return m;
    }

    /** null for an unknown team. */
    static List<TeamMember> members(String tid) {
        List<String> roster = roster(tid);
        if (roster == null) {
            return null;
        }
        List<TeamMember> list = new ArrayList<>();
        for (String account : roster) {
            list.add(memberView(tid, roster, account));
        }
        return list;
    }

    static TeamMember member(String tid, String account) {
        List<String> roster = roster(tid);
        return roster == null || !roster.contains(account) ? null : memberView(tid, roster, account);
    }
}
