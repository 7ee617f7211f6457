// Stand-in for the NetEase IM SDK enum TeamMemberType: the SDK is not served; roles in a team.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
    Normal,
    Owner,
    Manager
}
