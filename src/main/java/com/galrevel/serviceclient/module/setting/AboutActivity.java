/*
 * Runs the about screen. It shows the version label and checks for updates, which either reports
 * that the app is current or starts an APK download. It uploads a log file and offers its returned
 * URL for copying to the clipboard, and it links to the two protocol pages and to feedback. The
 * update check and the log upload are requests to AboutPresenter through the presenter field that
 * createPresenter fills. Results come back through checkUpdateSuccess and updateSucceed.
 */
package com.galrevel.serviceclient.module.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.model.UpdateCheck;
import com.galrevel.serviceclient.module.common.WebViewActivity;
import com.galrevel.serviceclient.module.sell.mine.FeedBackActivity;
import com.galrevel.serviceclient.utils.AppUtils;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;

public class AboutActivity extends ProgressActivity<AboutPresenter> implements AboutContract.IAboutView {

    private static final String TAG = AboutActivity.class.getSimpleName();

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.vg_update_check)
    ViewGroup vg_update_check;


    /**
     * Fixed absolute path of the log file that the update-log row hands to the presenter for
     * upload.
     */
    private String logPath = "/storage/emulated/0/Android/data/com.galrevel.serviceclient/cache/nim/log/nim_sdk.log";

    public static void start(Context context){
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    protected void initView() {
        // For a version name such as 2.1.0 the label reads "Version 2.1.0".
        tv_version.setText(String.format("Version %s",AppUtils.getVersionName()));
        // Tapping the update row starts an update check through onLoad.
        vg_update_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoad();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected String setToolbarTitle() {
        return "关于我们";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onLoad() {
        // Sends the current version name to the server; the reply arrives in checkUpdateSuccess.
        presenter.checkUpdate(AppUtils.getVersionName());
    }

    @Override
    public void checkUpdateSuccess(UpdateCheck updateCheck) {
        // A false update flag stops here with an up-to-date toast, so no download is prepared.
        if(!updateCheck.getUpdate()){//不需要更新
            ToastUtils.show("已经是最新版");
            return;
        }
        DownloadManager manager = DownloadManager.getInstance(this);
        // Only one download runs at a time: while the shared download manager is busy, a second
        // tap just shows a wait toast.
        if (manager.isDownloading()){
            ToastUtils.show("应用正在下载中，请稍后。。。");
        }else {
            // URL, description and version name come from the server reply; the APK name, icon and
            // the version code of 1000 are fixed here.
            manager.setApkName("找大状客户端.apk")
                    .setApkUrl(updateCheck.getApkUrl())
                    .setApkDescription(updateCheck.getUpdateMsg())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setApkVersionName(updateCheck.getVersion())
                    .setApkVersionCode(1000)
                    .download();
        }
    }

    /**
     * Shows a confirm dialog holding the uploaded log's URL with a copy button; confirming puts
     * the URL on the clipboard as plain text.
     */
    @Override
    public void updateSucceed(String url) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("content", url);
        bundle.putSerializable("confirm", "复制");
        PopConfirmTooltip popConfirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
        popConfirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
            @Override
            public void onEvent(Boolean event) {
                // The dialog reports true on confirm; otherwise the clipboard is left untouched.
                if (event) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                    ToastUtils.show("复制成功");
                }
            }

        });
        popConfirmTooltip.showDialog(this);

    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(this,msg);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Handles the four rows wired through ButterKnife; both protocol rows open the same web page
     * activity and differ only by the type extra, "1" for the user protocol and "2" for the
     * privacy protocol.
     */
    @OnClick({R.id.vg_update_log, R.id.vg_user_protocol, R.id.vg_feed_back, R.id.vg_private_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vg_update_log:
                presenter.updateFile(logPath);
                break;
            case R.id.vg_user_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("type","1");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
                break;
            case R.id.vg_feed_back:
                //跳转到反馈
                FeedBackActivity.start(this);
                break;
            case R.id.vg_private_protocol:
                // The bundle variable from the user-protocol case is in scope here but not
                // assigned on this path, so it must get a new Bundle.
                bundle = new Bundle();
                bundle.putString("type","2");
                ActivityUtils.startActivity(bundle, WebViewActivity.class);
                break;
        }
    }
}
