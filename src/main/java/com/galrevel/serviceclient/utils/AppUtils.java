package com.galrevel.serviceclient.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.BuildConfig;

/**
 * Facts about the installed app.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Version name from the package manager, or the build's when the package cannot be read.
     */
    public static String getVersionName() {
        App app = App.getInstance();
        if (app != null) {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                if (info.versionName != null) {
                    return info.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Whether this is a debuggable build.
     */
    public static boolean isDebug() {
        App app = App.getInstance();
        if (app != null) {
            return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return BuildConfig.DEBUG;
    }

    /**
     * The app's label.
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info.loadLabel(context.getPackageManager()).toString();
    }
}
