// Stand-in for the NetEase AVChatKit class AVChatOptions: the kit is not served; settings for call screens.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

public abstract class AVChatOptions {
    /** Screen that call notifications return the user to. */
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    /** Called when the kit needs the app to log the user out. */
    public abstract void logout(Context context);
}
