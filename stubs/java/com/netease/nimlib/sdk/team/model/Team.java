// Stand-in for the NetEase IM SDK interface Team: the SDK is not served; a team of the in-process IM core, created by the first message sent to its id.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    String getIcon();

    String getAnnouncement();

    String getCreator();

    int getMemberCount();

    long getCreateTime();
}
