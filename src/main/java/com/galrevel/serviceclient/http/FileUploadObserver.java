/*
 * Wraps an RxJava DisposableObserver for file uploads. The optional view shows a loading message
 * when the subscription starts and hides it on success, error or completion, while subclasses
 * receive the payload, the failure and progress percentages. Progress reaches onProgressChange
 * from any thread and is throttled to one update per 500 ms window. Each accepted update is posted
 * to a main-looper Handler, so onProgress and the view's loading text change on the main thread.
 */
package com.galrevel.serviceclient.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galrevel.serviceclient.base.IBaseView;

import io.reactivex.observers.DisposableObserver;

public abstract class FileUploadObserver<T> extends DisposableObserver<T> {
    private IBaseView view = null;
    public FileUploadObserver() {
    }
    public FileUploadObserver(IBaseView view) {
        this.view = view;
    }
    @Override
    protected final void onStart() {
        super.onStart();
        if (view != null) {
            view.showLoading("上传中...");
        }
    }

    @Override
    public void onNext(T data) {
        // The subclass callback runs before the loader is hidden, and onComplete hides it again,
        // so hideLoading can run twice for one upload.
        onUpLoadSuccess(data);
        if (view != null) {
            view.hideLoading();
        }

    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * 上传成功的回调
     */
    public abstract void onUpLoadSuccess(T data);

    public abstract void onProgress(int progress);

    /**
     * 上传失败回调
     */
    public abstract void onUpLoadFail(Throwable e);
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1111) {
                onProgress(msg.arg1);
                if (view != null) {
                    Log.d("progress", "弹出进度条" + msg.arg1);
                    view.showLoading(String.format("上传中 %d%%", msg.arg1));
                }
            }

        }
    };

    private volatile boolean isLock = false;
    /**
     * 防止频繁更新造成View卡顿，在500毫秒之内的进度都舍弃
     */
    public synchronized void onProgressChange(long current, long total) {
        // Only the first call in a window gets through; later calls return without doing anything
        // until the timer thread clears isLock.
        if (!isLock) {
            isLock = true;
            // Example: current 512 and total 2048 give 512*100/2048 = 25. Total must be non-zero,
            // or the long division throws ArithmeticException.
            int progress = (int) (current * 100 / total);
            Message msg = new Message();
            msg.what = 1111;
            msg.arg1 = progress;
            handler.sendMessage(msg);
            // Releases the lock 500 ms later on a separate thread. After an update is sent at 0
            // ms, calls at 100 ms and 400 ms are dropped, and the first call after the release is
            // sent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    isLock = false;
                }
            }).start();

        }
    }
}
