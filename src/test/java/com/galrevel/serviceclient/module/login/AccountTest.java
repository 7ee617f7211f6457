package com.galrevel.serviceclient.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.WebViewActivity;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.mine.MyInfoActivity;
import com.galrevel.serviceclient.module.sell.mine.SellSettingActivity;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Agreement pages, password reset by SMS, expired sessions and kick-out. */
public class AccountTest extends StartTestBase {

    private static String loadedUrl(WebViewActivity page) {
        ViewGroup web = page.findViewById(R.id.my_web);
        return shadowOf((android.webkit.WebView) web.getChildAt(0)).getLastLoadedUrl();
    }

    /** The login screen's links open the user agreement and the privacy policy. */
    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_user_protocol);
        WebViewActivity agreement = follow(login, WebViewActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(loadedUrl(agreement), loadedUrl(agreement).contains("agreement"));
        idle();
        click(login, R.id.tv_private_protocol);
        WebViewActivity privacy = follow(login, WebViewActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(loadedUrl(privacy), loadedUrl(privacy).contains("privacy"));
    }

    /** Phone → SMS code (a wrong one is refused by the server) → new password twice → back to login. */
    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, "13800000003");
        click(forget, R.id.tv_get_code);
        waitUntil(() -> "验证码发送成功".equals(toast()));
        TextView getCode = forget.findViewById(R.id.tv_get_code);
        waitUntil(() -> getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isEnabled());

        type(forget, R.id.et_code, "135790");
        assertTrue(forget.findViewById(R.id.tv_next).isEnabled());
        click(forget, R.id.tv_next);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals(View.VISIBLE, forget.findViewById(R.id.ll_check_phone_code).getVisibility());

        type(forget, R.id.et_code, "246810");
        click(forget, R.id.tv_next);
        waitUntil(() -> forget.findViewById(R.id.ll_reset).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, forget.findViewById(R.id.ll_check_phone_code).getVisibility());
        type(forget, R.id.et_newPwd, PASSWORD);
        assertFalse(forget.findViewById(R.id.tv_comfirm).isEnabled());
        type(forget, R.id.et_cfiPwd, PASSWORD);
        click(forget, R.id.tv_comfirm);
        waitUntil(() -> "重置密码成功".equals(toast()));
        assertEquals(LoginActivity.class.getName(), nextStarted(forget).getComponent().getClassName());
        assertTrue(forget.isFinishing());
    }

    /**
     * Once the server no longer knows the stored session, a sell call (I0001) and a main-backend call (99)
     * each send the user back to login without a toast, at most once per 3 s.
     */
    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        MainActivity main = login(SELL);
        StartSteps.settle();
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", 0).edit()
                .putString("token", "expired0token").putString("sid", "expired0sid").commit();
        int toasts = ShadowToast.shownToastCount();

        MyInfoActivity info = StartSteps.fromMine(main, R.id.ll_my_info, MyInfoActivity.class);
        Intent relogin = nextStarted(info);
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra(LoginActivity.EXTRA_AUTO_LOGIN, false));

        idle();
        SellSettingActivity setting = StartSteps.fromMine(main, R.id.ll_setting, SellSettingActivity.class);
        Switch productName = setting.findViewById(R.id.sw);
        productName.performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(setting).getNextStartedActivity());

        Thread.sleep(3000); // the app times this with the wall clock
        productName.performClick();
        relogin = nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /**
     * When IM reports a state it will not log in again from (here it refuses the account's credentials), the
     * sales "我的" page clears the login and opens the login screen, which shows the notice.
     */
    @Test
    public void imLossOfLoginSendsSalesUserToLogin() {
        MainActivity main = login(SELL);
        StartSteps.settle();
        NIMClient.getService(AuthService.class).login(new LoginInfo(UserInfoSPUtil.getIMAccount(), "changed-elsewhere"));
        Intent kicked = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), kicked.getComponent().getClassName());
        assertTrue(kicked.getBooleanExtra(LoginActivity.EXTRA_KICK_OUT, false));
        assertEquals("", UserInfoSPUtil.getToken());
        open(LoginActivity.class, kicked);
        assertTrue(dialogText(), dialogText().contains("我知道了"));
    }

    /** Lawyer side: the main shell itself watches the IM state, logs out and closes. */
    @Test
    public void imLossOfLoginSendsLawyerToLogin() {
        MainActivity main = login(LAWYER);
        StartSteps.settle();
        NIMClient.getService(AuthService.class).login(new LoginInfo(UserInfoSPUtil.getIMAccount(), "changed-elsewhere"));
        Intent kicked = nextStarted(main);
        assertTrue(kicked.getBooleanExtra(LoginActivity.EXTRA_KICK_OUT, false));
        assertEquals("", UserInfoSPUtil.getToken());
        assertTrue(main.isFinishing());
    }
}
