package com.galrevel.serviceclient.utils;

import android.app.Activity;

/**
 * Task state of the app.
 */
public class SysInfoUtil {

    private SysInfoUtil() {
    }

    /**
     * True when the activity was started on top of an already running task of the app (the app
     * is being brought back), false when it is the task's first activity.
     */
    public static boolean stackResumed(Activity activity) {
        return !activity.isTaskRoot();
    }
}
