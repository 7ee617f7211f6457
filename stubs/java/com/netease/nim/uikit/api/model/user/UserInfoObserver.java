// Stand-in for the NetEase IM UIKit interface UserInfoObserver: the UIKit is not served as a library.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
