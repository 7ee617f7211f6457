package com.galrevel.serviceclient.module.sell.order;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;

/**
 * Steps of the H5 tests. Robolectric's WebView loads no page and runs no script: a test checks the URL loaded
 * and the "$App" bridge registered, plays the page's part by calling the bridge, and reports the loading page
 * finished to the app's client as the engine would.
 */
final class H5Steps {
    private H5Steps() {}

    /** The framework WebView inside the X5 view R.id.webview of this screen. */
    static WebView web(View root) {
        return (WebView) ((android.view.ViewGroup) root.findViewById(R.id.webview)).getChildAt(0);
    }

    static Object bridge(WebView web) {
        return shadowOf(web).getJavascriptInterface("$App");
    }

    /** Tells the app's client the last loaded page finished and returns the script it then runs. */
    static String pageFinished(WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppTestBase.waitUntil(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        return shadowOf(web).getLastEvaluatedJavascript();
    }
}
