/*
 * Shows the user agreement or the privacy policy in a WebView from the smtt SDK. onPostCreate sets
 * the layout, binds the views, and then runs initView before initData. initView sets up the back
 * button and WebView settings; initData picks the page from the "type" extra. The loading hooks do
 * nothing, and the WebView is destroyed before the superclass teardown.
 */
package com.galrevel.serviceclient.module.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.my_web)
    WebView myWeb;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Binding must follow setContentView, and initView must precede initData, so the client and
     * settings are in place before the first page loads.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected void initView(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
    }

    protected void initData(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // A bundle without "type" gives null, and a switch on a null String throws
            // NullPointerException. Values other than "1" and "2" leave the title and page empty.
            String type = bundle.getString("type");
            switch (type){
                case "1":
                    tvTitle.setText("用户协议");
                    myWeb.loadUrl("https://app.example/mobile/view/agreement.html?type=service");
                    break;
                case "2":
                    tvTitle.setText("隐私政策");
                    myWeb.loadUrl("https://app.example/mobile/view/privacy.html?type=service");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化配置信息
     */
    private void initWebView() {
        WebSettings webSettings = myWeb.getSettings();
        // Pages may run JavaScript and open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        myWeb.setWebViewClient(new WebViewClient() {
            // Every link is loaded in this same WebView and true is returned, so navigation stays
            // on this screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy while the field still refers to it.
        if (myWeb != null){
            myWeb.destroy();
        }
        super.onDestroy();
    }
}
