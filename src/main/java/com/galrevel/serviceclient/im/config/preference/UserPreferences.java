package com.galrevel.serviceclient.im.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrevel.serviceclient.App;

/**
 * IM settings kept in the app's preferences.
 */
public class UserPreferences {

    private static final String PREFERENCES_NAME = "im_user_preferences";
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";

    /**
     * Whether the IM SDK may show message notifications; on until switched off.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    private static SharedPreferences getSharedPreferences() {
        return App.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
