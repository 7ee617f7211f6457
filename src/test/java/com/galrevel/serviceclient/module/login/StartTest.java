/*
 * Checks application start-up and the launcher's routing by stored state, extending AppTestBase
 * directly, so these tests neither count Rx tasks nor settle afterwards. The first-run tests
 * depend on StartSteps.launch reading "IS_FIRST" with a default of true, so with no stored value
 * the splash shows the privacy dialog. Accepting it leads to login, refusing it finishes the
 * splash with nothing started, and a stored login goes through the advertisement to the main
 * shell.
 */
package com.galrevel.serviceclient.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galrevel.serviceclient.App;
import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.common.Constant;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The application starts, and the launcher routes by the stored state. */
public class StartTest extends AppTestBase {

    @Test
    public void applicationInitialises() {
        // The Robolectric application must be the app's own App class, and App.getInstance() must
        // return that same object.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertEquals(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue(NimUIKit.isInitComplete());
        // Start-up must have created the media directory named by Constant.mediaPath.
        assertTrue(new File(Constant.mediaPath).isDirectory());
    }

    @Test
    public void firstRunShowsPrivacyAndAcceptOpensLogin() throws Exception {
        SplashActivity splash = StartSteps.launch(new Intent(Intent.ACTION_MAIN));
        waitUntil(() -> dialogText().contains("隐私政策"));
        clickDialogText("同意");
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingPrivacyClosesTheApp() throws Exception {
        SplashActivity splash = StartSteps.launch(new Intent(Intent.ACTION_MAIN));
        waitUntil(() -> dialogText().contains("隐私政策"));
        clickDialogText("不同意");
        assertTrue(splash.isFinishing());
        // Refusing finishes the splash and starts nothing, so the app closes.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedLoginGoesToMainShell() throws Exception {
        // Finishing the shell right after login keeps the stored login for the cold start that
        // follows.
        login(SELL).finish();
        SplashActivity splash = StartSteps.launch(new Intent(Intent.ACTION_MAIN));
        AdvertisementActivity advert = follow(splash, AdvertisementActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(advert).getComponent().getClassName());
    }

    @Test
    public void loginOpensMainShell() {
        MainActivity main = login(SELL);
        // The tab bar's "我的" tab is visible once login has opened the shell; the screen text is
        // the failure message.
        assertTrue(screenText(main), main.findViewById(com.galrevel.serviceclient.R.id.tab_mine).isShown());
    }
}
