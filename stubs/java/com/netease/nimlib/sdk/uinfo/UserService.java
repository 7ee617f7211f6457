// Stand-in for the NetEase IM SDK interface UserService: the SDK is not served; accounts are those the company's backend registered (named as in its data) and those that logged in.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    /** null for an account neither registered nor ever logged in. */
    NimUserInfo getUserInfo(String account);
}
