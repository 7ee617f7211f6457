/*
 * Logs out of the IM UI kit, then clears ZDZCache.
 */
package com.galrevel.serviceclient.module.login;

import com.netease.nim.uikit.api.NimUIKit;
import com.galrevel.serviceclient.im.ZDZCache;

public class LogoutHelper {

    public static void logout() {
        NimUIKit.logout();
        ZDZCache.clear();
    }
}
