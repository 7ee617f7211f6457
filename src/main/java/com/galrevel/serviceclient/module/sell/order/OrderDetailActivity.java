/*
 * Shows one order's detail as a web page in a Tencent X5 WebView and links that page with native
 * code. initData reads the intent extras. onLoad then loads a blank loading page, registers the
 * "$App" bridge and asks the presenter for the order detail. The route tag from
 * getOrderDetailSucceed and the loadingOver flag from onPageFinished are shared state: whichever
 * of the two events comes second pushes the tag, token and sid into the page through
 * getDataFromNative. The page can call back through WebContrl to close the screen, navigate, or
 * build a QR code image that a Handler draws and saves to the gallery. File inputs open a
 * camera-or-album dialog, and the page's pending callback is kept in a field until
 * onActivityResult or a cancel answers it.
 */
package com.galrevel.serviceclient.module.sell.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.H5;
import com.galrevel.serviceclient.model.OrderDetail;
import com.galrevel.serviceclient.utils.BitmapUtil;
import com.galrevel.serviceclient.utils.IntentUtil;
import com.galrevel.serviceclient.utils.PermissionUtil;
import com.galrevel.serviceclient.utils.StringUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.io.FileNotFoundException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.song.lib.qrcode.ZXingEncode;

public class OrderDetailActivity extends ProgressActivity<OrderDetailPresenter> implements OrderDetailContract.IView, PermissionUtil.PermissionListener {

