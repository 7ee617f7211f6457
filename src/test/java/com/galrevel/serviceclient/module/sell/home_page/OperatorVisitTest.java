/*
 * Exercises the operator-visit tab: the members' visit list with its area filter, and the form
 * that records a new visit. openDocument taps a record and reads the visit document that the app
 * writes, from the FILE_PATH extra of the FileReadActivity intent. pickPlace sets the
 * galrevel.address property before opening the map picker, and HomeTestBase restores that property
 * after each test. signAndSave draws one stroke on the signature pad, confirms it, and passes the
 * signature screen's result back so that the form saves and finishes. The form tests also check
 * the validation toasts, and that changing the operator clears the previously chosen receiver.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import static com.galrevel.serviceclient.module.sell.home_page.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.module.common.MapActivity_4;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.AddVisitOperatorRecordActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.SignatureActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitOperatorRecordFragment;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitOperatorRecordListFragment;
import com.galrevel.serviceclient.view.EditTextItem;
import com.galrevel.serviceclient.view.TextItem;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Operator visits, mine and my members', and recording one with a signature. */
public class OperatorVisitTest extends HomeTestBase {

    /** Taps a record and returns the text of the visit document the app downloads and opens. */
    private static String openDocument(MainActivity main, View list, String row) throws Exception {
        tapRow(list, row);
        // Tapping a record starts FileReadActivity, whose intent names the file on disk.
        Intent reader = nextStarted(main);
        assertEquals(FileReadActivity.class.getName(), reader.getComponent().getClassName());
        return new String(Files.readAllBytes(new File(reader.getStringExtra("FILE_PATH")).toPath()), StandardCharsets.UTF_8);
    }

    /** Picks this place in the map picker that the form's location row opens. */
    private static void pickPlace(AddVisitOperatorRecordActivity add, String place) {
        // Set before the map opens, because the map's list is waited on for a row showing this
        // place.
        System.setProperty("galrevel.address", place);
        tapItem(add.findViewById(R.id.ti_location));
        Intent located = nextStarted(add);
        // Starts the map screen from the intent the location row fired, so its result can be
        // returned to the form.
        MapActivity_4 map = open(MapActivity_4.class, located);
        waitUntil(() -> shows(map.findViewById(R.id.recycler_view), place));
        tapRow(map.findViewById(R.id.recycler_view), place);
        // Sending the chosen place finishes the map, and handBack passes the map's result code and
        // intent to the form.
        tap(map.findViewById(R.id.tv_send));
        handBack(add, located, map);
    }

    /** Saves the form through its signature screen, with a stroke drawn on the pad. */
    private static void signAndSave(AddVisitOperatorRecordActivity add) {
        // Menu item 0 is the form's save. Once the form is valid, it starts the signature screen
        // instead of saving straight away.
        shadowOf(add).clickMenuItem(0);
        Intent signing = nextStarted(add);
        SignatureActivity signature = open(SignatureActivity.class, signing);
        View pad = signature.findViewById(R.id.paint_view);
        long t = SystemClock.uptimeMillis();
        // Down, move and up with the same down time and event times 0, 30 and 60 ms after it form
        // one continuous stroke.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 200, 60, 0));
        shadowOf(signature).clickMenuItem(0);
        // Confirming the signature finishes that screen. Only then is its result handed back,
        // after which the form saves and closes.
        waitUntil(signature::isFinishing);
        handBack(add, signing, signature);
        waitUntil(add::isFinishing);
    }

    @Test
    public void memberOperatorVisitsFilterByAreaAndOpenTheirDocument() throws Exception {
        MainActivity main = login(SELL);
        VisitOperatorRecordFragment visits = tab(main, "\u62dc\u8bbf\u8fd0\u8425\u5546", VisitOperatorRecordFragment.class);
        TabLayout tabs = visits.getView().findViewById(R.id.tl_tabs);
        assertEquals("我的成员记录", tabs.getTabAt(1).getText().toString());
        tap(tabs.getTabAt(1).view);
        // Pager pages are counted in order, so index 1 is the member-records list that the second
        // tab shows.
        View list = child(visits, VisitOperatorRecordListFragment.class, 1).getView();
        waitUntil(() -> shows(list, "李四拜访了中国移动广州分公司") && shows(list, "王五拜访了中国电信深圳分公司"));
        assertEquals("14:20", ((TextView) row(list, "李四拜访了中国移动广州分公司").findViewById(R.id.tv_time)).getText().toString());

        View page = visits.getView();
        // Filtering to one province and city drops the record in the other city and keeps the
        // matching one.
        tap(page.findViewById(R.id.iv_search));
        tap(page.findViewById(R.id.tv_province2));
        pick("广东省");
        tap(page.findViewById(R.id.tv_city2));
        pick("深圳市");
        tap(page.findViewById(R.id.tv_done2));
        waitUntil(() -> !shows(list, "李四拜访了中国移动广州分公司"));
        assertTrue(shows(list, "王五拜访了中国电信深圳分公司"));

        String document = openDocument(main, list, "王五拜访了中国电信深圳分公司");
        assertTrue(document, document.contains("拜访单位：中国电信深圳分公司") && document.contains("拜访人：王五"));
    }

