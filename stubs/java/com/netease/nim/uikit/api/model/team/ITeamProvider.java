// Stand-in for the NetEase IM UIKit interface ITeamProvider: the UIKit is not served as a library.
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public interface ITeamProvider {

    /** The team if it is known locally, else null. */
    Team getTeamById(String teamId);

    void fetchTeamById(String teamId, SimpleCallback<Team> callback);

    void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback);

    /** The member if it is known locally, else null. */
    TeamMember getTeamMember(String teamId, String account);
}
