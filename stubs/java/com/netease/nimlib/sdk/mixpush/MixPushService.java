// Stand-in for the NetEase IM SDK interface MixPushService: the SDK is not served; reads a push payload carried by a notification-click Intent.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
