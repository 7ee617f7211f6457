// Stand-in for the NetEase IM SDK interface RequestCallback: the SDK is not served; results come from the in-process IM core.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
