// Stand-in for the NetEase IM SDK interface AuthService: the SDK is not served; an account registers with its first token and must use it afterwards.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
