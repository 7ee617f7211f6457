// Part of the stand-in for the NetEase IM SDK (not served): result holder behind InvocationFuture/AbortableFuture; the callback runs on the main thread once both result and callback are there.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public final class ImFuture<T> implements AbortableFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean dispatched;
    private int code;
    private T result;
    private Throwable error;

    static <T> ImFuture<T> succeeded(T value) {
        ImFuture<T> f = new ImFuture<>();
        f.success(value);
        return f;
    }

    static <T> ImFuture<T> failed(int code) {
        ImFuture<T> f = new ImFuture<>();
        f.fail(code);
        return f;
    }

    void success(T value) {
        finish(ResponseCode.RES_SUCCESS, value, null);
    }

    void fail(int code) {
        finish(code, null, null);
    }

    void exception(Throwable t) {
        finish(ResponseCode.RES_EXCEPTION, null, t);
    }

    private synchronized void finish(int code, T value, Throwable t) {
        if (done) {
            return;
        }
        done = true;
        this.code = code;
        this.result = value;
        this.error = t;
        dispatch();
    }

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        dispatch();
    }

    private void dispatch() {
        if (!done || callback == null || dispatched) {
            return;
        }
        dispatched = true;
        final RequestCallback<T> cb = callback;
        final int c = code;
        final T r = result;
        final Throwable e = error;
        Dispatch.post(new Runnable() {
            @Override
            public void run() {
                if (c == ResponseCode.RES_SUCCESS) {
                    cb.onSuccess(r);
                } else if (e != null) {
                    cb.onException(e);
                } else {
                    cb.onFailed(c);
                }
            }
        });
    }
}
