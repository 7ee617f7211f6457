/*
 * Sets up process-wide state once when the application starts. It stores itself as a static
 * singleton and routes the chat UI library's file and message-report callbacks to DownloadUtils
 * and CommonService. It then starts the map SDK, the IM client with any saved login, and Stetho.
 * Chat UI, push, notification and audio/video-call setup run only in the main process, because
 * Application.onCreate runs again in each of the app's other processes. It then starts the web
 * kernel, preferences, the media directory and the crash-report user id, and starts analytics and
 * crash reporting only after the IS_FIRST preference has been stored as false.
 */
package com.galrevel.serviceclient;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.stetho.Stetho;
import com.heytap.msp.push.HeytapPushManager;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.ActivityMgr;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.AppContext;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.im.NIMInitManager;
import com.galrevel.serviceclient.im.NimSDKOptionConfig;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.im.config.preference.UserPreferences;
import com.galrevel.serviceclient.im.event.DemoOnlineStateContentProvider;
import com.galrevel.serviceclient.im.mixpush.DemoPushContentProvider;
import com.galrevel.serviceclient.im.session.NimDemoLocationProvider;
import com.galrevel.serviceclient.im.session.SessionHelper;
import com.galrevel.serviceclient.io.FileUtil;
import com.galrevel.serviceclient.module.login.SplashActivity;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.utils.AccountSPUtil;
import com.galrevel.serviceclient.utils.AppUtils;
import com.galrevel.serviceclient.utils.DownloadUtils;
import com.galrevel.serviceclient.utils.SPManager;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.io.File;
import java.io.IOException;

public class App extends MultiDexApplication {

    /**
     * Assigned in onCreate, so getInstance returns null for any caller that runs before the
     * application has been created; getAppCacheDir depends on this.
     */
    private static App app;

    public static App getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZDZCache.setContext(this);
        app = this;
        AppContext.init(this);
        com.netease.nim.avchatkit.AppContext.init(this);

