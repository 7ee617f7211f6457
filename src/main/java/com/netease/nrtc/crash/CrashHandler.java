/*
 * Reports uncaught exceptions whose stack traces mention the nrtc package, and uploads crash logs
 * kept from earlier runs. A single instance is shared through a reference count. The first install
 * creates it: the constructor saves the current default handler and puts itself in that place, and
 * setup picks a crash directory and queues the upload of cached logs. Each uncaught exception is
 * reported through TaskExecutor before it is passed on to the saved handler. uninstall restores
 * that handler once every install has been matched.
 */
package com.netease.nrtc.crash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nrtc.TaskExecutor;
import com.netease.yunxin.base.trace.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static String TAG = "CrashHandler";

    /**
     * Counts install calls that have not yet been matched by uninstall. Both methods synchronize
     * on the class, so the count and the instance change together.
     */
    private static int sRefCount;
    private static CrashHandler sInstance;

    private Context context;
    private String appKey;
    private String crashDir;
    private String packagePrefix = "com.netease.nrtc";
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The previous default handler is saved before it is replaced, so uncaughtException can
     * forward to it and uninstall can restore it.
     */
    private CrashHandler() {
        Trace.i(TAG, "CrashHandler create");
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Later installs only raise the count, and the context and appKey they pass are ignored.
     */
    public synchronized static void install(Context context, String appKey) {
        ++sRefCount;
        if (sInstance != null) {
            return;
        }
        sInstance = new CrashHandler();
        sInstance.setup(context, appKey);
    }

    /**
     * Example: after two installs, one uninstall leaves the count at 1 and returns, so the handler
     * stays installed.
     */
    public synchronized static void uninstall() {
        --sRefCount;
        if (sRefCount > 0) {
            return;
        }
        // Resetting to 0 keeps surplus uninstall calls from driving the count negative.
        sRefCount = 0;

        if (sInstance == null) {
            return;
        }
        if (sInstance.defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(sInstance.defaultHandler);
        }
        sInstance = null;
        Trace.i(TAG, "CrashHandler dispose");
    }

    private void setup(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        this.crashDir = ensureCrashDir();

        //保存的log是上一次的Crash
        sendCachedCrashes();
    }

    private String ensureCrashDir() {
        // Uses the private internal "nrtc_crash" directory when external files are unavailable or
        // the storage write permission is denied.
        File dir = context.getExternalFilesDir("nrtc_crash");
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        int permCheck = context.getPackageManager().checkPermission(permission, context.getPackageName());
        //如果没写sd卡写读取手机自己存储的权限
        if (dir == null || PackageManager.PERMISSION_DENIED == permCheck) {
            dir = context.getDir("nrtc_crash", Context.MODE_PRIVATE);
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Without an appKey or a directory nothing is uploaded.
     */
    private void sendCachedCrashes() {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(crashDir)) {
            return;
        }

        File[] files = new File(crashDir).listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        List<String> paths = new ArrayList<>();
        File file;
        for (File f : files) {
            if (f.isDirectory()) {
                continue;
            }
            file = new File(f.getAbsolutePath());
            String name = file.getName();
            // Only regular files whose names contain the crash-log suffix are queued, so
            // subdirectories and other files are left alone.
            if (name.contains("_v3302_crash.log")) {
                paths.add(file.getAbsolutePath());
            }
        }

        if (paths.isEmpty()) {
            return;
        }

        List<String> fileNames = new ArrayList<>(paths.size());
        List<String> filePaths = new ArrayList<>(paths.size());
        for (String path : paths) {
            file = new File(path);
            String name = file.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // The name part before the last occurrence of the suffix becomes the reported name.
            // For example, "abc_v3302_crash.log" gives "abc".
            int end = name.lastIndexOf("_v3302_crash.log");
            if (end < 0) {
                continue;
            }
            filePaths.add(file.getAbsolutePath());
            fileNames.add(name.substring(0, end));
        }
        // The upload runs on TaskExecutor, so setup does not wait on it.
        TaskExecutor.execute(CrashReporter.createCachedCrashTask(appKey, crashDir, fileNames, filePaths));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String stack = Log.getStackTraceString(throwable);
            // Crashes whose stack trace never mentions packagePrefix are not reported, but they
            // still reach the previous handler.
            if (stack.contains(packagePrefix)) {
                TaskExecutor.execute(CrashReporter.createCrashTask(appKey, crashDir, throwable));
            }
        } catch (Throwable error) {
            // A failure while building the report is only logged, so the crash is still passed on
            // below.
            error.printStackTrace();
            Trace.e(TAG, "exception : " + Log.getStackTraceString(throwable));
        }
        // Forwarding to the saved handler keeps the platform's normal crash handling after the
        // report has been queued.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
        Trace.e(TAG, "uncaught exception : " + Log.getStackTraceString(throwable));
    }

}
