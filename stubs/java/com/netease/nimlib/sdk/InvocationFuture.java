// Stand-in for the NetEase IM SDK interface InvocationFuture: the SDK is not served; the result is delivered on the main thread.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