        // The UI library calls back through this object to find, check and download files by URL
        // and to report messages, so those concerns stay in the app's own DownloadUtils and
        // CommonService.
        AppContext.setLibCallBack(new AppContext.LibCallBack() {
            @Override
            public String getFilePathByUrl(String url) {
                return DownloadUtils.getDownFilePath(url);
            }

            @Override
            public void onReportMessage(String sessionId, String msgId, int from, String fromAccount, String toAccount, int sessionType) {
                CommonService.reportMessage(sessionId, msgId, from, fromAccount, toAccount, sessionType);
            }

            @Override
            public boolean isHaveDownloadByUrl(String url) {
                return DownloadUtils.isHaveDownloadByUrl(url);
            }

            @Override
            public void downloadFileByUrl(Context context, String filePath, String url) {
                // Only the success callback is overridden; it shows a short "download complete"
                // toast once the file is saved at filePath.
                DownloadUtils.download(context, url, filePath, new DownloadUtils.FileDownLoadListener() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        ToastUtils.showShort("下载完成");
                    }
                });
            }
        });
        AppContext.setBaseEnv(Constant.BASE_ENV);
        SDKInitializer.initialize(app);
        // 使用百度坐标类型 BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // getLoginInfo passes null when no IM account and token are saved, and it records the
        // account in ZDZCache when both are present.
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));

        // stetho初始化
        Stetho.initializeWithDefaults(this);

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {

            // Both activity managers get the application here so that they can track activities
            // from the start of the main process.
            ActivityMgr.INST.init(this);
			com.huawei.hms.support.common.ActivityMgr.INST.init(this);
            // 注册自定义推送消息处理
            NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());

            /**
             * 初始化UIKit模块
             */
            initUIKit();

            // The notification switch follows the stored user preference on every start instead of
            // keeping a default.
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

            NIMInitManager.getInstance().init(true);
            // avchat kit 初始化
            initAVChatKit();

            HeytapPushManager.init(this, true);
        }
        initX5Web();

        // SPManager must be initialized before SPManager.get reads IS_FIRST below.
        SPManager.init(this);
        // Only the File handle is cached here; this line neither creates nor checks the image.
        File file = new File("/storage/emulated/0/ZDZ/image/广告图.jpg");
        ZDZCache.setFile_image(file);
        initFile();

        // The crash-report user id is set only when a saved account exists, so anonymous launches
        // leave it unset.
        if (!StringUtils.isEmpty(AccountSPUtil.getAccount())) {
            CrashReport.setUserId(AccountSPUtil.getAccount());
        }
        //判断是否首次运行背隐私政策
        if (!SPManager.get("IS_FIRST", true)) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            // Crash reporting is marked as a development device, and started in debug mode,
            // exactly when AppUtils.isDebug is true.
            CrashReport.setIsDevelopmentDevice(this, AppUtils.isDebug());
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            strategy.setAppVersion(AppUtils.getVersionName());
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", AppUtils.isDebug(), strategy);
        }
    }
    
    /**
     * Makes sure the media directory exists before any code writes to Constant.mediaPath.
     */
    private void initFile() {
        FileUtil.createDirectory(Constant.mediaPath);
    }

    /**
     * X5 kernel loading is asynchronous: onCreate returns before the callbacks run, and only the
     * view result is logged.
     */
    private void initX5Web() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + b);
            }
        });
    }

    /**
     * 初始化云信UIKit模块
     */
    private void initUIKit() {
        // 初始化，需要传入用户信息提供者
        NimUIKit.init(this, buildUIKitOptions());

        // 设置地理位置提供者。如果需要发送地理位置消息，该参数必须提供。如果不需要，可以忽略。
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());

        // 会话窗口的定制初始化。
        SessionHelper.init();

        //设置自定义的消息的提示文案
        NimUIKit.setCustomPushContentProvider(new DemoPushContentProvider());

        //设置在线状态默认样式
        NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
    }

    /**
     * The UI library's cache goes into an "/app" subfolder of the IM SDK cache directory, and both
     * chat bubble backgrounds are replaced with the app's drawables.
     */
    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        options.messageLeftBackground = R.drawable.ic_message_left_bg;
        options.messageRightBackground = R.drawable.ic_message_right_bg;
        return options;
    }

    // 返回已保存的云信登录信息，没有保存时返回 null
    private LoginInfo getLoginInfo() {
        String account = UserInfoSPUtil.getIMAccount();
        String token = UserInfoSPUtil.getIMToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            ZDZCache.setAccount(account);
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    // 获取应用缓存目录
    static String getAppCacheDir(Context context) {
        // Uses the canonical path of the external cache dir when one exists. If it is null or
        // getCanonicalPath throws, storageRootPath stays null.
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)，请根据APP对象存储的"大、小"，合理选择存储区
            if (context.getExternalCacheDir() != null) {
                // /storage/emulated/0/Android/data/<application package>/cache
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException ignored) {
            ignored.printStackTrace();
        }
        // Fallback example: with no external cache dir this returns the external storage root
        // followed by "/com.galrevel.serviceclient", read through App.getInstance(), so it must
        // not run before onCreate.
        return (TextUtils.isEmpty(storageRootPath)) ? Environment.getExternalStorageDirectory() + "/" + App.getInstance().getPackageName() : storageRootPath;
    }

    /**
     * 音视频通话配置与监听
     */
    private void initAVChatKit() {
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {

            }
        };
        // Notifications from a call use this icon and open SplashActivity as the entry screen.
        avChatOptions.entranceActivity = SplashActivity.class;
        avChatOptions.notificationIconRes = R.drawable.ic_contact_search_icon;
        ActivityMgr.INST.init(App.this);
        AVChatKit.init(avChatOptions);

        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });
        // 设置群组数据提供者
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }
}
