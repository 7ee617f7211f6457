// Stand-in for the NetEase IM SDK interface MixPushMessageHandler: the SDK is not served; app hook for clicks on vendor push notifications.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    /** Return true when the app handled the click itself. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    /** Return true when the app removed its push notifications itself. */
    boolean cleanMixPushNotifications(int pushType);
}
