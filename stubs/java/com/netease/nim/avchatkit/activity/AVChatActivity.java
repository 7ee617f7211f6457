// Stand-in for the NetEase AVChatKit class AVChatActivity: the kit is not served and a call needs a device and a
// media server; outgoingCall only logs the request, and the activity itself shows nothing of its own.
package com.netease.nim.avchatkit.activity;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class AVChatActivity extends AppCompatActivity {
    private static final String TAG = "AVChatActivity";

    /** Whether the call screen should close itself (subclasses reset it before starting a call). */
    protected static boolean needFinish = true;

    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        Log.i(TAG, "outgoing call to " + account + " (" + displayName + "), type " + callType + ", source " + source
                + ": no call media server in this build, nothing started");
    }
}
