/*
 * Launches this subclass of the inherited call activity for an outgoing call, with account,
 * display name, call type and source packed into intent extras.
 */
package com.galrevel.serviceclient.module.session;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;

public class AVChatDefaultActivity extends AVChatActivity {
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        // Resets the inherited static flag before each launch; what it controls is defined by the
        // base activity.
        needFinish = false;
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start it; SINGLE_TOP reuses an instance already on
        // top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AVChatDefaultActivity.class);
        intent.putExtra("KEY_ACCOUNT", account);
        intent.putExtra("KEY_DISPLAY_NAME", displayName);
        intent.putExtra("KEY_IN_CALLING", false);
        intent.putExtra("KEY_CALL_TYPE", callType);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }
}
