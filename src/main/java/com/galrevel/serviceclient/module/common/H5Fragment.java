/*
 * Hosts a web page in a Tencent X5 WebView and connects it to the app. On first creation the
 * fragment inflates and binds its layout, reads "tag" and "url" from its arguments, configures the
 * WebView and loads a loading page under Constant.BASE_H5_URL. When that page finishes, the tag,
 * token and sid are pushed into it as JSON. The page calls back through the "$App" object to close
 * the activity, open another H5 page, or have a QR code drawn and saved to the gallery, and that
 * last job is handed to a Handler. File inputs on the page are served by a camera-or-gallery
 * dialog or the system picker, and the pending callback is kept in fields until onActivityResult
 * or a cancel answers it; fragments tagged "/order" also forward "order" notices to the page.
 */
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseFragment;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.entity.H5;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.utils.BitmapUtil;
import com.galrevel.serviceclient.utils.IntentUtil;
import com.galrevel.serviceclient.utils.PermissionUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.io.FileNotFoundException;
import java.util.List;

import org.song.lib.qrcode.ZXingEncode;

public class H5Fragment extends BaseFragment implements PermissionUtil.PermissionListener, NoticeManager.Notice {

    /**
     * Request codes that match results to the single-Uri chooser callback and to the Uri-array
     * one; nowResultCode holds whichever is pending.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.pb_downloading)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Kept across onCreateView calls, so the layout, bindings and WebView are built once and a
     * returning fragment reuses them.
     */
    protected View view;
    protected String tag;
    private String url;

