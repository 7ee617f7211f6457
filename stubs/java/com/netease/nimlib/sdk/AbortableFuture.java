// Stand-in for the NetEase IM SDK interface AbortableFuture: the SDK is not served; in-process operations finish at once, so abort only reports whether the result was still undelivered.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
