// Stand-in for the NRTC SDK class CrashReporter (NetEase): the SDK and its crash server are not available;
// a crash is written to "<time>_v3302_crash.log" in the crash directory, and cached reports are handed to the
// log (the only reporting channel here) and then removed.
package com.netease.nrtc.crash;

import android.util.Log;

import com.netease.yunxin.base.trace.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    static Runnable createCrashTask(final String appKey, final String crashDir, final Throwable throwable) {
        final String text = "appKey=" + appKey + "\n" + Log.getStackTraceString(throwable);
        return new Runnable() {
            @Override
            public void run() {
                File file = new File(crashDir, System.currentTimeMillis() + "_v3302_crash.log");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    Trace.e(TAG, "cannot write " + file + ": " + e);
                }
            }
        };
    }

    static Runnable createCachedCrashTask(final String appKey, final String crashDir, final List<String> fileNames,
                                          final List<String> filePaths) {
        return new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < filePaths.size(); i++) {
                    File file = new File(filePaths.get(i));
                    try {
                        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                        Trace.e(TAG, "crash report " + fileNames.get(i) + " (" + appKey + ", " + crashDir + "):\n" + text);
                        if (!file.delete()) {
                            Trace.e(TAG, "cannot remove " + file);
                        }
                    } catch (IOException e) {
                        Trace.e(TAG, "cannot read " + file + ": " + e);
                    }
                }
            }
        };
    }
}
