/*
 * Tests of the settings screens that drive the app's real activities against a live backend. Each
 * test logs in as an account, goes from the main screen's "mine" section into a settings screen
 * through StartSteps.fromMine, clicks views by id, and checks toasts, dialog text, started intents
 * or stored login data. Robolectric shadows stand in for the main looper's clock, the package
 * manager, the notification manager and the clipboard. UserInfoSPUtil and the NIM client status
 * are global state, which is why one test clears the preferences itself. Two tests change
 * server-side data and end by changing it back, so a rerun starts from the same state.
 */
package com.galrevel.serviceclient.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.module.login.StartTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.login.LoginActivity;
import com.galrevel.serviceclient.module.login.StartSteps;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.mine.FeedBackActivity;
import com.galrevel.serviceclient.module.sell.mine.SellSettingActivity;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/** Logout, password change, the product-name switch, notifications, About and feedback. */
public class SettingTest extends StartTestBase {
    /**
     * Key of the product-name setting in UserInfoSPUtil.getSettingInfo. The sales settings' switch
     * R.id.sw is expected to mirror this setting.
     */
    private static final String PRODUCT_NAME = "show_product_name";

    /** The sales settings' "退出登录" ends the session after 3 s: login data cleared, IM logged out, login screen. */
    @Test
    public void salesLogoutReturnsToLogin() {
        MainActivity main = login(SELL);
        SellSettingActivity setting = StartSteps.fromMine(main, R.id.ll_setting, SellSettingActivity.class);
        StartSteps.settle();
        click(setting, R.id.tv_logout);
        // The "退出登录中" message is checked at once, before the clock moves. As the first argument of
        // assertTrue, the full dialog text is printed if the check fails.
        assertTrue(dialogText(), dialogText().contains("退出登录中"));
        // Advances Robolectric's main-looper clock by 3 s, so the delayed logout runs without real
        // waiting. The checks below only hold after this step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The cleared login data reads back as an empty token.
        assertEquals("", UserInfoSPUtil.getToken());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    /** The form's own checks, the server refusing a wrong old password, then a change that the server keeps. */
    @Test
    public void passwordIsChecked() {
        MainActivity main = login("zhoujing");
        SettingActivity setting = StartSteps.fromMine(main, R.id.vg_setting, SettingActivity.class);
        click(setting, R.id.vg_update_psw);
        UpdatePasswordActivity form = follow(setting, UpdatePasswordActivity.class);
        // The first three submits break rules of the form itself, and their toasts are asserted
        // directly. The next two depend on the server's answer, so they are awaited.
        submit(form, "", "654321", "654321");
        assertEquals("必填项不能为空", toast());
        submit(form, PASSWORD, PASSWORD, PASSWORD);
        assertEquals("新旧密码不能相同", toast());
        // "654322" differs from the new password by one digit, so only the confirmation mismatch
        // is wrong.
        submit(form, PASSWORD, "654321", "654322");
        assertEquals("新密码不一致", toast());
        // "111111" is a wrong old password. The form's checks pass, so only the server's refusal
        // can produce this toast.
        submit(form, "111111", "654321", "654321");
        waitUntil(() -> "原密码错误".equals(toast()));
        // After this succeeds the server holds "654321", which is why the restore below gives
        // "654321" as the old password.
        submit(form, PASSWORD, "654321", "654321");
        waitUntil(() -> "提交成功".equals(toast()));
        // A successful submit empties the form, which shows here as an empty old-password field.
        assertEquals("", ((EditText) form.findViewById(R.id.et_old_psw)).getText().toString());
        // Changing it back is accepted only with the new password as the old one.
        submit(form, "654321", PASSWORD, PASSWORD);
        // The restore is judged by the new-password field being emptied, which puts PASSWORD back
        // on the account for later logins.
        waitUntil(() -> ((EditText) form.findViewById(R.id.et_new_psw)).length() == 0);
    }

    /**
     * Helper used by each submit in the password test. idle() first runs pending main-thread work
     * left by the previous submit. ShadowToast.reset() runs just before the click, so a toast from
     * an earlier submit cannot satisfy the next check.
     */
    private static void submit(UpdatePasswordActivity form, String old, String fresh, String confirm) {
        idle();
        type(form, R.id.et_old_psw, old);
        type(form, R.id.et_new_psw, fresh);
        type(form, R.id.et_comfirm_psw, confirm);
        ShadowToast.reset();
        click(form, R.id.btn_commit);
    }

    /** The switch is saved locally once the server accepts it, and the next login reads it back from the server. */
    @Test
    public void productNameSwitchIsKeptByTheServer() {
        MainActivity main = login("wangwu");
        SellSettingActivity setting = StartSteps.fromMine(main, R.id.ll_setting, SellSettingActivity.class);
        CompoundButton sw = setting.findViewById(R.id.sw);
        // The account's setting starts switched on. The test switches it back on at its end to
        // keep that true for a rerun.
        assertTrue(sw.isChecked());
        sw.performClick();
        // The local value changes only after the server accepts the change, so it is awaited
        // rather than asserted.
        waitUntil(() -> !UserInfoSPUtil.getSettingInfo(PRODUCT_NAME));

        StartSteps.settle();
        // Wiping local data means the value seen after the next login can only have come from the
        // server.
        UserInfoSPUtil.clear(); // as logging out does
        main = login("wangwu");
        // The setting is filled in after login completes, so this waits for it instead of reading
        // it straight away.
        waitUntil(() -> !UserInfoSPUtil.getSettingInfo(PRODUCT_NAME));
        setting = StartSteps.fromMine(main, R.id.ll_setting, SellSettingActivity.class);
        sw = setting.findViewById(R.id.sw);
        assertTrue(!sw.isChecked());
        // Switching back on restores the server's value, as described at the check on the switch's
        // starting state.
        sw.performClick();
        waitUntil(() -> UserInfoSPUtil.getSettingInfo(PRODUCT_NAME));
    }

    /** "消息通知" shows whether notifications are allowed, follows a change on return, and opens the app's settings. */
    @Test
    public void notificationStateIsShown() {
        MainActivity main = login(LAWYER);
        SettingActivity setting = StartSteps.fromMine(main, R.id.vg_setting, SettingActivity.class);
        click(setting, R.id.vg_notifycation);
        // The page is built from the intent that the settings screen started, and setup() runs it
        // through create, start and resume.
        ActivityController<NotifycationSettingActivity> page =
                Robolectric.buildActivity(NotifycationSettingActivity.class, nextStarted(setting)).setup();
        TextView state = page.get().findViewById(R.id.tv_notifycation_state);
        // Robolectric's NotificationManager reports notifications as enabled until told otherwise,
        // hence "已开启".
        assertEquals("已开启", state.getText().toString());
        // the device's Settings app shows the app's details page
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + setting.getPackageName()));
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "com.android.settings.AppDetails";
        shadowOf(setting.getPackageManager()).addResolveInfoForIntent(details, settingsApp);
        click(page.get(), R.id.btn_notifycation_setting);
        Intent system = nextStarted(page.get());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        // Notifications are disabled behind the page's back. pause().resume() then makes the page
        // read the state again, and the same TextView must now show "已关闭".
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        page.pause().resume();
        assertEquals("已关闭", state.getText().toString());
    }

    /** About shows the version, checks for an update, and uploads the IM log, offering its address to copy. */
    @Test
    public void aboutChecksUpdateAndUploadsImLog() throws Exception {
        // The IM SDK log at this path is created on the host file system, with its directories
        // made first.
        File log = new File("/storage/emulated/0/Android/data/com.galrevel.serviceclient/cache/nim/log/nim_sdk.log");
        log.getParentFile().mkdirs();
        // System.nanoTime() makes the content unique to this run, so the downloaded file proves
        // this upload and not an older one.
        String line = "sdk log " + System.nanoTime();
        Files.write(log.toPath(), line.getBytes(StandardCharsets.UTF_8));
        MainActivity main = login(LAWYER);
        AboutActivity about = StartSteps.fromMine(main, R.id.vg_about_us, AboutActivity.class);
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about, R.id.vg_update_check);
        // The update answer comes from the server, so the dialog text is awaited.
        waitUntil(() -> dialogText().contains("发现新版本 1.4.7"));

        click(about, R.id.vg_update_log);
        // The upload is finished once the dialog shows an address containing "/files/". "复制" then
        // copies that address.
        waitUntil(() -> dialogText().contains("/files/"));
        clickDialogText("复制");
        assertEquals("复制成功", toast());
        String url = ((ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied address is downloaded over the network. With the delimiter "\\A", Scanner
        // returns the whole stream as one token, which must equal the written line exactly.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(line, new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        // Pressing the toolbar's home item must finish the About screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    /** Sales side: "关于我们" in the sales settings shows the app name and version in a dialog. */
    @Test
    public void salesAboutShowsVersion() {
        MainActivity main = login(SELL);
        SellSettingActivity setting = StartSteps.fromMine(main, R.id.ll_setting, SellSettingActivity.class);
        click(setting, R.id.ll_about_us);
        assertTrue(dialogText(), dialogText().contains("版本号：V1.0"));
    }

    /** Feedback needs a text; with one, its type and an uploaded picture it is sent and the screen closes. */
    @Test
    public void feedbackIsSent() throws Exception {
        MainActivity main = login(SELL);
        FeedBackActivity feedback = StartSteps.fromMine(main, R.id.ll_feedback, FeedBackActivity.class);
        // Committing with no content is refused before anything is sent.
        click(feedback, R.id.btn_commit);
        assertEquals("请输入反馈内容", toast());

        PictureSelectorItem pictures = feedback.findViewById(R.id.ps_picture);
        RecyclerView grid = grid(pictures);
        // The picture grid is only populated once storage permission is granted, so the test
        // grants it and waits for a first child, which is then tapped to open the picker.
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitUntil(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        Intent picker = nextStarted(feedback);
        File png = File.createTempFile("shot", ".png", feedback.getCacheDir());
        // A real 4x4 PNG gives the upload actual file content.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // PictureSelector.putIntentResult builds the result intent the picker would return.
        // receiveResult delivers it to the screen as the answer to the picker intent.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The picture counts as uploaded once its server URL, containing "/files/", appears in the
        // item's URL string.
        waitUntil(() -> pictures.getImageUrlsString().contains("/files/"));

        click(feedback, R.id.rb_problem);
        type(feedback, R.id.et_content, "客户列表加载慢");
        click(feedback, R.id.btn_commit);
        waitUntil(() -> "提交成功，感谢您的反馈".equals(toast()));
        assertTrue(feedback.isFinishing());
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * match among its children in order, or null. A view that is not a ViewGroup fails the loop
     * condition at once and gives null unless it is a RecyclerView. For a layout holding a
     * TextView and a RecyclerView, the RecyclerView is returned.
     */
    private static RecyclerView grid(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
