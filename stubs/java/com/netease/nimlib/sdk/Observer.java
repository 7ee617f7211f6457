// Stand-in for the NetEase IM SDK interface Observer: the SDK is not served; events come from the in-process IM core.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