    /**
     * Builds the launch intent with the order id, client name and title; a non-null title later
     * becomes the fixed header text in initData.
     */
    public static void start(Context context, long id, String clientName, String title) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("clientName", clientName);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView titleview;
    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.pb_downloading)
    ProgressBar progressBar;

    /**
     * Becomes true once the loading page has finished; getOrderDetailSucceed only pushes data to
     * the page after that.
     */
    private boolean loadingOver;


    private String baseUrl = Constant.BASE_H5_URL;  // 基础路径
    /**
     * onPageFinished compares each finished URL to this exact string, so the data push only
     * happens when the finished URL matches it character for character.
     */
    private String baseLoadingUrl = baseUrl + "/loading"; // 空白页

    /**
     * Recorded by shouldOverrideUrlLoading for every http or https link the web view keeps loading
     * itself.
     */
    protected String currenUrl;        // 当前网页的Url
    /**
     * Relative page route chosen from the order detail; it stays null until the presenter answers,
     * which is how onPageFinished tells whether the data has arrived.
     */
    protected String tag;
    private long id;
    private String clientName;


    /**
     * Once true, page titles reported by the web view no longer replace the header text.
     */
    private boolean finalTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_h5;
    }

    /**
     * Hides the base toolbar, wires the back arrow to finish, and sets up the web view before any
     * page is loaded.
     */
    @Override
    protected void initView() {
        toolbar.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings webSettings = webView.getSettings();
        //启用JS
        webView.getSettings().setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBredge_");
        webView.removeJavascriptInterface("accessibility");

        webView.removeJavascriptInterface("accessibilityTraversal");

        //设置支持LocalStorage
        webSettings.setDomStorageEnabled(true);

        // 设置 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        String userAgent = webView.getSettings().getUserAgentString();
        // Every request carries the default user agent with "; QS" appended.
        webView.getSettings().setUserAgentString(userAgent + "; QS");
        if (Build.VERSION.SDK_INT >= 21) {
            // 0: 允许混合内容
            webView.getSettings().setMixedContentMode(0);
        }
        // 开启 适应屏幕 加载
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setAppCacheEnabled(false);
        // Network images stay blocked until the first page finishes, when onPageFinished turns
        // them back on.
        webView.getSettings().setBlockNetworkImage(true);
        webView.loadData("", "text/html", "UTF-8");

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing id extra falls back to 0, and that value is still sent to the presenter.
            id = intent.getLongExtra("id", 0);
            clientName = intent.getStringExtra("clientName");
            if (intent.getStringExtra("title")!=null)
                setFinalTitle(intent.getStringExtra("title"));
        }

        // Must run after the extras are read, because onLoad passes id to the presenter.
        onLoad();

    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void onLoad() {
        // The page load and the detail request run side by side, so the detail may arrive before
        // or after the loading page finishes; both orders are handled through tag and loadingOver.
        webView.loadUrl(baseLoadingUrl);
        webView.addJavascriptInterface(new WebContrl(this, webView), "$App");
        presenter.getOrderDetail(id);
    }

    /**
     * 订单详情
     *
     * @param result
     */
    @Override
    public void getOrderDetailSucceed(OrderDetail result) {
        // Each link is null-checked first; an audit status of 12 selects the shopping route, and
        // anything else, including a null result, selects the order detail route.
        if (result!=null&&result.getOrdersMap()!=null&&result.getOrdersMap().getAuditstatus() == 12) {
            tag = "/shopping?type=refine&id=" + id;
        } else {
            // The client name is URL-encoded, e.g. id 42 and client name "A&B" give
            // "/order/detail?id=42&companyName=A%26B".
            tag = "/order/detail?id=" + id + "&companyName=" + Uri.encode(clientName);
        }
        // When the loading page is still running, only tag is stored here; onPageFinished sends it
        // once that page completes.
        if (loadingOver) {
            H5 h5Data = new H5(tag, UserInfoSPUtil.getToken(), UserInfoSPUtil.getSid());
            // 转义反斜杠和单引号，保证能放进JS的单引号字符串
            String json = JSONArray.toJSONString(h5Data).replace("\\", "\\\\").replace("'", "\\'");
            // The JavaScript return value is ignored; the loading page must define
            // getDataFromNative for the data to land.
            webView.evaluateJavascript("javascript:getDataFromNative('" + json + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }

    @Override
    public void showLoading(String str) {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Exposed to page scripts as "$App". JavaScript calls may arrive off the main thread, so the
     * methods that touch views hand their work over through runOnUiThread or the handler.
     */
    public class WebContrl {
        private Context context;
        WebView mWebView;

        public WebContrl(Context context, WebView webView) {
            this.context = context;
            this.mWebView = webView;
        }

        @JavascriptInterface
        public void finish() {
            ((Activity) context).finish();
        }

        @JavascriptInterface
        public void toastMessage(String message) {
            Log.i("toastMessage", "传递过来的值是： " + message);
        }

        @JavascriptInterface
        public void newUrl(String jsonData) {
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            final String path = jsonObject.getString("path");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(baseUrl+path);
                }
            });
        }

        @JavascriptInterface
        public void save(String jsonData){
            JSONObject jsonObject = JSONObject.parseObject(jsonData);
            String qrUrl = jsonObject.getString("qrUrl");
            String goodsName = jsonObject.getString("goodsName");
            String money = jsonObject.getString("money");
            String companyName = jsonObject.getString("companyName");
            Message message = new Message();
            Bundle data = new Bundle();
            data.putString("qrUrl",qrUrl);
            data.putString("goodsName",goodsName);
            data.putString("money",money);
            data.putString("companyName",companyName);
            message.setData(data);
            message.what = CREATE;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void getDataFormVue(String message) {
            Log.i("toastMessage", "传递过来的值是： " + message);
        }


    }

    /**
     * Passes each page event to the activity method with the same name, which holds the actual
     * behavior.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            OrderDetailActivity.this.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            OrderDetailActivity.this.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            OrderDetailActivity.this.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return OrderDetailActivity.this.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return OrderDetailActivity.this.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return OrderDetailActivity.this.onJsPrompt(view, url, message, defaultValue, result);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "*/*");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            mUploadMessage = uploadMsg;
            nowResultCode = FILECHOOSER_RESULTCODE;
            try {
                if (chooseForType(acceptType)) {
                    return;
                }
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(acceptType);
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            nowResultCode = FILECHOOSER_RESULTCODE_FOR_ANDROID_5;
            mUploadMessage5 = filePathCallback;
            try {
                Intent intent = fileChooserParams.createIntent();
                String type;
                if (intent == null) {
                    type = fileChooserParams.getAcceptTypes()[0];
                } else {
                    type = intent.getType();
                }

                if (chooseForType(type)) return true;

                if (intent == null) {
                    return false;
                }

                startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
                return false;
            }
            return true;
        }
    }


    /**
     * Passes navigation and page events to the activity; the resource-request error overload does
     * nothing.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return OrderDetailActivity.this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            OrderDetailActivity.this.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            OrderDetailActivity.this.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            OrderDetailActivity.this.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        }
    }


    @SuppressLint("JavascriptInterface")
    protected void loadJs(final String code) {
        Log.e("WebView.loadJs", code);
        runOnUiThread(new Runnable() {
            @Override
            @SuppressLint("NewApi")
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(code, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            valueCallback(code, value);
                        }
                    });
                } else {
                    webView.loadUrl(code);
                }
            }
        });
    }

    /**
     * 加载js后的返回值在这里判断
     */
    public void valueCallback(String code, String value) {
    }