    @Test
    public void recordAnOperatorVisitWithPhotoAndSignature() throws Exception {
        MainActivity main = login(SELL);
        VisitOperatorRecordFragment visits = tab(main, "\u62dc\u8bbf\u8fd0\u8425\u5546", VisitOperatorRecordFragment.class);
        tap(visits.getView().findViewById(R.id.iv_add));
        AddVisitOperatorRecordActivity add = follow(main, AddVisitOperatorRecordActivity.class);
        // Saving an empty form is first refused for the missing operator.
        shadowOf(add).clickMenuItem(0);
        assertEquals("请选择运营商", toast());

        tapItem(add.findViewById(R.id.ti_operator));
        pick("中国电信深圳分公司");
        tap(add.findViewById(R.id.tv_receiver));
        // The receiver picker refuses to open until both the operator and the role are chosen.
        assertEquals("请先选择运营商以及角色", toast());
        tap(add.findViewById(R.id.tv_role));
        pick("政企客户经理");
        tap(add.findViewById(R.id.tv_receiver));
        pick("何经理");

        pickPlace(add, "中国电信大厦");
        // The location row shows the address prefix joined to the picked place.
        assertEquals("广东省深圳市福田区中国电信大厦", ((TextItem) add.findViewById(R.id.ti_location)).getContent());

        EditTextItem phone = add.findViewById(R.id.et_phone);
        // A seven-digit number is refused on save, while the eleven-digit number below is
        // accepted.
        phone.setContent("1370000");
        shadowOf(add).clickMenuItem(0);
        assertEquals("请正确填写手机号码", toast());
        phone.setContent("13700000003");
        // A unique note lets the document check below match this run's record.
        String note = "商谈驻场法律服务" + System.nanoTime();
        type(add, R.id.et_note, note);
        addPhoto(add, add.findViewById(R.id.it_select_picture));

        signAndSave(add);
        assertEquals("添加\u62dc\u8bbf\u8bb0\u5f55成功", toast());

        View mine = child(visits, VisitOperatorRecordListFragment.class, 0).getView();
        waitUntil(() -> shows(mine, "拜访了中国电信深圳分公司"));
        String document = openDocument(main, mine, "拜访了中国电信深圳分公司");
        assertTrue(document, document.contains("拜访事项：" + note) && document.contains("接待人：何经理 13700000003"));
        assertTrue(document, document.contains("拜访地点：广东省深圳市福田区 广东省深圳市福田区中国电信大厦"));
        // A photo label followed directly by a line break would mean no photo is listed.
        assertFalse(document, document.contains("现场照片：\n"));
    }

    @Test
    public void switchingTheOperatorDropsTheFormerOperatorsReceiver() throws Exception {
        MainActivity main = login(SELL);
        VisitOperatorRecordFragment visits = tab(main, "\u62dc\u8bbf\u8fd0\u8425\u5546", VisitOperatorRecordFragment.class);
        tap(visits.getView().findViewById(R.id.iv_add));
        AddVisitOperatorRecordActivity add = follow(main, AddVisitOperatorRecordActivity.class);
        tapItem(add.findViewById(R.id.ti_operator));
        pick("中国电信深圳分公司");
        tap(add.findViewById(R.id.tv_role));
        pick("政企客户经理");
        tap(add.findViewById(R.id.tv_receiver));
        pick("何经理");
        tapItem(add.findViewById(R.id.ti_operator));
        pick("中国移动广州分公司");
        // Switching the operator resets the receiver row to its placeholder text.
        assertEquals("接待人", ((TextView) add.findViewById(R.id.tv_receiver)).getText().toString());

        pickPlace(add, "中国电信大厦");
        ((EditTextItem) add.findViewById(R.id.et_phone)).setContent("13700000001");
        String note = "换了拜访单位" + System.nanoTime();
        type(add, R.id.et_note, note);
        // addPhoto would otherwise grant this permission. No photo is added here, so it is granted
        // directly before saving.
        shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        signAndSave(add);

        View mine = child(visits, VisitOperatorRecordListFragment.class, 0).getView();
        waitUntil(() -> shows(mine, "拜访了中国移动广州分公司"));
        String document = openDocument(main, mine, "拜访了中国移动广州分公司");
        assertTrue(document, document.contains("拜访单位：中国移动广州分公司") && document.contains("拜访事项：" + note));
        // The receiver chosen under the former operator must not reach the saved document.
        assertFalse(document, document.contains("何经理"));
    }
}
