/*
 * Exercises, under Robolectric, the three tools the operator-visit record form relies on: the map
 * place picker, the on-screen signature pad, and the notice that makes an open list of the user's
 * records reload. Each test logs in a sales user, opens the form from the visit-record fragment's
 * add button, and drives each child screen through ToolSteps.followFor. followFor remembers the
 * start request so that ToolSteps.handBack can later deliver the child's result to the form.
 * Outcomes are judged by toasts, by whether screens finish, and by the form's own fields. A child
 * can only be handed back once it is finishing, so each test saves or confirms before calling
 * handBack.
 */
package com.galrevel.serviceclient.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.AddVisitOperatorRecordActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.SignatureActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitOperatorRecordListFragment;
import com.galrevel.serviceclient.view.TextItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The tools as the operator-visit form uses them: map picker (128), signature (129), notices (133). */
public class OperatorVisitToolsTest extends AppTestBase {

    /**
     * Tapping the add button on the visit-record fragment starts the form; follow is then asked
     * for that started screen, so nothing else may be started from main in between.
     */
    private static AddVisitOperatorRecordActivity form(MainActivity main) {
        fragment(main, com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitOperatorRecordFragment.class)
                .getView().findViewById(R.id.iv_add).performClick();
        return follow(main, AddVisitOperatorRecordActivity.class);
    }

    /** Operator, place and phone as the form needs them, then 签名 opens the pad. */
    private static SignatureActivity fillAndSign(AddVisitOperatorRecordActivity form, String note) {
        ToolSteps.tap(form.findViewById(R.id.ti_operator));
        // dialogList is called again on every check, because the sheet's list can only be found
        // once the operator tap has shown the dialog.
        waitUntil(() -> ToolSteps.dialogList() != null && ToolSteps.row(ToolSteps.dialogList(), "中国电信深圳分公司") != null);
        ToolSteps.tapRow(ToolSteps.dialogList(), "中国电信深圳分公司");
        ToolSteps.tap(form.findViewById(R.id.ti_location));
        // The location tap starts the map; pickPlace follows it, searches, taps the suggestion,
        // confirms and hands the result back, so the address is filled before signing.
        ToolSteps.pickPlace(form, "科兴科学园");
        // find returns et_phone itself when it is an EditText, otherwise the first EditText inside
        // it.
        ToolSteps.find(form.findViewById(R.id.et_phone), EditText.class).setText("13912345678");
        // The note may be empty: serverRefusalIsShown passes "" and expects the server to refuse
        // the record.
        type(form, R.id.et_note, note);
        // Menu item 0 starts the signature pad for a result; followFor records that request so
        // handBack can answer it later.
        shadowOf(form).clickMenuItem(0);
        return ToolSteps.followFor(form, SignatureActivity.class);
    }

