/*
 * Shows a short toast through the application context, skipping the same text again within 3000 ms
 * of the last shown toast.
 */
package com.galrevel.serviceclient.utils;

import android.widget.Toast;

import com.galrevel.serviceclient.App;

public class ToastUtils {

    private static long toastShowTime;
    private static String toastContent = "";

    public static void show(String s) {
        if(System.currentTimeMillis() - toastShowTime< 3000 && toastContent.equals(s)) return;
        toastShowTime = System.currentTimeMillis();
        toastContent = s;
        Toast.makeText(App.getInstance(), s, Toast.LENGTH_SHORT).show();
    }

}
