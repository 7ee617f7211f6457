// Stand-in for the NetEase IM SDK interface Team: the SDK is not served; a team of the in-process IM core (a customer group of the stand-in server).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getAnnouncement();

    String getCreator();

    int getMemberCount();

    long getCreateTime();
}
