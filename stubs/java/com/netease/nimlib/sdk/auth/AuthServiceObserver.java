// Stand-in for the NetEase IM SDK interface AuthServiceObserver: the SDK is not served; online states come from the in-process IM core.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
