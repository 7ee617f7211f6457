// Stand-in for the NetEase IM SDK class CustomMessageConfig: the SDK is not served; enableUnreadCount is honoured by the in-process unread counts.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
