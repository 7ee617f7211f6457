// Stand-in for the X5 (TBS) interface JsResult: the X5 engine is a downloaded native browser
// core; here it answers a dialog of the framework WebView the stand-in WebView wraps.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();

    void cancel();
}
