/*
 * Adapts a team id, account id and display name into the nimlib SDK's TeamMember interface, so the
 * data can go where that type is expected. The three values are fixed at construction, and every
 * other method returns a fixed value.
 */
package com.galrevel.serviceclient.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Map;

//群成员信息
public class GroupMemberInfo implements TeamMember {

    private String tid;
    private String accid;
    private String name;

    public GroupMemberInfo(String tid, String accid, String name) {
        this.tid = tid;
        this.accid = accid;
        this.name = name;

    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public String getAccount() {
        return accid;
    }

    @Override
    public TeamMemberType getType() {
        return TeamMemberType.Normal;
    }

    @Override
    public String getTeamNick() {
        return name;
    }

    @Override
    public Map<String, Object> getExtension() {
        // Returns null, not an empty map, so callers reading extensions must check for null.
        return null;
    }

    @Override
    public String getInvitorAccid() {
        return null;
    }

    @Override
    public long getJoinTime() {
        return 0;
    }

    @Override
    public boolean isInTeam() {
        return true;
    }

    @Override
    public boolean isMute() {
        return false;
    }
}
