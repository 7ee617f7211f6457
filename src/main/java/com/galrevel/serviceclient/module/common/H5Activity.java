package com.galrevel.serviceclient.module.common;

import android.Manifest;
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
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.galrevel.serviceclient.base.BaseActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.H5;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.utils.BitmapUtil;
import com.galrevel.serviceclient.utils.GlideEngine;
import com.galrevel.serviceclient.utils.PermissionUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.song.lib.qrcode.ZXingEncode;

public class H5Activity extends BaseActivity implements PermissionUtil.PermissionListener {
    /**
     * Handler message codes: CREATE carries a Bundle with the four QR fields, while SAVE carries
     * no data and is only posted by createQrCode.
     */
    private final int CREATE = 111;
    private final int SAVE = 112;
    /**
     * initData overwrites this with the "tag" extra, so this default only remains when there is no
     * intent.
     */
    protected String url = "http://www.company.example";

    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    /**
     * Request codes that onActivityResult dispatches on, one for the older single-Uri chooser
     * callback and one for the Uri[] callback.
     */
    public static final int FILECHOOSER_RESULTCODE         = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
    /**
     * The page's pending file chooser callbacks. Each is set when the page opens a file input and
     * set back to null once a value has been delivered, either in onActivityResult or in
     * cancelUploads.
     */
    private ValueCallback<Uri>     mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;

    private String baseUrl = Constant.BASE_H5_URL;
    private String baseLoadingUrl = baseUrl+"/loading";
    /**
     * The string passed to start(); it is sent back to the page inside the H5 payload once the
     * loading page finishes.
     */
    protected String tag;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView titleview;
    @BindView(R.id.v_bar)
    View vBar;
    @BindView(R.id.webview)
    public WebView webView;

    @BindView(R.id.pb_downloading)
    ProgressBar progressBar;

    @BindView(R.id.fl_top)
    FrameLayout flTop;

    /**最后一次改变后的url*/
    protected String currenUrl;

    /**
     * Once setFinalTitle has run, onReceivedTitle stops replacing the header text with page
     * titles.
     */
    private boolean finalTitle;
    /**
     * Holds whichever chooser request code the latest chrome callback set, so that popSelect's
     * gallery intent returns to the matching branch of onActivityResult.
     */
    private int nowResultCode;

    /**
     * Created during field initialisation on the UI thread, so it handles messages on the main
     * looper. This lets bridge calls, which run on a WebView thread, touch views safely.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CREATE:
                    Bundle bundle = msg.getData();
                    // Any key missing from the page's JSON arrives here as null, and createQrCode
                    // then prints it as the text "null".
                    createQrCode(bundle.getString("qrUrl"),bundle.getString("goodsName"),bundle.getString("money"),bundle.getString("companyName"));
                    break;
                case SAVE:
                    saveQrCode();
                    break;
            }
        }
    };

    /**
     * Sets only the "tag" extra, so a screen started this way takes its title from the page.
     */
    public static void start(Context context, String tag) {
        Intent starter = new Intent(context, H5Activity.class);
        starter.putExtra("tag", tag);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        // Binding must happen before initData, because setFinalTitle writes to titleview.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews();

        // Replaces the blank page that initViews loaded. The real content is chosen by the loading
        // page after it receives the getDataFromNative payload.
        webView.loadUrl(baseLoadingUrl);

        webView.addJavascriptInterface(new WebContrl(this, webView),"$App");
    }

    protected void initData(Bundle savedInstanceState){
        Intent intent = getIntent();
        if (intent != null) {
            tag = intent.getStringExtra("tag");
            url = tag;
            // The "title" extra is optional; when it is present, the header keeps that text for
            // the whole session.
            if (intent.getStringExtra("title")!=null){
                setFinalTitle(intent.getStringExtra("title"));
            }
        }
    }

    protected void initViews(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.this.finish();
            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Drops these three interface names from the page's JavaScript scope before any page
        // loads.
        webView.removeJavascriptInterface("searchBoxJavaBredge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.getSettings().setDomStorageEnabled(true);
        // With LOAD_NO_CACHE, every load goes to the network instead of the HTTP cache.
        webView .getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String userAgent = webView.getSettings ().getUserAgentString ();
        // Appends "; QS" to the stock user agent so the pages can tell they are running inside
        // this app.
        webView.getSettings().setUserAgentString(userAgent + "; QS");
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(0);//允许webview混合加载
        }
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // 不允许访问本地文件
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUseWideViewPort(false);
        // 关闭缓存
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setAppCacheEnabled(false);
        // 允许图片下载
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadData("", "text/html", "UTF-8");
    }

    protected void addStatusbarHeight(){
        // Only makes the status-bar spacer visible; it is not called within this class, so
        // subclasses use it.
        vBar.setVisibility(View.VISIBLE);
    }

