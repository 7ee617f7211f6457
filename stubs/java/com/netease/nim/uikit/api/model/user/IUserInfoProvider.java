// Stand-in for the NetEase IM UIKit interface IUserInfoProvider: the UIKit is not served as a library.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider<T extends UserInfo> {

    /** The user's info, or null when it is not known. */
    T getUserInfo(String account);
}
