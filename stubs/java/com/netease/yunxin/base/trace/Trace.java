// Stand-in for the NRTC SDK class Trace (NetEase): the SDK is not served; writes to the Android log.
package com.netease.yunxin.base.trace;

import android.util.Log;

public class Trace {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
