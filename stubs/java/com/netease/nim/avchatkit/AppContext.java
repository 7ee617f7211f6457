// Stand-in for the NetEase AVChatKit class AppContext: the kit is not served; holds the application context.
package com.netease.nim.avchatkit;

import android.content.Context;

public class AppContext {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
