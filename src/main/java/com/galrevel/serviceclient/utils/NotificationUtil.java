package com.galrevel.serviceclient.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification settings of the app.
 */
public class NotificationUtil {

    private NotificationUtil() {
    }

    /**
     * Whether the user allows notifications for this app.
     */
    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
