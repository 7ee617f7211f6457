/*
 * Opens the sales settings from the "mine" page. It checks the text of the about dialog and that
 * its button closes it, then checks that the password entry starts UpdatePasswordActivity.
 */
package com.galrevel.serviceclient.module.sell.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.setting.UpdatePasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The sales settings' about dialog and password entry. */
public class SellSettingTest extends AppTestBase {

    @Test
    public void aboutDialogAndPasswordEntry() {
        SellSettingActivity setting = SellSteps.fromMine(login(SELL), R.id.ll_setting, SellSettingActivity.class);
        click(setting, R.id.ll_about_us);
        String about = dialogText();
        // The whole dialog text is the assertion message, so a mismatch shows what was displayed.
        assertTrue(about, about.startsWith("关于") && about.contains("产品名称：法务服务\n 版本号：V1.0\n Copyright@2009-2021"));
        clickDialogText("知道了");
        // The button must dismiss the dialog, not just exist.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(setting, R.id.ll_change_password);
        // Checks only the class that the started Intent targets; the password screen itself is not
        // opened.
        assertEquals(UpdatePasswordActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
    }
}
