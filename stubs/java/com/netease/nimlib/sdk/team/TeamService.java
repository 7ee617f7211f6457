// Stand-in for the NetEase IM SDK interface TeamService: the SDK is not served; teams are the stand-in server's customer groups, as the company's backend keeps them.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface TeamService {
    InvocationFuture<Team> queryTeam(String tid);

    Team queryTeamBlock(String tid);

    InvocationFuture<List<TeamMember>> queryMemberList(String tid);

    TeamMember queryTeamMemberBlock(String tid, String account);
}
