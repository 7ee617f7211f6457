// Stand-in for AppUpdate's DownloadManager (pre-4.x fluent API): AppUpdate is not served. download()
// asks the user with a dialog showing the version and description ("升级" / "取消"); "升级" fetches
// the apk with HttpURLConnection into the app's cache dir on a background thread, showing progress in
// a notification with the small icon, then offers the file to the installer (ACTION_VIEW).
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static final String CHANNEL = "appUpdate";
    private static final int NOTIFY_ID = 1011;
    private static DownloadManager instance;

    private Context context;
    private String apkName;
    private String apkUrl;
    private String apkDescription;
    private String apkVersionName;
    private int apkVersionCode;
    private int smallIcon;
    private volatile boolean downloading;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        instance.context = context;
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    /** The new version's code; the update is offered only when it is above the installed one. */
    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void download() {
        if (downloading || apkUrl == null || apkUrl.isEmpty()) {
            return;
        }
        if (apkVersionCode <= installedVersionCode()) {
            return;
        }
        // A plain AlertDialog with fixed Chinese button texts stands in for AppUpdate's own update
        // dialog.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本" + (apkVersionName == null ? "" : " " + apkVersionName))
                .setMessage(apkDescription)
                .setNegativeButton("取消", null)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        start();
                    }
                })
                .show();
    }

    private long installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void start() {
        downloading = true;
        final Context app = context.getApplicationContext();
        final String url = apkUrl;
        final File target = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(),
                apkName == null || apkName.isEmpty() ? "update.apk" : apkName);
        final Handler main = new Handler(Looper.getMainLooper());
        notifyProgress(app, -1);
        // The download runs on a bare thread inside this process. AppUpdate hands the download to
        // its DownloadService instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = fetch(app, url, target);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        notificationManager(app).cancel(NOTIFY_ID);
                        if (ok) {
                            install(app, target);
                        }
                    }
                });
            }
        }, "apk-download").start();
    }

    private boolean fetch(Context app, String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                Log.e(TAG, "download failed: HTTP " + connection.getResponseCode() + " for " + url);
                return false;
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyProgress(app, percent);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static NotificationManager notificationManager(Context app) {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** percent -1: size unknown. */
    private void notifyProgress(Context app, int percent) {
        NotificationManager manager = notificationManager(app);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(app, CHANNEL);
        } else {
            builder = new Notification.Builder(app);
        }
        builder.setSmallIcon(smallIcon != 0 ? smallIcon : android.R.drawable.stat_sys_download)
                .setContentTitle(apkName)
                .setContentText(percent < 0 ? "正在下载" : "正在下载 " + percent + "%")
                .setProgress(100, Math.max(percent, 0), percent < 0)
                .setOngoing(true);
        manager.notify(NOTIFY_ID, builder.build());
    }

    private static void install(Context app, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            app.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or file URIs refused by the platform: the apk stays in the cache dir.
            Log.e(TAG, "cannot open installer for " + apk, e);
        }
    }
}