    /** Draws a stroke on the pad and saves it (the user has granted storage). */
    private static void signAndSave(SignatureActivity pad) {
        // Storage is granted before saving because saving writes the signature as a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View paint = pad.findViewById(R.id.paint_view);
        // The three events share one down time and are 0, 20 and 40 ms apart, making one stroke
        // from (40,40) through (120,90) to (200,60).
        long t = SystemClock.uptimeMillis();
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, 90, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 60, 0));
        shadowOf(pad).clickMenuItem(0);
        // Waiting for the pad to finish makes handBack's "not finished" check pass.
        waitUntil(pad::isFinishing);
    }

    /** 128: 确定 needs a chosen place; the place chosen from a search suggestion comes back as the form's address. */
    @Test
    public void pickAPlaceOnTheMap() {
        // homePage logs in and taps the tab whose title is given in escapes, as the app writes it.
        AddVisitOperatorRecordActivity form = form(ToolSteps.homePage("wangwu", "\u62dc\u8bbf\u8fd0\u8425\u5546"));
        ToolSteps.tap(form.findViewById(R.id.ti_location));
        MapActivity_4 map = ToolSteps.followFor(form, MapActivity_4.class);
        // tv_send confirms; pressed before any place is chosen, it only toasts and the map stays
        // open.
        click(map, R.id.tv_send);
        assertEquals("选择地址", toast());
        assertFalse(map.isFinishing());
        // This overload reuses the map already open instead of following a new start from the
        // form.
        ToolSteps.pickPlace(map, form, "海岸城购物中心");
        String address = ((TextItem) form.findViewById(R.id.ti_location)).getContent();
        // The address must end with the place name and be longer than it, so the form holds more
        // than the bare name; the message argument shows the address on failure.
        assertTrue(address, address.endsWith("海岸城购物中心") && address.length() > "海岸城购物中心".length());
    }

    /** 128: after 我的位置 moves the map away from the chosen place, 确定 does not return that place. */
    @Test
    public void aPlaceTheMapMovedAwayFromIsNotConfirmed() {
        AddVisitOperatorRecordActivity form = form(ToolSteps.homePage("wangwu", "\u62dc\u8bbf\u8fd0\u8425\u5546"));
        ToolSteps.tap(form.findViewById(R.id.ti_location));
        MapActivity_4 map = ToolSteps.followFor(form, MapActivity_4.class);
        click(map, R.id.tv_search);
        type(map, R.id.et_search, "海岸城购物中心");
        ToolSteps.tapRow(map.findViewById(R.id.recycler_view_1), "海岸城购物中心");
        RecyclerView places = map.findViewById(R.id.recycler_view);
        waitUntil(() -> places.isShown() && ToolSteps.row(places, "海岸城购物中心") != null);
        // The my-location button recentres the map; the wait ends once the nearby list has rows
        // again but none for the chosen place, so the list has reloaded around the new position.
        click(map, R.id.iv_my_location);
        waitUntil(() -> places.getAdapter().getItemCount() > 0 && ToolSteps.row(places, "海岸城购物中心") == null);
        click(map, R.id.tv_send);
        assertEquals("选择地址", toast());
        assertFalse(map.isFinishing());
    }

    /** 129: an empty pad is refused; a drawn signature comes back as a PNG and is sent with the record. */
    @Test
    public void signOnScreen() {
        AddVisitOperatorRecordActivity form = form(ToolSteps.homePage("wangwu", "\u62dc\u8bbf\u8fd0\u8425\u5546"));
        SignatureActivity pad = fillAndSign(form, "洽谈专线续约");
        // Saving with nothing drawn is refused with a toast, and the pad stays open for
        // signAndSave.
        shadowOf(pad).clickMenuItem(0);
        assertEquals("没有写入任何文字", toast());
        signAndSave(pad);
        // The pad's result carries the saved file in the "path" extra; a .png name and a non-zero
        // length show it was written.
        File png = new File(shadowOf(pad).getResultIntent().getStringExtra("path"));
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
        // Handing the pad's result back makes the form send the record; the form finishes only on
        // success.
        ToolSteps.handBack(form, pad);
        waitUntil(form::isFinishing);
        assertEquals("添加\u62dc\u8bbf\u8bb0\u5f55成功", toast());
    }

    /** 129, failed answer: the server's message is shown and the form stays open. */
    @Test
    public void serverRefusalIsShown() {
        AddVisitOperatorRecordActivity form = form(ToolSteps.homePage("wangwu", "\u62dc\u8bbf\u8fd0\u8425\u5546"));
        SignatureActivity pad = fillAndSign(form, "");
        signAndSave(pad);
        ToolSteps.handBack(form, pad);
        // The refusal text comes from the server's answer, so it is awaited rather than read at
        // once.
        waitUntil(() -> "请填写拜访事项".equals(toast()));
        assertFalse(form.isFinishing());
    }

    /** 133: saving a record sends a notice on which the open list of my records reloads by itself. */
    @Test
    public void noticeRefreshesTheList() {
        MainActivity main = ToolSteps.homePage("zhaoliu", "\u62dc\u8bbf\u8fd0\u8425\u5546");
        VisitOperatorRecordListFragment mine = fragment(main, VisitOperatorRecordListFragment.class);
        RecyclerView list = ToolSteps.list(mine);
        // Waiting for the first page (loadMoreListener set) keeps before from counting an adapter
        // that has not loaded yet.
        waitUntil(() -> ToolSteps.pageLoaded(list));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        int before = rows.getData().size();
        AddVisitOperatorRecordActivity form = form(main);
        SignatureActivity pad = fillAndSign(form, "回访宽带装机");
        signAndSave(pad);
        ToolSteps.handBack(form, pad);
        waitUntil(form::isFinishing);
        // The test never reloads the list itself; the new row and a size of before + 1 show that
        // the notice did.
        waitUntil(() -> ToolSteps.row(list, "拜访了中国电信深圳分公司") != null && rows.getData().size() == before + 1);
    }
}
