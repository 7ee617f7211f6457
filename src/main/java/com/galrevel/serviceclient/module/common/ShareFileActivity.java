/*
 * Takes a file shared into the app, lets the user pick a recent chat, uploads the file and sends
 * it there as a custom message. initView turns the intent's data URI into a local path, refuses
 * paths inside the app's own data directory and keeps the File in ZDZCache. init then shows a
 * login prompt or wires the recent-contacts list. Tapping a team or P2P chat asks for storage
 * permission and confirmation, then calls the presenter's updateFile. The presenter's callback
 * updateFileSuccess builds the message and sendMessage delivers it. ZDZCache carries the file
 * between these steps and is cleared in onDestroy.
 */
package com.galrevel.serviceclient.module.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.attach.ZdzFileAttachment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.base.ProgressActivity;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.model.UpdateFile;
import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.utils.FileUtils;
import com.galrevel.serviceclient.utils.PermissionUtil;
import com.galrevel.serviceclient.utils.RealPathFromUriUtils;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.LoadingDialog;
import com.galrevel.serviceclient.view.pop.PopConfirmTooltip;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ShareFileActivity extends ProgressActivity<ShareFilePresenter> implements ShareFileContract.IView {
    private Unbinder unbinder;

    /**
     * Found in the layout by init, and only when a login token exists; otherwise it stays null.
     */
    RecentContactsFragment recentContactsFragment;

    /**
     * At most one loading dialog is referenced at a time; showLoadingDialog replaces the previous
     * one.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * No data URI is attached, so initView skips path resolution and the screen works on whatever
     * file ZDZCache already holds.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, ShareFileActivity.class);
        context.startActivity(intent);
    }

    /**
     * With an empty token the contact list is never wired, and the screen only offers login.
     */
    private void init() {
        if (StringUtils.isEmpty(UserInfoSPUtil.getToken())) {
            Bundle bundle = new Bundle();
            bundle.putString("content", "请先登录");
            PopConfirmTooltip confirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
            confirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                @Override
                public void onEvent(Boolean event) {
                    // The Boolean answer is ignored, so confirming or dismissing both open
                    // LoginActivity.
                    LoginActivity.start(ShareFileActivity.this);
                }
            });
            confirmTooltip.showDialog(ShareFileActivity.this);
        } else {
            // The fragment comes from the layout by id, and the cast requires it to be a
            // RecentContactsFragment.
            recentContactsFragment = (RecentContactsFragment) getSupportFragmentManager().findFragmentById(R.id.recent_contract_fragment);
            recentContactsFragment.setCallback(new RecentContactsCallback() {

                @Override
                public void onItemClick(RecentContact recent) {
                    // Super-team chats only get a toast, and session types other than Team and P2P
                    // do nothing on tap.
                    if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                        ToastHelper.showToast(ShareFileActivity.this, getString(R.string.super_team_impl_by_self));
                    } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                        // Storage permission must be granted before the confirmation appears; a
                        // denial shows only a toast and nothing is uploaded.
                        PermissionUtil.requestRationalePermission(ShareFileActivity.this, new PermissionUtil.PermissionListener() {
                            @Override
                            public void onPermissionSucceed(int requestCode, List<String> grantedPermission) {
                                // With no cached file, for example when the URI could not be
                                // resolved, the tap has no effect.
                                if (ZDZCache.getFile() != null){
                                    String  contentStr = UserInfoHelper.getUserTitleName(recent.getContactId(), SessionTypeEnum.Team);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "确认发送给：");
                                    // An empty or null display name becomes "", so the dialog
                                    // shows only the title.
                                    bundle.putString("content", StringUtils.isEmpty(contentStr) ? "" : contentStr);
                                    PopConfirmTooltip confirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                                    confirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                                        @Override
                                        public void onEvent(Boolean event) {
                                            // Only a true answer starts the upload, and the file
                                            // is read from ZDZCache again at that moment rather
                                            // than captured earlier.
                                            if (event){
                                                presenter.updateFile(ZDZCache.getFile(), recent.getContactId(), SessionTypeEnum.Team);
                                            }
                                        }
                                    });
                                    confirmTooltip.showDialog(ShareFileActivity.this);
                                }
                            }

                            @Override
                            public void onPermissionFailed(int requestCode, List<String> deniedPermission) {
                                ToastUtils.show("您拒绝了SD卡权限,应用将无法正常使用!");
                            }
                        }, PermissionUtil.SDCARD);
                    } else if (recent.getSessionType() == SessionTypeEnum.P2P){
                        // Same flow as the team branch, but the presenter receives the P2P session
                        // type so the message goes to a single user.
                        PermissionUtil.requestRationalePermission(ShareFileActivity.this, new PermissionUtil.PermissionListener() {
                            @Override
                            public void onPermissionSucceed(int requestCode, List<String> grantedPermission) {
                                if (ZDZCache.getFile() != null){
                                    String contentStr = UserInfoHelper.getUserTitleName(recent.getContactId(), SessionTypeEnum.P2P);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "确认发送给：");
                                    bundle.putString("content", StringUtils.isEmpty(contentStr) ? "" : contentStr);
                                    PopConfirmTooltip confirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                                    confirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                                        @Override
                                        public void onEvent(Boolean event) {
                                            if (event){
                                                presenter.updateFile(ZDZCache.getFile(), recent.getContactId(), SessionTypeEnum.P2P);
                                            }
                                        }
                                    });
                                    confirmTooltip.showDialog(ShareFileActivity.this);
                                }
                            }

                            @Override
                            public void onPermissionFailed(int requestCode, List<String> deniedPermission) {
                                ToastUtils.show("您拒绝了SD卡权限,应用将无法正常使用!");
                            }
                        }, PermissionUtil.SDCARD);
                    }

                }

                @Override
                public String getDigestOfTipMsg(RecentContact recent) {
                    return null;
                }

                @Override
                public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                    return null;
                }

                @Override
                public void onRecentContactsLoaded() {

                }

                @Override
                public void onUnreadCountChange(int unreadCount) {

                }
            });
        }
    }

    /**
     * Shows a "sending" dialog and sends through the IM MsgService with resend set to false.
     * Success and failure both hide the dialog first and then show a result dialog. After success,
     * any answer opens MainActivity; after failure, any answer closes this screen.
     */
    private void sendMessage(IMMessage imMessage){
        showLoadingDialog(this, "发送中");
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "已发送");
                bundle.putString("content", "你可以在客户端APP里查看");
                PopConfirmTooltip confirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                confirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                    @Override
                    public void onEvent(Boolean event) {
                        MainActivity.start(ShareFileActivity.this);
                    }
                });
                confirmTooltip.showDialog(ShareFileActivity.this);
            }

            @Override
            public void onFailed(int code) {
                hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "提示");
                bundle.putString("content", "发送失败，请稍后重试");
                PopConfirmTooltip confirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                confirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                    @Override
                    public void onEvent(Boolean event) {
                        finish();
                    }
                });
                confirmTooltip.showDialog(ShareFileActivity.this);
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions are routed through onFailed with code -1, so the user sees the same
                // retry message as for a failed send.
                onFailed(-1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The cached file is dropped on every destroy, so a later start of this screen does not
        // reuse a previous share.
        ZDZCache.clearFile();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_file;
    }

    @Override
    protected String setToolbarTitle() {
        return "最近会话";
    }

    @Override
    protected void initView() {
        // Path resolution only happens when the activity was opened with a data URI; otherwise the
        // block is skipped and init uses the existing cache.
        if (getIntent() != null && getIntent().getData() != null){
            Intent intent = getIntent();
            Uri data = intent.getData();
            intent.getDataString();
            String filePath = null;
            if (!("file".equalsIgnoreCase(data.getScheme()) && isInAppDataDir(data.getPath()))) {
                // The resolver depends on the API level; the pre-24 result is checked against the
                // data directory right away.
                if (Build.VERSION.SDK_INT >= 24) {
                    filePath = RealPathFromUriUtils.getFilePathFromURI(this, data);
                } else {
                    filePath = RealPathFromUriUtils.getRealPathFromUri(this, data);
                    if (isInAppDataDir(filePath)) {
                        filePath = null;
                    }
                }
                // If the first resolver yields nothing, a content-URI fallback is tried, and its
                // result is also refused when it lies in the data directory.
                if (TextUtils.isEmpty(filePath)){
                    filePath = FileUtils.getFilePathFromContentUri(data, this);
                    if (isInAppDataDir(filePath)) {
                        filePath = null;
                    }
                }
            }
            // Only a non-empty path replaces the cache; an empty one leaves any earlier cached
            // file in place.
            if (!TextUtils.isEmpty(filePath)) {
                ZDZCache.setFile(new File(filePath));
            }

            // With no file the dialog's answer finishes the screen. init still runs below, so the
            // contact list is wired behind the dialog.
            if (ZDZCache.getFile() == null){
                Bundle bundle = new Bundle();
                bundle.putString("content", "无法获取文件地址，请重试");
                PopConfirmTooltip confirmTooltip = BaseDialogFragment.newInstance(PopConfirmTooltip.class, bundle);
                confirmTooltip.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
                    @Override
                    public void onEvent(Boolean event) {
                        finish();
                    }
                });
                confirmTooltip.showDialog(ShareFileActivity.this);
            }

        }
        init();
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * Example: with dataDir /d/app, "/d/app/../app/f" resolves to /d/app/f and returns true.
     * "/d/appx/f" returns false because the separator is required after the prefix. An empty or
     * null path returns false. An IOException returns true, so a path that cannot be resolved is
     * treated as inside and refused.
     */
    private boolean isInAppDataDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoad() {

    }

    @Override
    protected ShareFilePresenter createPresenter() {
        return new ShareFilePresenter(this);
    }

    /**
     * Dismisses and drops any earlier dialog before building a new one, so repeated calls never
     * stack dialogs; the given activity owns the new dialog.
     */
    @Override
    protected void showLoadingDialog(Activity context, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setMessage(msg);
        loadingDialog = builder.build();
        loadingDialog.show();
    }

    @Override
    protected void hideLoadingDialog() {
        // The isShowing check makes extra hide calls harmless; the dialog object stays until the
        // next show replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The IView loading hooks reuse the same single dialog that sendMessage uses.
     */
    @Override
    public void showLoading(String message) {
        showLoadingDialog(this, message);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void updateFileSuccess(UpdateFile updateFile, String sessionId, SessionTypeEnum sessionType) {
        // The attachment carries a JSON copy of only the URL and file name, plus the name and URL
        // as separate arguments. sessionId and sessionType are the chat tapped in init, passed
        // through the presenter unchanged.
        ZdzFileAttachment imageAttachment = new ZdzFileAttachment(5,
                JSON.toJSONString(new UpdateFile(updateFile.getFileUrl(), updateFile.getFileName())),
                updateFile.getFileName(),
                updateFile.getFileUrl());
        IMMessage imMessage = MessageBuilder.createCustomMessage(sessionId, sessionType, "文件", imageAttachment);
        // The message is tagged with the configured environment before sending.
        imMessage.setEnv(Constant.BASE_ENV);
        sendMessage(imMessage);
    }
}
