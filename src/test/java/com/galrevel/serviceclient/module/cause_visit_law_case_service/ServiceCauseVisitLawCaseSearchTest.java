/*
 * Tests the combined search screen opened from the service tab's search box, which covers case
 * resources, door services and law cases. A keyword is typed into et_search and submitted either
 * by the keyboard's search action or by an Enter key event. Results load asynchronously, so tests
 * wait on the adapter count and a laid-out row. The second test checks rows of each kind for a
 * phone prefix, opens a row's detail, and resets a row in place, then waits for that row to show
 * its new status.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import static com.galrevel.serviceclient.module.service.ServiceSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.service.ServiceSteps;
import com.galrevel.serviceclient.AppTestBase;

import org.junit.Test;

/** One search over case resources, door services and law cases; rows refresh after an action. */
public class ServiceCauseVisitLawCaseSearchTest extends AppTestBase {

    @Test
    public void searchKeyOfTheKeyboardRunsTheSearch() {
        MainActivity main = login(LAWYER);
        ServiceSteps.serviceTab(main).findViewById(R.id.vg_search).performClick();
        ServiceCauseVisitLawCaseSearchActivity search = follow(main, ServiceCauseVisitLawCaseSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("13600000002");
        // onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search key.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && ServiceSteps.laidOutRow(list, "货款追讨") != null);
    }

    @Test
    public void keywordFindsRowsOfEveryKindAndOpensTheirDetail() {
        MainActivity main = login(LAWYER);
        ServiceSteps.serviceTab(main).findViewById(R.id.vg_search).performClick();
        ServiceCauseVisitLawCaseSearchActivity search = follow(main, ServiceCauseVisitLawCaseSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // No toast appears merely from opening the search screen.
        assertNull(toast());
        EditText keyword = search.findViewById(R.id.et_search);
        // "1390000000" is a prefix of 13900000001, so it matches rows of several kinds, at least
        // five in all.
        keyword.setText("1390000000");
        // Only the ACTION_DOWN of Enter is dispatched, and that alone runs the search.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // door services list their contact, law cases their client, both with the phone
        row(list, "刘强 13900000001");
        row(list, "深圳星河科技有限公司 13900000001");
        assertTrue(list.getAdapter().getItemCount() >= 5);

        keyword.setText("13600000002");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && ServiceSteps.laidOutRow(list, "货款追讨") != null);
        row(list, "货款追讨").performClick();
        // The tap is checked by the class name of the next started intent, without following it.
        assertEquals(CauseVisitDetailActivity.class.getName(), nextStarted(search).getComponent().getClassName());

        // an action from a result refreshes that row
        keyword.setText("13600000004");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && ServiceSteps.laidOutRow(list, "民间借贷纠纷") != null);
        // Resetting straight from a result row and confirming updates that row to "待联系" without
        // searching again.
        row(list, "民间借贷纠纷").findViewById(R.id.tv_reset).performClick();
        clickDialogText("确定");
        waitUntil(() -> texts(row(list, "民间借贷纠纷")).contains("待联系"));
    }
}
