// Stand-in for the NetEase IM SDK class NIMClient: the SDK is not served (and would connect to NetEase's servers);
// this one runs an in-process IM client whose accounts, messages and teams are kept in memory.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.ImCore;
import com.netease.nimlib.impl.Services;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    /** With saved login info, the client logs that account in at once (as the SDK's auto-login does). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImCore.init(info);
    }

    public static <T> T getService(Class<T> clazz) {
        return Services.get(clazz);
    }

    public static StatusCode getStatus() {
        return ImCore.status();
    }

    /** The in-process client shows no notifications. */
    public static void toggleNotification(boolean on) {
    }
}
