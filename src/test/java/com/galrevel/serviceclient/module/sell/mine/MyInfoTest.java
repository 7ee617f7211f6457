/*
 * Opens the profile screen from the sales "mine" page, reads and types into its EditTextItem
 * fields, and drives edit and save through the options menu. One test switches to edit mode, saves
 * a new introduction, and reopens the profile to confirm it was stored. The other triggers the
 * nickname and phone-number refusals and checks that the screen stays open.
 */
package com.galrevel.serviceclient.module.sell.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.view.EditTextItem;

import org.junit.Test;

/** View and edit my profile. */
public class MyInfoTest extends AppTestBase {

    private static String content(Activity a, int id) {
        // getContent gives the field's current text as the item reports it.
        return ((EditTextItem) a.findViewById(id)).getContent();
    }

    private static android.widget.EditText field(Activity a, int id) {
        // The inner EditText is needed to check whether the field is editable and to type into it.
        return ((EditTextItem) a.findViewById(id)).getEditText();
    }

    private static void edit(Activity a, int id, String text) {
        field(a, id).setText(text);
    }

    private static MyInfoActivity openProfile(MainActivity main) {
        MyInfoActivity info = SellSteps.fromMine(main, R.id.ll_my_info, MyInfoActivity.class);
        // The fields are filled from the server after the screen opens; an empty real name means
        // nothing has loaded yet.
        waitUntil(() -> content(info, R.id.et_real_name).length() > 0);
        return info;
    }

    @Test
    public void viewAndEditProfile() {
        MainActivity main = login(SELL);
        MyInfoActivity info = openProfile(main);
        assertEquals("张三", content(info, R.id.et_real_name));
        assertEquals("销售中心", content(info, R.id.et_department));
        assertEquals("销售总监", content(info, R.id.et_post));
        // In view mode the fields are disabled until the edit menu item is used.
        assertFalse(field(info, R.id.et_nickname).isEnabled());

        shadowOf(info).clickMenuItem(0); // 编辑
        assertTrue(info.findViewById(R.id.iv_head).isEnabled());
        // Edit mode makes the head image and nickname editable, but the real name stays locked.
        assertFalse(field(info, R.id.et_real_name).isEnabled());
        assertTrue(field(info, R.id.et_nickname).isEnabled());
        // The nanoTime suffix makes the text unique, so reading it back proves this save took
        // effect.
        String intro = "简介" + System.nanoTime();
        edit(info, R.id.et_introduction, intro);
        shadowOf(info).clickMenuItem(1); // 保存
        waitUntil(info::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        // A new profile screen is opened from the same main screen, so the value comes from a
        // fresh load.
        assertEquals(intro, content(openProfile(main), R.id.et_introduction));
    }

    @Test
    public void profileChecksRequiredFieldsAndServerRefusal() {
        MyInfoActivity info = openProfile(login(SELL));
        shadowOf(info).clickMenuItem(0);
        edit(info, R.id.et_nickname, "");
        shadowOf(info).clickMenuItem(1);
        // An empty nickname is refused at once, without waiting.
        assertEquals("请输入昵称", toast());
        edit(info, R.id.et_nickname, "老张");
        edit(info, R.id.et_phone, "12345");
        shadowOf(info).clickMenuItem(1);
        // Unlike the nickname check, this message comes later and needs waitUntil; the screen must
        // still be open afterwards.
        waitUntil(() -> "手机号格式不正确".equals(toast()));
        assertFalse(info.isFinishing());
    }
}
