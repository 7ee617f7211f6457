/*
 * Tests the 电话簿 page: searching and viewing a pre-seeded contact, and calling it through the
 * confirm dialog. Adding a contact is also checked, including required-field and duplicate-phone
 * refusals, and so is editing one. The add and edit screens are the same activity, filled in
 * through the EditTextItem helper input.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.choose;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.handBack;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.menu;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.row;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.search;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tap;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.view.EditTextItem;

import org.junit.Test;

/** The phonebook, calling a contact, viewing, adding and editing contacts. */
public class PhonebookTest extends AppTestBase {

    /**
     * EditTextItem wraps its field, so text goes to its inner EditText.
     */
    private static void input(View screen, int id, String text) {
        ((EditTextItem) screen.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void browseViewAndCallAContact() {
        MainActivity main = login(SELL);
        CustomerContactsListFragment book = page(main, "电话簿");
        RecyclerView list = search(book, "刘强");
        View row = row(list, "刘强");
        // The row starts with the name, the phone and the creation time labels in this order; the
        // time starts with a year beginning "20".
        assertTrue(String.join("|", texts(row)), String.join("|", texts(row)).startsWith("姓名：刘强|联系电话：13900000001|创建时间：20"));
        // This contact's row has no edit button shown.
        assertFalse(row.findViewById(R.id.tv_edit).isShown());

        row.performClick();
        CustomerContactsDetailActivity detail = follow(main, CustomerContactsDetailActivity.class);
        assertTrue(screenText(detail), screenText(detail).contains("总经办") && screenText(detail).contains("男"));
        // A detail screen opened by tapping the row is read-only.
        assertFalse(((EditTextItem) detail.findViewById(R.id.et_phone)).getEditText().isEnabled());

        // CALL_PHONE is granted first, because the test then expects the confirm to start an
        // ACTION_CALL intent.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(list, "刘强").findViewById(R.id.iv_call).performClick();
        idle();
        assertTrue(dialogText().contains("是否拨打电话？"));
        clickDialogText("确定");
        // The call intent is read from the application's shadow.
        Intent call = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
    }

    @Test
    public void addThenEditAContact() {
        MainActivity main = login(SELL);
        CustomerContactsListFragment book = page(main, "电话簿");
        String name = "联系人" + System.nanoTime();
        // 13 followed by the first nine digits of nanoTime gives an eleven-digit number, for
        // example 123456789012345 gives 13123456789.
        String phone = "13" + String.valueOf(System.nanoTime()).substring(0, 9);
        tap(book.getView(), R.id.iv_add);
        CustomerContactsDetailActivity add = follow(main, CustomerContactsDetailActivity.class);
        // An empty form is refused with a toast asking for the name.
        menu(add, "确定");
        assertEquals("请输入姓名", toast());
        input(add.getWindow().getDecorView(), R.id.et_contacts_name, name);
        input(add.getWindow().getDecorView(), R.id.et_phone, phone);
        input(add.getWindow().getDecorView(), R.id.et_company, "某某贸易公司");
        // tapItem reaches the listener on the item's inner row, and choose then picks 女 from the
        // bottom sheet.
        tapItem(add.getWindow().getDecorView(), R.id.tv_sex);
        choose("女");
        menu(add, "确定");
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());
        // Passes the add screen's result back to the main screen before the next search.
        handBack(main, add);

        RecyclerView list = search(book, name);
        // A contact added here shows tv_edit, unlike the row checked in the first test.
        row(list, name).findViewById(R.id.tv_edit).performClick();
        CustomerContactsDetailActivity edit = follow(main, CustomerContactsDetailActivity.class);
        assertTrue(screenText(edit), screenText(edit).contains("某某贸易公司") && screenText(edit).contains("女"));
        input(edit.getWindow().getDecorView(), R.id.et_post, "采购经理");
        menu(edit, "确定");
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());

        // A second contact with the same phone is refused with a toast, and the screen stays open.
        tap(book.getView(), R.id.iv_add);
        CustomerContactsDetailActivity again = follow(main, CustomerContactsDetailActivity.class);
        input(again.getWindow().getDecorView(), R.id.et_contacts_name, name + "二");
        input(again.getWindow().getDecorView(), R.id.et_phone, phone);
        menu(again, "确定");
        waitUntil(() -> "该手机号的联系人已存在".equals(toast()));
        assertFalse(again.isFinishing());
    }
}
