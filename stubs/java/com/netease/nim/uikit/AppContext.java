// Stand-in for the (customised) NetEase IM UIKit class AppContext: the UIKit is not served as a
// library, so this minimal version keeps the application context, the host app's callbacks and
// the environment tag that the kit puts on the messages it sends.
package com.netease.nim.uikit;

import android.content.Context;

public class AppContext {

    private static Context instance;
    private static LibCallBack libCallBack;
    private static String baseEnv;

    /**
     * Hooks the host app gives the kit: file download/lookup for message attachments and the
     * report action of the message menu.
     */
    public interface LibCallBack {
        String getFilePathByUrl(String url);

        boolean isHaveDownloadByUrl(String url);

        void downloadFileByUrl(Context context, String filePath, String url);

        void onReportMessage(String sendAccount, String imAccount, int accountType, String content, String sendTime, int msgType);
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        instance = app != null ? app : context;
    }

    public static Context getInstance() {
        return instance;
    }

    public static void setLibCallBack(LibCallBack callBack) {
        libCallBack = callBack;
    }

    public static LibCallBack getLibCallBack() {
        return libCallBack;
    }

    public static void setBaseEnv(String env) {
        baseEnv = env;
    }

    public static String getBaseEnv() {
        return baseEnv;
    }
}
