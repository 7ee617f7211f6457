/*
 * Shows a local document whose path arrives in the launching intent: onCreate binds the layout,
 * then init adds a TbsReaderView to the root layout and, once the X5 core is ready, displayFile
 * chooses how to open the file. Zip and rar archives go to an external app through an ACTION_VIEW
 * intent. Other types go to the embedded reader, or to an external app if its plugin cannot be
 * fetched. onOpenIntent is the shared exit: it starts a resolvable intent and closes the screen,
 * or shows a dialog that closes it. The overflow menu offers the same external open plus sharing.
 */
package com.galrevel.serviceclient.module.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ToolbarActivity;
import com.galrevel.serviceclient.utils.FileUtils;
import com.galrevel.serviceclient.utils.PDFUtil;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;

import java.io.File;
import java.util.List;

public class FileReadActivity extends ToolbarActivity implements TbsReaderView.ReaderCallback {

    @BindView(R.id.rootRl)
    RelativeLayout rootRl;

    /**
     * Created in init and stopped in onDestroy, so onDestroy depends on init having run first.
     */
    private TbsReaderView mTbsReaderView;
    /**
     * Full local path from the "FILE_PATH" extra; displayFile picks a branch from its suffix, and
     * the external-open menu item passes it on.
     */
    private String fileUrl = "";
    /**
     * Derived from fileUrl; its type picks the reader plugin, and it names the file the share
     * action looks for.
     */
    private String fileName = "";

