package com.galrevel.serviceclient.utils;

import android.os.Build;

/**
 * Device facts reported to the server.
 */
public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * Device model, e.g. "Pixel 5".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Android version, e.g. "11".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