    private final int CREATE = 111;
    private final int SAVE = 112;
    /**
     * Loaded in onCreateView; onPageFinished compares against this exact string to know when to
     * push the session data.
     */
    private String baseLoadingUrl = Constant.BASE_H5_URL + "/loading";
    /**
     * Bound to the looper of the thread that constructs the fragment, so WebContrl.save can pass
     * QR work here as a message instead of touching views itself. CREATE carries four strings in
     * its bundle; SAVE carries nothing and is sent by createQrCode.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case CREATE:
                    Bundle bundle = msg.getData();
                    String qrUrl = bundle.getString("qrUrl");
                    String goodsName = bundle.getString("goodsName");
                    String money = bundle.getString("money");
                    String companyName = bundle.getString("companyName");
                    createQrCode(qrUrl, goodsName, money, companyName);
                    break;
                case SAVE:
                    saveQrCode();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only while it is null. On a later call the cached view is returned
        // and, for an "/order" fragment, the notice listener is registered again, because
        // onDestroyView removed it.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_webview, container, false);
            ButterKnife.bind(this, view);
            initData();
            initViews();
            // Runs after initViews, so it replaces the empty page that initViews loads.
            webView.loadUrl(baseLoadingUrl);
            // Registered under the name "$App", so page scripts call, for example,
            // $App.newUrl(...) on a WebContrl holding this fragment's activity and WebView.
            webView.addJavascriptInterface(new WebContrl(getActivity(), webView), "$App");
        } else if(tag != null && tag.equals("/order")){
            NoticeManager.registerNotice(this, "order");
        }
        return view;
    }

    protected void initData(){
        // getArguments() must be non-null here; both "tag" and "url" come from the fragment's
        // creator.
        tag = getArguments().getString("tag");
        url = getArguments().getString("url");
        // Only the "/order" fragment listens for "order" notices; onDestroyView undoes this
        // registration.
        if(tag != null && tag.equals("/order")){
            NoticeManager.registerNotice(this, "order");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(tag != null && tag.equals("/order")){
            NoticeManager.removeNotice(this, "order");
        }
    }

    protected void initViews(){

        // Together with LOAD_NO_CACHE below, this makes every load fetch pages from the network
        // rather than from cache.
        webView.clearCache (true);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.removeJavascriptInterface("searchBoxJavaBredge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String ua = webView.getSettings().getUserAgentString();
        // Appends a "; QS" marker to the default user-agent string that the page's requests carry.
        webView.getSettings().setUserAgentString(ua + "; QS");
        // setMixedContentMode and MIXED_CONTENT_ALWAYS_ALLOW exist only from API 21, hence the
        // version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setBlockNetworkImage(false);
        // Leaves an empty HTML page in place until onCreateView loads the loading page.
        webView.loadData("", "text/html", "UTF-8");
    }

    @Override
    public void onNotice(String type, Object value) {
        String refineId;
        switch (type){
            case "order":
                refineId = (String) value;
                // post runs the script on the thread that owns the WebView, whatever thread
                // delivered the notice.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The id is inserted without quotes, so a value of "42" yields
                        // changeState(42); the script's return value is ignored.
                        webView.evaluateJavascript("javascript:changeState(" + refineId + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Forwards page-load callbacks to the fragment's public methods of the same names, which a
     * subclass can override. The onReceivedError overload that takes request and error objects is
     * empty, so only the errorCode overload reaches the fragment.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            return H5Fragment.this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
            H5Fragment.this.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            H5Fragment.this.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
            H5Fragment.this.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    //加载网页
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url){
        Log.e("WebView.Loading", url);
        // A null URL is left to the WebView's default handling.
        if (url == null) return false;
        try {
            // http and https links stay inside the WebView; returning false means this method does
            // not handle them.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }

            // Any other scheme, for example "tel:" or "mailto:", goes to the system as a browsable
            // VIEW intent. Clearing the component and selector leaves the choice of handler to
            // installed apps' intent filters. Returning true keeps the WebView from loading the
            // link itself.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            return true;
        } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
            // When no app handles the scheme, startActivity throws. The link is still reported as
            // handled, so the WebView does not try to load it.
            return true;
        }
    }

    public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) { }

    //页面加载完成
    public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url){
        // Only the loading page triggers this; every other page that finishes is ignored. The H5
        // object built from tag and the stored token and sid is serialized to JSON and passed as a
        // single-quoted string to the page's getDataFromNative, so tag "/order" reaches the page
        // together with that token and sid.
        if(url.equals(baseLoadingUrl)){
            H5 param = new H5(tag, UserInfoSPUtil.getToken(), UserInfoSPUtil.getSid());
            webView.evaluateJavascript("javascript:getDataFromNative('"+JSONArray.toJSONString(param)+"')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        }
    }

    public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) { }



    /**
     * Forwards progress, title, icon and JavaScript dialog callbacks to the fragment, and serves
     * the page's file inputs itself.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
            H5Fragment.this.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            H5Fragment.this.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(com.tencent.smtt.sdk.WebView view, Bitmap icon) {
            H5Fragment.this.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, JsResult result) {
            return H5Fragment.this.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(com.tencent.smtt.sdk.WebView view, String url, String message, JsResult result) {
            return H5Fragment.this.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(com.tencent.smtt.sdk.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return H5Fragment.this.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Marks the array-callback flow as pending first, because popSelect and
            // onPermissionSucceed read nowResultCode as the request code for what they launch.
            nowResultCode = FILECHOOSER_RESULTCODE_FOR_ANDROID_5;
            mUploadMessage5 = filePathCallback;
            try {
                Intent intent = fileChooserParams.createIntent();
                // With no intent, the first accepted type decides, so getAcceptTypes() needs at
                // least one entry here. An image or video type opens the camera-or-gallery dialog
                // and the callback waits for it; other types fall through to the intent below.
                if(chooseForType(intent == null ? fileChooserParams.getAcceptTypes()[0] : intent.getType())){
                    return true;
                }
                if(intent != null){
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // If no activity can take the intent, the page is answered with no file at once
                // and the stored callback is cleared.
                mUploadMessage5.onReceiveValue(null);
                mUploadMessage5 = null;
            }
            // Reached when no intent was created and the type was neither image nor video.
            return false;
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
                if(chooseForType(acceptType)){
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
    }

    /**
     * Pending file-input callbacks, each answered once and then nulled; nowResultCode records
     * which one the current picker flow belongs to.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessage5;
    private int nowResultCode;
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On a cancelled or failed pick, cancelUploads answers both callbacks with null, so the
        // branch below then finds its callback null and returns.
        if (resultCode != Activity.RESULT_OK) {
            cancelUploads();
        }
        // The single-Uri callback gets the picked content URI, while the array callback gets the
        // library's own parse of the result code and intent.
        Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5)
                return;
            mUploadMessage5.onReceiveValue(com.tencent.smtt.sdk.WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMessage5 = null;
        }
    }

    private boolean chooseForType(String acceptType) {
        if(acceptType == null)
            return false;
        if(acceptType.startsWith("image")){
            popSelect(0);
        }else if(acceptType.startsWith("video")){
            popSelect(1);
        }else {
            return false;
        }
        return true;
    }

    /**
     * Permission request codes that let onPermissionSucceed tell photo capture from video capture.
     */
    private final int REQUESTCODE_CAMERA = 5201;
    private final int REQUESTCODE_CAMERA2 = 5202;

