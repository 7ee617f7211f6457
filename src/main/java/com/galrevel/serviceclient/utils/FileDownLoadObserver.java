package com.galrevel.serviceclient.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Download subscriber: saveFile writes the response to disk (on the calling thread) and reports
 * progress on the main thread; the saved result arrives in onDownLoadSuccess, errors in
 * onDownLoadFail.
 */
public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onNext(T t) {
        onDownLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /**
     * progress: bytes written so far; total: the body's length.
     */
    public abstract void onProgress(int progress, long total);

    /**
     * Writes the body to destFileDir/destFileName (creating the folder) and returns the file.
     */
    public File saveFile(ResponseBody responseBody, String destFileDir, String destFileName) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + destFileDir);
        }
        File file = new File(dir, destFileName);
        final long total = responseBody.contentLength();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = responseBody.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long written = 0;
            long lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // Reported once per whole percent, so the main thread is not flooded.
                if (total > 0 && written * 100 / total != lastPercent) {
                    lastPercent = written * 100 / total;
                    final int progress = (int) written;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(progress, total);
                        }
                    });
                }
            }
            out.flush();
            return file;
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            responseBody.close();
        }
    }
}
