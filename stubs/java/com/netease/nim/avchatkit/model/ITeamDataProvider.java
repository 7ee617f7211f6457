// Stand-in for the NetEase AVChatKit class ITeamDataProvider: the kit is not served; the app supplies team names for call screens.
package com.netease.nim.avchatkit.model;

public abstract class ITeamDataProvider {
    public abstract String getDisplayNameWithoutMe(String teamId, String account);

    public abstract String getTeamMemberDisplayName(String teamId, String account);
}