    /**
     * Use this to open the screen, because init reads the path back under the same "FILE_PATH"
     * key.
     */
    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, FileReadActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, because the reader view is added to rootRl from that layout.
     */
    private void init() {
        fileUrl = getIntent().getStringExtra("FILE_PATH");
        fileName = PDFUtil.parseName(fileUrl);
        rootRl = findViewById(R.id.rootRl);
        //加入控件
        mTbsReaderView = new TbsReaderView(this, this);
        rootRl.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // If the core is not ready, initialisation starts in the background and the screen closes
        // with a toast, so the user has to reopen the file once loading ends.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean arg0) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功
                    Log.d("app", " onViewInitFinished is " + arg0);
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            // x5内核初始化接口
            QbSdk.initX5Environment(App.getInstance(), cb);
            ToastUtils.show("腾讯内核加载中");
            finish();
        } else {
            displayFile();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_read);
        // Binding comes before init, which uses rootRl.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected String setToolbarTitle() {
        return "文档详情";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader view is stopped after the superclass teardown.
        mTbsReaderView.onStop();

    }

    /**
     * The suffix check is case-sensitive, so "a.ZIP" falls through to the embedded reader branch.
     */
    private void displayFile() {
        if (fileUrl.endsWith(".zip")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                File file = new File(fileUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时赋予读取权限
                    //获得uri
                    Uri contentUri = FileProvider.getUriForFile(this, "com.galrevel.serviceclient.fileProvider", file);
                    String type = "application/zip";
                    intent.setDataAndType(contentUri, type);
                    // The intent returned by FileUtils replaces the one built here, and that
                    // returned intent is the one launched.
                    intent = FileUtils.formatIntent(intent, contentUri, type);
                    onOpenIntent(intent);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/zip");
                    onOpenIntent(intent);
                }

            } catch (Exception e) {
                // This catches failures while the intent is built, for example a path the
                // FileProvider does not cover; failures from startActivity are caught inside
                // onOpenIntent.
                com.blankj.utilcode.util.ToastUtils.showShort("手机暂不支持打开该文件，请用前往电脑端打开");
            }

        } else if (fileUrl.endsWith(".rar")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                File file = new File(fileUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时赋予读取权限
                    //获得uri
                    Uri contentUri = FileProvider.getUriForFile(this, "com.galrevel.serviceclient.fileProvider", file);
                    String type = "application/x-rar-compressed";
                    intent.setDataAndType(contentUri, type);
                    intent = FileUtils.formatIntent(intent, contentUri, type);
                    onOpenIntent(intent);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(file), "application/x-rar-compressed");
                    onOpenIntent(intent);

                }

            } catch (Exception e) {
                com.blankj.utilcode.util.ToastUtils.showShort("手机暂不支持打开该文件，请用前往电脑端打开");
            }

        } else {
            //使用自带的阅读器加载文件
            Bundle bundle = new Bundle();
            // The reader only gets a filePath when the path contains "storage"; otherwise the
            // bundle holds just the temp directory.
            if (fileUrl.contains("storage")) {
                bundle.putString("filePath", fileUrl);
            }
            bundle.putString("tempPath", "/storage/emulated/0/ZDZ/cache");
            // Stays null when preOpen succeeds and the file opens; it is set only when the type's
            // plugin has to be downloaded.
            Boolean result = null;
            if (!mTbsReaderView.preOpen(PDFUtil.getFileType(fileName), false)) {
                result = mTbsReaderView.downloadPlugin(PDFUtil.getFileType(fileName));
            } else {
                //显示文件
                mTbsReaderView.openFile(bundle);
            }

            // An explicit false means the plugin download could not begin, so an external app is
            // tried instead; true means a download is under way and nothing else happens here.
            if (null != result && !result) {
                //使用第三方软件加载文件
                onOpenIntent(FileUtils.openFile(fileUrl));

            }
        }

    }

    /**
     * The launch path closes the screen even when startActivity throws. The dialog path closes it
     * on any dialog event, whether the user confirms or cancels.
     */
    private void onOpenIntent(Intent intent) {
        if (isIntentAvailable(this, intent)) {
            try {
                startActivity(intent);
            } catch (Exception e) {
                com.blankj.utilcode.util.ToastUtils.showShort("手机暂不支持打开该文件，请用前往电脑端打开");
            }
            finish();

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("content", "检测到您的手机没有支持打开该文件类型的软件，建议您前往应用市场下载WPS办公软件");
            PopConfirmTooltip tooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
            tooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                @Override
                public void onEvent(Boolean state) {
                    FileReadActivity.this.finish();
                }
            });
            tooltip.showDialog(this);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is share and id 0 is external open; onOptionsItemSelected switches on these
        // ids.
        menu.add(Menu.NONE, 1, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(Menu.NONE, 0, Menu.NONE, "第三方打开").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:

                //使用第三方软件加载文件
                onOpenIntent(FileUtils.openFile(fileUrl));
                break;
            case 1:
                //分享
                Intent i = new Intent(Intent.ACTION_SEND);
                // The share path is rebuilt from a fixed download directory plus fileName, not
                // from fileUrl, so it only finds files stored there.
                if (Build.VERSION.SDK_INT >= 23) {
                    i.putExtra(Intent.EXTRA_STREAM, (FileProvider.getUriForFile(this, "com.galrevel.serviceclient.fileProvider", new File("/storage/emulated/0/ZDZ/download/" + fileName))));
                } else {
                    i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("/storage/emulated/0/ZDZ/download/" + fileName)));
                }//传输图片或者文件 采用流的方式
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A wildcard type lets any share target that accepts streams appear in the
                // chooser.
                i.setType("*/*");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(i, "分享文件"));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Matching only DEFAULT-category activities mirrors what startActivity can resolve for an
     * implicit intent. An empty result means launching would throw, so onOpenIntent shows the
     * dialog instead.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        //getPackageManager()是获取安卓包管理器，因为我们需要查询的包都在安卓包管理器里面
        //MATCH_DEFAULT_ONLY参数是从已安装的包里面，只匹配规则为“Default”的
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        //判断所有符合要求的APP的集合size>0则说明可以打开。
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }


    /**
     * The three reader callbacks are left empty, so reader events and loading states produce no UI
     * here.
     */
    @Override
    public void onCallBackAction(Integer actionType, Object param1, Object param2) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

}
