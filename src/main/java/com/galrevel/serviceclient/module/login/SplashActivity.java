/*
 * Decides where an app launch leads. onCreate shows the splash image only for the first instance
 * in the process, and onResume then runs the routing runnable, one second later when the image is
 * visible. The runnable waits in 100 ms steps until the UI kit has finished initializing. It then
 * routes a stored login through onIntent, shows the privacy dialog on first install, or opens the
 * login screen. onIntent passes notification taps to the main screen together with their message.
 * Otherwise it opens the advertisement or main screen, or the login screen when no IM account is
 * cached.
 */
package com.galrevel.serviceclient.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.im.ZDZCache;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.utils.SPManager;
import com.galrevel.serviceclient.utils.SysInfoUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.pop.PopPrivacy;

import java.util.ArrayList;
import java.util.Map;

public class SplashActivity extends UI {
    public static final String PAYLOAD_SESSION_ID = "sessionID";
    public static final String PAYLOAD_SESSION_TYPE = "sessionType";
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Static, so it survives recreation of this activity within the process; only the first
     * instance shows the splash image and runs the runnable.
     */
    private static boolean firstEnter = true;
    /**
     * Read once when the class loads; showPrivacy updates the preference but not this field.
     */
    private static boolean isFirst = SPManager.get("IS_FIRST", true);
    // 是否正在显示自定义Splash
    private boolean customSplash = false;
    ImageView ivSplash;

    private void showSplashView() {
        ivSplash.setVisibility(View.VISIBLE);
        customSplash = true;
    }

    private void onIntent() {
        LogUtil.i(TAG, "onIntent...");
        // 已经登录过了，处理过来的请求
        String account = ZDZCache.getAccount();
        // Copies firstEnter; when it is false and there is no intent, the activity just finishes.
        boolean syncCompleted = firstEnter;

        if (!TextUtils.isEmpty(account)) {

            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    parseNotifyIntent(intent);
                    return;
                }

                // A push-service notification payload is parsed into a session to open instead of
                // the NIM notify extra.
                if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                    parseFCMNotifyIntent(NIMClient.getService(MixPushService.class).parseFCMPayload(intent));
                    return;
                }
            }
            if (!syncCompleted && intent == null) {
                finish();
            } else {
                // customSplash is true only while the delayed runnable is running, because the
                // runnable resets it after this call, so only that path opens the advertisement
                // screen.
                if (customSplash) {
                    showAdvertisementActivity();
                } else {
                    showMainActivity(null);
                }
            }
        } else {
            // Login opens only when SysInfoUtil.stackResumed returns false; the splash finishes
            // either way.
            if (!SysInfoUtil.stackResumed(this)) {
                LoginActivity.start(this);
            }

            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Emptying the bundle keeps this screen's state from being restored, but onCreate still
        // sees the bundle as non-null and treats the launch as a restore.
        outState.clear();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 100 ms until the UI kit reports that initialization is
            // complete.
            if (!NimUIKit.isInitComplete()) {
                LogUtil.i(TAG, "wait for uikit cache!");
                new Handler().postDelayed(this, 100);
                return;
            }

            // 已经登录过了，处理过来的请求
            if (canAutoLogin()) {
                onIntent();
            } else {
                /**
                 * 首次安装显示隐私政策*/
                if (isFirst) {
                    showPrivacy();
                } else {
                    LoginActivity.start(SplashActivity.this);
                    finish();
                }
            }

            // Reset after routing so that later onNewIntent calls go straight to onIntent.
            customSplash = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set for this activity's lifetime and cleared in onDestroy.
        ZDZCache.setMainTaskLaunching(true);

        setContentView(R.layout.activity_splash);
        ivSplash = findViewById(R.id.iv_splash);
        if (savedInstanceState != null) {
            // An empty intent stops a restored activity from handling the old notification extras
            // again.
            setIntent(new Intent()); // 从堆栈恢复，不再重复解析之前的intent
        }

        if (firstEnter) {
            showSplashView();
        } else {
            onIntent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume in the process triggers routing; later resumes do nothing here.
        if (firstEnter) {
            firstEnter = false;
            if (customSplash) {
                // 自定义Splash先显示一段时间再继续
                new Handler().postDelayed(runnable, 1000);
            } else {
                runnable.run();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids turn off the closing transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZDZCache.setMainTaskLaunching(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!customSplash) {
            onIntent(); // 使用customSplash时，在runnable中进一步处理
        }
    }

    // 判断是否可以自动登录
    private boolean canAutoLogin() {
        // Auto-login needs both a stored IM account and a token; the log records only whether the
        // token is present, not its value.
        String account = UserInfoSPUtil.getIMAccount();
        String token = UserInfoSPUtil.getToken();

        Log.i(TAG, "get local sdk token present =" + !TextUtils.isEmpty(token));
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A null list or more than one message opens the main screen without a message; otherwise
        // the first message is passed on.
        if (messages == null || messages.size() > 1) {
            showMainActivity(null);
        } else {
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0)));
        }
    }

    private void parseFCMNotifyIntent(String payload) {
        // The payload is JSON; sessionType is parsed as an integer and mapped to a session type,
        // and an empty message with time 0 stands for the session to open.
        Map<String, String> map = JSON.parseObject(payload, Map.class);
        String sessionId = map.get(PAYLOAD_SESSION_ID);
        String sessionType = map.get(PAYLOAD_SESSION_TYPE);
        if (sessionId != null && sessionType != null) {
            IMMessage message = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.typeOfValue(Integer.valueOf(sessionType)), 0);
            showMainActivity(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message));
        } else {
            showMainActivity(null);
        }
    }

    // 显示广告页面的方法
    private void showAdvertisementActivity() {
        AdvertisementActivity.start(SplashActivity.this);
        SplashActivity.this.finish();
    }

    private void showMainActivity(Intent intent) {
        MainActivity.start(SplashActivity.this, intent);
        finish();
    }

    /**
     * 首次安装显示隐私政策
     */
    private void showPrivacy() {
        PopPrivacy popPrivacy = new PopPrivacy();
        popPrivacy.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Boolean>() {
            @Override
            public void onEvent(Boolean event) {
                // Accepting stores IS_FIRST as false and opens login; declining finishes every
                // activity in the app.
                if (event) {
                    SPManager.put("IS_FIRST", false);
                    LoginActivity.start(SplashActivity.this);
                    SplashActivity.this.finish();
                } else {
                    SplashActivity.this.finish();
                    ActivityUtils.finishAllActivities();
                }
            }
        });
        popPrivacy.showDialog(this);
    }
}
