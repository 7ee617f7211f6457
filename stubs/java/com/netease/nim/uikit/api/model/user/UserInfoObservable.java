// Stand-in for the NetEase IM UIKit class UserInfoObservable: the UIKit is not served as a library.
// The stand-in IM changes no user info, so no observer is kept or told.
package com.netease.nim.uikit.api.model.user;

public class UserInfoObservable {

    public void registerObserver(UserInfoObserver observer, boolean register) {
    }
}
