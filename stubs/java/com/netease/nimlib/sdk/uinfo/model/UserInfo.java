// Stand-in for the NetEase IM SDK interface UserInfo: the SDK is not served; profile of an account known to the in-process IM core.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();
}
