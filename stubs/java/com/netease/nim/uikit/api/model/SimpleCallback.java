// Stand-in for the NetEase IM UIKit interface SimpleCallback: the UIKit is not served as a library.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
