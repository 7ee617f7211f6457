// Stand-in for the NetEase IM SDK enum NotificationType: the SDK is not served; team notification kinds.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    InviteMember,
    KickMember,
    LeaveTeam,
    TransferOwner,
    SUPER_TEAM_INVITE,
    SUPER_TEAM_KICK,
    SUPER_TEAM_LEAVE,
    SUPER_TEAM_CHANGE_OWNER
}