//************************************************************************
    // Plugin

    protected void setFinalTitle(String title) {
        titleview.setText(title);
        finalTitle = true;
    }

    /**
     * Only makes the status bar spacer visible.
     */
    protected void addStatusbarHeight() {
        vBar.setVisibility(View.VISIBLE);
    }


    /**
     * Uses webView.getTitle() instead of the title argument, and does nothing once a fixed title
     * has been set.
     */
    public void onReceivedTitle(WebView view, String title) {
        if (!finalTitle) {
            titleview.setText(webView.getTitle());

        }
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    /**
     * At 100 the bar fades out and is hidden; any lower value shows it again, so every new page
     * load brings it back.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            progressBar.setAnimation(animation);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning true tells the web view the alert is handled here; the dialog cannot be dismissed
     * without OK, and OK confirms the JsResult so the page's alert call can return.
     */
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    /**
     * Returning false leaves confirm and prompt dialogs to the web view's default handling.
     */
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    // Activity
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("WebView.Loading", url);
        if (url == null) {
            return false;
        }

        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                currenUrl = url;
                return false;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            // When no installed app handles the scheme, returning true still stops the web view
            // from trying to load the URL itself.
            return true;
        }
    }

    /**
     * Runs for every finished page and turns network images back on each time; only the loading
     * page sets loadingOver and may push the data.
     */
    public void onPageFinished(WebView view, String url) {
        webView.getSettings().setBlockNetworkImage(false);
        if (url.equals(baseLoadingUrl)) {
            loadingOver = true;
            // An empty tag means the detail has not arrived yet; getOrderDetailSucceed will push
            // it later because loadingOver is now true.
            if (!StringUtil.isEmpty(tag)) {
                H5 h5Data = new H5(tag, UserInfoSPUtil.getToken(), UserInfoSPUtil.getSid());
                // 转义反斜杠和单引号，保证能放进JS的单引号字符串
                String json = JSONArray.toJSONString(h5Data).replace("\\", "\\\\").replace("'", "\\'");
                webView.evaluateJavascript("javascript:getDataFromNative('" + json + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        }
        webView.removeJavascriptInterface("searchBoxJavaBredge_");
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the web history first, and only closes the activity when
        // there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the activity's own teardown.
        webView.destroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     以下为相机、相册选择
     */

    public final static int FILECHOOSER_RESULTCODE = 5173;

    /**
     * Request code for the Uri-array callback used by onShowFileChooser.
     */
    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    /**
     * Holds the request code of whichever chooser is pending, so the camera and album paths report
     * under the matching code.
     */
    private int nowResultCode;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Null when the user cancelled or no intent came back.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) return;

            // A camera result with no Uri but a "data" bitmap extra is saved as a JPEG under
            // Constant.mediaPath, named by the "yyyyMMdd_hhmmss" pattern, and then passed to the
            // page as a file URI. Only this array branch handles such a bitmap.
            if (data != null && data.getData() == null && data.getExtras() != null && data.getExtras().get("data") != null) {//相机返回到数据
                String fileType = ".jpg";
                String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + fileType;
                String filePath = Constant.mediaPath + "/" + fileName;
                BitmapUtil.saveBitmap((Bitmap) (data.getExtras().get("data")), filePath);
                mUploadMessage5.onReceiveValue(new Uri[]{Uri.parse("file://" + filePath)});
            } else {
                // parseResult turns the result code and intent into a Uri array, or null when
                // nothing was chosen.
                mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            }

            // Clearing the callback marks this request as answered, so the page is free to open
            // another chooser.
            mUploadMessage5 = null;
        }
    }

    private boolean chooseForType(String acceptType) {
        if (acceptType == null) return false;
        if (acceptType.startsWith("image")) {
            popSelect(0);
            return true;
        } else if (acceptType.startsWith("video")) {
            popSelect(1);
            return true;
        }
        return false;
    }

    /**
     * The first item asks for camera permission (plus audio for video), and the capture itself
     * starts in onPermissionSucceed. The second item opens the album picker under nowResultCode.
     * Cancelling the dialog answers the page with no file.
     */
    private void popSelect(final int type) {
        String takeType = type == 0 ? "拍照" : "录像";
        final String[] items = {takeType, "从相册中选择"};

        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            if (type == 0)
                                PermissionUtil.requestPermission(OrderDetailActivity.this, REQUESTCODE_CAMERA, OrderDetailActivity.this, Manifest.permission.CAMERA);
                            else
                                PermissionUtil.requestPermission(OrderDetailActivity.this, REQUESTCODE_CAMERA2, OrderDetailActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    type == 0 ? "image/*" : "video/*");
                            startActivityForResult(intent, nowResultCode);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelUploads();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Permission request codes that tell photo capture apart from video capture in
     * onPermissionSucceed.
     */
    private final int REQUESTCODE_CAMERA = 5201;
    private final int REQUESTCODE_CAMERA2 = 5202;

    @Override
    public void onPermissionSucceed(int requestCode, List<String> perms) {
        if (requestCode == REQUESTCODE_CAMERA) {
            IntentUtil.startActionImage(this, null, nowResultCode);
        }
        if (requestCode == REQUESTCODE_CAMERA2) {
            IntentUtil.startActionVideo(this, null, nowResultCode);
        }
    }

    @Override
    public void onPermissionFailed(int requestCode, List<String> perms) {
        cancelUploads();
    }

    /** Answers the page's pending file choosers with no file, so later file inputs open again. */
    private void cancelUploads() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessage5 != null) {
            mUploadMessage5.onReceiveValue(null);
            mUploadMessage5 = null;
        }
    }

    /**
     * Handler message codes: CREATE draws the QR layout and SAVE captures it.
     */
    private final int CREATE = 111;
    private final int SAVE = 112;

    /**
     * Created during field initialization on the main thread, so it handles its messages there,
     * where the view updates must happen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE:
                    Bundle data = msg.getData();
                    createQrCode(data.getString("qrUrl"),data.getString("goodsName"),
                            data.getString("money"),data.getString("companyName"));
                    break;
                case SAVE:
                    saveQrCode();
                    break;
                default:
                    break;
            }
        }
    };

    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    /**
     * Fills the three labels and draws the QR code with the app logo into qrCode, then schedules
     * SAVE 500 ms later so the updated views can be drawn before llQrCode is captured.
     */
    private void createQrCode(String qrUrl,String goodsName,String money,String companyName) {
        tvGoodsName.setText(String.format("商品名称：%s",goodsName));
        tvMoney.setText(String.format("订单金额：%s",money));
        tvCompanyName.setText(String.format("公司名称：%s",companyName));
        ZXingEncode.createQRCode(qrUrl, qrCode, BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
        handler.sendEmptyMessageDelayed(SAVE,500);
    }

    /**
     * After storage permission, captures llQrCode into "qrcode_<millis>.jpg" under
     * Constant.mediaPath, inserts it into MediaStore and asks the media scanner to index the file.
     * A FileNotFoundException from the insert is only printed, and the success toast still
     * follows, since it depends on shotView alone.
     */
    private void saveQrCode() {
        PermissionUtil.requestRationalePermission(this, new PermissionUtil.PermissionListener() {
            @Override
            public void onPermissionSucceed(int requestCode, List<String> perms) {
                //截图
                String fileName = "qrcode_" + System.currentTimeMillis() + ".jpg";
                boolean isSuccess = BitmapUtil.shotView(llQrCode , Constant.mediaPath + "/" + fileName);
                if (isSuccess) {
                    String path = Constant.mediaPath + "/" + fileName;
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(), path, fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // 最后通知图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Constant.mediaPath + "/" + fileName)));
                    ToastUtils.show("保存成功");
                } else {
                    ToastUtils.show("保存失败");
                }
            }

            @Override
            public void onPermissionFailed(int requestCode, List<String> perms) {
                // A refused storage permission skips the capture and only shows this message.
                ToastUtils.show("您拒绝了SD卡权限,应用将无法正常使用!");
            }
        }, PermissionUtil.SDCARD);
    }
}
