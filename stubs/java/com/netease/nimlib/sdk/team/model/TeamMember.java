// Stand-in for the NetEase IM SDK interface TeamMember: the SDK is not served; also implemented by the app's GroupMemberInfo.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.util.Map;

public interface TeamMember {
    String getTid();

    String getAccount();

    TeamMemberType getType();

    String getTeamNick();

    Map<String, Object> getExtension();

    String getInvitorAccid();

    long getJoinTime();

    boolean isInTeam();

    boolean isMute();
}