    /**
     * type 0 offers photo capture and any other value offers video capture; the second item always
     * picks from the media store.
     */
    private void popSelect(final int type){
        String[] items = new String[]{type == 0 ? "拍照" : "录像", "从相册中选择"};
        new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The capture item first requests the camera permission, plus audio recording for
                // video; the outcome arrives in onPermissionSucceed or onPermissionFailed.
                if (which == 0){
                    if(type == 0){
                        PermissionUtil.requestPermission(getActivity(), REQUESTCODE_CAMERA, H5Fragment.this, Manifest.permission.CAMERA);
                    }else{
                        PermissionUtil.requestPermission(getActivity(), REQUESTCODE_CAMERA2, H5Fragment.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, type == 0 ? "image/*" : "video/*");
                    // nowResultCode serves as the request code, so onActivityResult delivers the
                    // pick to whichever callback opened this dialog.
                    startActivityForResult(intent, nowResultCode);
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing the dialog without choosing counts as a cancel.
                cancelUploads();
            }
        }).setCancelable(true).show();
    }


    @Override
    public void onPermissionSucceed(int requestCode, List<String> list) {
        // Only the two camera request codes act. The capture is started with the activity and
        // nowResultCode.
        if(requestCode == REQUESTCODE_CAMERA){
            IntentUtil.startActionImage(getActivity(), null, nowResultCode);
        }
        if(requestCode == REQUESTCODE_CAMERA2){
            IntentUtil.startActionVideo(getActivity(), null, nowResultCode);
        }
    }

    @Override
    public void onPermissionFailed(int requestCode, List<String> list) {
        // Any denied permission, for photo or video, cancels the pending file input.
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

    //页面加载进度
    public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress){
        // At 100 the bar fades out and is hidden; any lower value shows it again, so a new page
        // load brings it back.
        progressBar.setProgress(newProgress);

        if (newProgress == 100) {
            Animation animation =
                    AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
            progressBar.setAnimation(animation);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) { }

    public void onReceivedIcon(com.tencent.smtt.sdk.WebView view, Bitmap icon) { }

    public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, JsResult result) {
        // Returning true below keeps the page's alert blocked until result.confirm runs. The
        // dialog cannot be cancelled, so OK is the only way out and confirm always happens.
        androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        b.setTitle("Alert");
        b.setMessage(message);
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        b.setCancelable(false);
        b.create().show();
        return true;
    }

    /**
     * false leaves confirm and prompt dialogs to the WebView's default handling.
     */
    public boolean onJsConfirm(com.tencent.smtt.sdk.WebView view, String url, String message, JsResult result) { return false; }

    public boolean onJsPrompt(com.tencent.smtt.sdk.WebView view, String url, String message, String defaultValue, JsPromptResult result) { return false; }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    protected boolean menuClick(int itemId){
        return false;
    }

    public void valueCallback(String value, String resultCode){

    }

    /**
     * Not an override, so it runs only when the host activity calls it. Back first steps through
     * the WebView's history; once there is no history left, the key goes to the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return getActivity().onKeyDown(keyCode, event);
    }

    @Override
    public void onDetach() {
        // Blanks the page, clears history and destroys the WebView before the fragment leaves its
        // activity. The null check and reset let a repeated onDetach skip this.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.loadDataWithBaseURL(null, "","text/html", "utf-8",null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }

    public class WebContrl {
        private Context context;
        WebView mWebView;
        public WebContrl(Context context, WebView webView) {
            this.context = context;
            mWebView = webView;
        }

        @JavascriptInterface
        public void finish() {
            ((Activity) context).finish();
        }

        @JavascriptInterface
        public void toastMessage(final String showTxt) {
            Log.i("toastMessage", "传递过来的值是： " + showTxt);
        }

        @JavascriptInterface
        public void newUrl(final String params) {
            // params is JSON text such as {"path":"/detail"}; its path field is handed to
            // H5Activity.start with the fragment's activity.
            JSONObject jsonObject = JSONObject.parseObject(params);
            String url = jsonObject.getString("path");
            H5Activity.start(getActivity(), url);
        }

        @JavascriptInterface
        public void save(final String params) {
            // Expects JSON with qrUrl, goodsName, money and companyName. The values travel in a
            // CREATE message to the handler, which calls createQrCode, so this method touches no
            // view.
            JSONObject jsonObject = JSONObject.parseObject(params);
            String qrUrl = jsonObject.getString("qrUrl");
            String goodsName = jsonObject.getString("goodsName");
            String money = jsonObject.getString("money");
            String companyName = jsonObject.getString("companyName");
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("qrUrl", qrUrl);
            bundle.putString("goodsName", goodsName);
            bundle.putString("money", money);
            bundle.putString("companyName", companyName);
            msg.setData(bundle);
            msg.what = CREATE;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void getDataFormVue(final String showTxt) {
            Log.i("toastMessage", "传递过来的值是： " + showTxt);
        }
    }


    //生成二维码
    private void createQrCode(String qrUrl, String goodsName, String money, String companyName){
        // Fills the three labels, then encodes qrUrl into the qrCode view, passing ZXingEncode the
        // app logo bitmap as well.
        tvGoodsName.setText(String.format("商品名称：%s", goodsName));
        tvMoney.setText(String.format("订单金额：%s", money));
        tvCompanyName.setText(String.format("公司名称：%s", companyName));

        ZXingEncode.createQRCode(qrUrl, qrCode, BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
        // Saving is posted 500 ms later rather than run at once, so the new texts and image can be
        // drawn before llQrCode is captured.
        handler.sendEmptyMessageDelayed(SAVE, 500);
    }

    //保存二维码
    private void saveQrCode(){
        // Saving runs only after storage permission is granted; a refusal just shows a toast.
        PermissionUtil.requestRationalePermission(getActivity(), new PermissionUtil.PermissionListener() {
            @Override
            public void onPermissionSucceed(int requestCode, List<String> list) {
                // A millisecond timestamp in the name keeps successive saves from overwriting one
                // another.
                String fileName = "qrcode_" + System.currentTimeMillis() + ".jpg";
                // shotView captures llQrCode to a file under Constant.mediaPath, and its boolean
                // result chooses between the success and failure toasts.
                if(BitmapUtil.shotView(llQrCode, Constant.mediaPath + "/" + fileName)){
                    String filePath = Constant.mediaPath + "/" + fileName;

                    try { //把文件插入到系统图库
                        // A failed gallery insert is only logged; the scan broadcast and success
                        // toast still follow.
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), filePath, fileName, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    //保存图片后发送广播通知更新数据库
                    H5Fragment.this.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Constant.mediaPath + "/" + fileName)));
                    ToastUtils.show("保存成功");
                }else{
                    ToastUtils.show("保存失败");
                }
            }
            @Override
            public void onPermissionFailed(int requestCode, List<String> list) {
                ToastUtils.show("您拒绝了SD卡权限,应用将无法正常使用!");
            }
        }, PermissionUtil.SDCARD);
    }

}
