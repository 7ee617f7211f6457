package com.galrevel.serviceclient.im;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.login.SplashActivity;

import java.io.IOException;

/**
 * Options the NIM SDK is initialised with. The app key comes from the manifest; the SDK's files
 * (logs included) live under the app cache directory in "nim".
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 消息通知：点击通知进入启动页，由启动页把消息交给主界面打开会话
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = SplashActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        options.statusBarNotificationConfig = config;
        ZDZCache.setNotificationConfig(config);
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        options.preloadAttach = true;
        // 图片缩略图的尺寸：屏幕宽度的一半
        options.thumbnailSize = context.getResources().getDisplayMetrics().widthPixels / 2;
        return options;
    }

    /**
     * The app's external cache directory, or "<external storage>/<package>" when there is none.
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(storageRootPath)
                ? Environment.getExternalStorageDirectory() + "/" + context.getPackageName()
                : storageRootPath;
    }
}
