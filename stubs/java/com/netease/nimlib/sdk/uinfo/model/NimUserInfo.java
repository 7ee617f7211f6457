// Stand-in for the NetEase IM SDK interface NimUserInfo: the SDK is not served; extension is the account's JSON profile extension (null when none).
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getExtension();

    Map<String, Object> getExtensionMap();
}