    protected void setFinalTitle(String title){
        titleview.setText(title);
        finalTitle = true;
    }

    /**
     * Posts to the UI thread, because WebView calls must run there. From KitKat on, it uses
     * evaluateJavascript and passes the result to valueCallback. Older devices go through loadUrl,
     * which returns nothing and needs code to carry the "javascript:" prefix.
     */
    protected void loadJs(final String code){
        Log.e("WebView.loadJs", code);
        runOnUiThread(new Runnable() {
            @Override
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
     * 执行后的回调
     * @param code
     * @param value
     */
    public void valueCallback(String code, String value){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK first answers both pending callbacks with null. For the two
        // chooser codes, the branches below then find a null field and return. For example, a
        // cancelled system chooser ends right after cancelUploads.
        if (resultCode != RESULT_OK) {
            cancelUploads();
        }

        // result is null for a cancelled result or a missing Intent. It is used only by the
        // single-Uri branch.
        Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null)
                return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (mUploadMessage5 == null)
                return;
            // Some camera apps return only a thumbnail Bitmap under the "data" extra and no Uri.
            // That Bitmap is saved as a timestamp-named JPEG under Constant.mediaPath, and its
            // file Uri is handed to the page.
            if(data!=null&&data.getData()==null&&data.getExtras()!=null&&data.getExtras().get("data")!=null){
                String filename = (String) DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
                filename += ".jpg";
                String photoPath = Constant.mediaPath + "/" + filename;
                BitmapUtil.saveBitmap((Bitmap) data.getExtras().get("data"),photoPath);
                mUploadMessage5.onReceiveValue(new Uri[]{Uri.fromFile(new File(photoPath))});
            }else {
                // parseResult turns the chooser's returned Intent into the Uri array that the page
                // expects.
                mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            }
            mUploadMessage5 = null;
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {//选择照片
            if (mUploadMessage5 == null && mUploadMessage == null)
                return;
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> paths  = new ArrayList();

            // Picks one path per item: crop-only gives the crop path, any compressed item gives
            // the compressed path, and anything else gives the original path.
            for (LocalMedia media : selectList) {
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                paths.add(path);
            }
            // Only the first path is delivered, and it goes to whichever callbacks are pending.
            // With no selected paths, nothing is delivered here.
            if (paths.size() > 0) {
                if (mUploadMessage != null) {
                    String imgUrl = paths.get(0);
                    Uri result2 = Uri.fromFile(new File(imgUrl));
                    mUploadMessage.onReceiveValue(result2);
                    mUploadMessage = null;
                }
                if (mUploadMessage5!=null) {
                    Log.d("path-----", "path---"+paths.get(0));
                    String imgUrl = paths.get(0);
                    Uri result2 = Uri.fromFile(new File(imgUrl));
                    mUploadMessage5.onReceiveValue(new Uri[]{result2});
                    mUploadMessage5 = null;
                }
            }
        }
    }

    private boolean chooseForType(String accept){
        if (accept == null ) {
            return false;
        }else if (accept.startsWith("image")){
            PermissionUtil.requestPermission(this, REQUESTCODE_CAMERA, this, Manifest.permission.CAMERA);
        }else if (accept.startsWith("video")) {
            return false;
        }else {
            return false;
        }
        return true;
    }

    /**
     * type 0 means photo and any other value means video. The first item asks for CAMERA (plus
     * RECORD_AUDIO for video). The second opens a gallery pick using nowResultCode as the request
     * code. Cancelling the dialog answers the pending callbacks with null.
     */
    private void popSelect(final int type){
        final String[] strings = new String[]{type==0?"拍照":"录像","从相册中选择"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which==0){
                    if (type==0) {
                        PermissionUtil.requestPermission(H5Activity.this, REQUESTCODE_CAMERA, H5Activity.this, Manifest.permission.CAMERA);
                    }else {
                        PermissionUtil.requestPermission(H5Activity.this, REQUESTCODE_CAMERA2, H5Activity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                    }
                }else {
                    Intent intent = new Intent(Intent.ACTION_PICK,null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type==0? "image/*":"video/*");
                    startActivityForResult(intent, nowResultCode);
                }
            }
        };
        builder.setItems(strings,listener);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelUploads();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Both codes lead to the same image gallery, because onPermissionSucceed does not look at
     * requestCode.
     */
    private final int REQUESTCODE_CAMERA        = 5201;
    private final int REQUESTCODE_CAMERA2        = 5202;

    /**
     * Whichever permission request succeeded, this opens PictureSelector for one image with a
     * camera tile and compression on. The result comes back as PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    public void onPermissionSucceed(int requestCode, List<String> perms) {
        PictureSelector.create(H5Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true)
                .maxSelectNum(1)
                .enableCrop(false)
                .isZoomAnim(true)
                .cutOutQuality(80)
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onPermissionFailed(int requestCode, List<String> perms) {
        // A denied permission would otherwise leave the page waiting, so both callbacks are
        // answered with null here.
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
     * Stores file chooser callbacks for onActivityResult, and forwards every other event to the
     * activity's public hooks.
     */
    class MyWebChromeClient extends WebChromeClient {

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "*/*");
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {
            openFileChooser(uploadMsg, acceptType, null);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            // The callback and request code are stored before any activity can start, so the
            // result path can find them.
            mUploadMessage = uploadMsg;
            nowResultCode = FILECHOOSER_RESULTCODE;
            try {
                // For image types, the field stays pending until the picker result or a permission
                // failure answers it.
                if (chooseForType(acceptType))return;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(acceptType);
                // The result comes back under FILECHOOSER_RESULTCODE and is handled by the
                // single-Uri branch.
                startActivityForResult(
                        Intent.createChooser(intent, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            } catch (ActivityNotFoundException e) {

                e.printStackTrace();
                // If no app can handle the intent, the page gets null right away so its file input
                // keeps working.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }

        /**
         * Returning true tells the WebView that the app now owns filePathCallback and will answer
         * it later.
         */
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            nowResultCode = FILECHOOSER_RESULTCODE_FOR_ANDROID_5;
            mUploadMessage5 = filePathCallback;
            try {
                // When createIntent gives no Intent, the first declared accept type is used to
                // decide whether the image flow applies.
                Intent intent = fileChooserParams.createIntent();
                String type;
                if (intent == null) {
                    type = fileChooserParams.getAcceptTypes()[0];
                }else {
                    type = intent.getType();
                }
                if (chooseForType(type))return true;

                // Without an Intent there is nothing to launch, so false is returned to the
                // WebView.
                if(intent == null) return false;
                startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
                return false;
            }
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            H5Activity.this.onProgressChanged(view,newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            H5Activity.this.onReceivedTitle(view,title);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            H5Activity.this.onReceivedIcon(webView,bitmap);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
            return H5Activity.this.onJsAlert(webView,s,s1,jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {

            return H5Activity.this.onJsConfirm(webView,s,s1,jsResult);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            return H5Activity.this.onJsPrompt(webView,s,s1, s2, jsPromptResult);
        }

    }

    public void onReceivedTitle(WebView view, String title) {
        // Reads the title from webView.getTitle() rather than from the title argument.
        if (!finalTitle) {
            titleview.setText(webView.getTitle());
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar fades out and hides. Any lower value shows it again, so each new load
        // brings the bar back.
        progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            progressBar.setAnimation(animation);
            progressBar.setVisibility(View.GONE);
        }else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
    }

    /**
     * Shows the page's alert text (s1) in a dialog that cannot be dismissed. Only pressing OK
     * calls confirm(), which releases the page's blocked alert() call. Returning true marks the
     * alert as handled by the app.
     */
    public boolean onJsAlert(WebView webView, String s, String s1, final JsResult jsResult) {
            androidx.appcompat.app.AlertDialog.Builder localBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            localBuilder.setTitle("Alert");
            localBuilder.setMessage(s1);
            localBuilder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            jsResult.confirm();
                        }
                    });
            localBuilder.setCancelable(false);
            localBuilder.create().show();
        return true;
    }

    /**
     * Returning false from both prompt and confirm leaves them to the WebView's default handling.
     */
    public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
        return false;
    }

    public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
        return false;
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return H5Activity.this.shouldOverrideUrlLoading(webView,s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            H5Activity.this.onPageStarted(webView,s,bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            H5Activity.this.onPageFinished(webView,s);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            H5Activity.this.onReceivedError(webView,errorCode,description,failingUrl);
        }

        /**
         * This override is empty, so only the older four-argument callback reaches the activity's
         * onReceivedError hook.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        }


    }

    /**
     * http and https links are recorded in currenUrl, and returning false lets the WebView load
     * them itself. Any other scheme is handed to the system as ACTION_VIEW and marked handled; for
     * example, "tel:123" opens the dialer. If no app handles it, the exception is caught and true
     * is still returned, so the link is not loaded.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, final String s) {
        Log.e("WebView.Loading", s);
        if (s == null) return false;
        try {
            if (s.startsWith("http://") || s.startsWith("https://")) {
                currenUrl = s;
            } else {
                // 非http链接交给系统处理
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }
    public void onPageFinished(WebView view, String s) {
        // Only the loading page triggers the handshake. The H5 object built from the tag, token
        // and sid is serialised to a JSON string.
        if (s.equals(baseLoadingUrl)){
            H5 h5 = new H5(tag,UserInfoSPUtil.getToken(),UserInfoSPUtil.getSid());
            String s1 = JSONArray.toJSONString(h5);
            // 转义后放入JS单引号字符串
            String escaped = s1.replace("\\", "\\\\").replace("'", "\\'");
            // Calls the getDataFromNative function defined by the loading page and ignores
            // whatever it returns.
            webView.evaluateJavascript("javascript:getDataFromNative('"+escaped+"')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    public void onReceivedError(WebView webView, int i, String s, String s1) {
    }

    /**
     * Exposed to the page as "$App". The WebView calls these methods on its own thread rather than
     * the UI thread, which is why newUrl uses runOnUiThread and save goes through the Handler.
     */
    public class WebContrl {
        private Context context;
        WebView mWebView;

        public WebContrl(Context context,WebView mWebView){
            this.context = context;
            this.mWebView = mWebView;
        }

        @JavascriptInterface
        public void finish(){
            ((Activity)context).finish();
        }

        @JavascriptInterface
        public void toastMessage(String message) { // Add a method for the javascript interface call
            Log.i("toastMessage", "传递过来的值是： " + message);
        }

        /**
         * Expects JSON like {"path":"/orders"}. The path is appended to baseUrl with no separator
         * added, so it must carry its own leading slash. A missing path appends the text "null".
         */
        @JavascriptInterface
        public void newUrl(String json){
            JSONObject jsonObject = JSONObject.parseObject(json);
            final String path = jsonObject.getString("path");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(baseUrl+path);
                }
            });
        }

        /**
         * Passes the two page names straight to NoticeManager, so other screens can react to the
         * change.
         */
        @JavascriptInterface
        public void refreshPage(String fromPage, String toPage) { // Add a method for the javascript interface call
            NoticeManager.sendNotice(fromPage, toPage);
        }

        /**
         * Parses the QR fields here on the bridge thread, then posts CREATE so that the views are
         * filled on the main thread.
         */
        @JavascriptInterface
        public void save(String json) { // Add a method for the javascript interface call
            JSONObject jsonObject = JSONObject.parseObject(json);
            String qrUrl = jsonObject.getString("qrUrl");
            String goodsName = jsonObject.getString("goodsName");
            String money = jsonObject.getString("money");
            String companyName = jsonObject.getString("companyName");
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("qrUrl", qrUrl);
            bundle.putString("goodsName", goodsName);
            bundle.putString("money", money);
            bundle.putString("companyName", companyName);
            message.setData(bundle);
            message.what = CREATE;

            handler.sendMessage(message);
        }

        /**
         * Only logs the value it receives.
         */
        @JavascriptInterface
        public void getDataFormVue(String from) { // Add a method for the javascript interface call
            Log.i("toastMessage", "传递过来的值是： " + from);
        }

    }

    /**
     * The loading hooks required by BaseActivity do nothing here, because the progress bar shows
     * page progress instead.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. The activity only handles back once there is no
        // page left to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Fills the card's labels and draws the QR code with the app logo into qrCode. It then posts
     * SAVE 500 ms later rather than saving at once, giving the updated views a chance to be drawn
     * before llQrCode is captured.
     */
    private void createQrCode(String qrUrl,String goodsName,String money,String companyName){
        tvGoodsName.setText(String.format("商品名称：%s", goodsName));
        tvMoney.setText(String.format("订单金额：%s", money));
        tvCompanyName.setText(String.format("公司名称：%s", companyName));

        ZXingEncode.createQRCode(qrUrl, qrCode
                , BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));

        handler.sendEmptyMessageDelayed(SAVE, 500);
    }

    /**
     * After storage permission is granted, this captures llQrCode to
     * mediaPath/qrcode_<millis>.jpg, registers it with MediaStore, and broadcasts a media scan so
     * galleries can see it. If MediaStore registration throws FileNotFoundException, the error is
     * only logged and the success toast still shows.
     */
    private void saveQrCode(){
        PermissionUtil.requestRationalePermission(this, new PermissionUtil.PermissionListener() {
            @Override
            public void onPermissionSucceed(int requestCode, List<String> perms) {
                String qrName = "qrcode_" + System.currentTimeMillis() + ".jpg";
                boolean saveSuccess = BitmapUtil.shotView(llQrCode,Constant.mediaPath + "/" + qrName);

                if (saveSuccess){
                    String path = Constant.mediaPath + "/" + qrName;
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(), path, qrName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + Constant.mediaPath + "/" + qrName)));

                    ToastUtils.show("保存成功");
                }else{
                    ToastUtils.show("保存失败");
                }
            }

            @Override
            public void onPermissionFailed(int requestCode, List<String> perms) {
                ToastUtils.show("您拒绝了SD卡权限,应用将无法正常使用!");
            }
        }, PermissionUtil.SDCARD);
    }

}
