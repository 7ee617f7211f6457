// Stand-in for the NetEase IM SDK interface AbortableFuture: the SDK is not served; the type of the login's result (nothing here aborts it).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
