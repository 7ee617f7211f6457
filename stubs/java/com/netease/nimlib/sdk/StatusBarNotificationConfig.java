// Stand-in for the NetEase IM SDK class StatusBarNotificationConfig: the SDK is not served; plain settings holder (the stand-in posts no notifications).
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
}
