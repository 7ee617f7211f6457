/*
 * Holds process-wide session state in static fields: the logged-in account, the app context,
 * notification settings, a launch flag, and a file, an image file and a message kept for later
 * retrieval. Setting the account or context also forwards it to the UI and AV chat kits, so those
 * setters keep the kits in step with the cache. Each value lives until it is overwritten or
 * cleared.
 */
package com.galrevel.serviceclient.im;

import android.content.Context;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class ZDZCache {
    private static Context context;
    private static boolean mainTaskLaunching;
    private static StatusBarNotificationConfig notificationConfig;
    private static String account;
    private static File file;
    private static File file_image;
    private static IMMessage message;

    /**
     * Resets only the cached account and does not call into either kit; file, message and the
     * other fields keep their values.
     */
    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setFile(File file) {
        ZDZCache.file = file;
    }

    public static File getFile() {
        return file;
    }

    public static void setFile_image(File file_image) {
        ZDZCache.file_image = file_image;
    }

    public static File getFile_image() {
        return file_image;
    }

    /**
     * Clears only file; file_image stays until setFile_image(null) is called.
     */
    public static void clearFile() {
        file = null;
    }

    public static void setMessage(IMMessage message) {
        ZDZCache.message = message;
    }

    public static IMMessage getMessage() {
        return message;
    }

    public static void clearMessage() {
        message = null;
    }

    /**
     * Pushes the same account into both NimUIKit and AVChatKit, so one call updates all three
     * places.
     */
    public static void setAccount(String account) {
        ZDZCache.account = account;
        NimUIKit.setAccount(account);
        AVChatKit.setAccount(account);
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        ZDZCache.notificationConfig = notificationConfig;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    /**
     * Also hands the context to AVChatKit, so one call configures both.
     */
    public static void setContext(Context context) {
        ZDZCache.context = context;
        AVChatKit.setContext(context);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * A plain flag with no side effects; callers decide when to set and reset it.
     */
    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }
}
