// Stand-in for the X5 (TBS) interface ValueCallback: the X5 engine is a downloaded native browser
// core; as in X5 it is a framework ValueCallback, so it is handed to android.webkit directly.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
