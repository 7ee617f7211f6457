/*
 * Drives the department target screens reached from the sales "mine" page. The tests read the
 * list, which groups targets first by period and then by department, edit an amount through a
 * number pop-up (zero is refused), and delete a row. They also add targets for sub-departments on
 * AddDepartmentTargetActivity, which offers a year picker, a period-type picker and a period
 * picker. Each adding test starts the add screen from the list's first menu item and keeps the
 * starting Intent, then passes the add screen's result code back to the list with receiveResult so
 * the list shows the new target. Every period label is built from the current calendar year, so
 * the expectations move with the clock.
 */
package com.galrevel.serviceclient.module.sell.mine;

import static com.galrevel.serviceclient.module.sell.mine.SellSteps.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;

import org.junit.Test;

import java.util.Calendar;

/** Department targets, listed, edited, deleted and set for sub-departments. */
public class DepartmentTargetTest extends AppTestBase {
    /**
     * Read once when the class loads; every period label and picker choice in these tests is
     * derived from it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH counts from zero, hence the +1: a run in March yields the year followed by
     * "3月".
     */
    private static final String THIS_MONTH = "目标完成时间：" + YEAR + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";

    private static DepartmentTargetListActivity targets() {
        // The list is opened by tapping the target entry on the "mine" page, so each test starts
        // from a freshly logged-in main screen.
        DepartmentTargetListActivity list = SellSteps.fromMine(login(SELL), R.id.ll_target, DepartmentTargetListActivity.class);
        // Checking the header text also ensures the screen has bound its data before any row
        // lookup.
        assertEquals("销售总监", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());
        return list;
    }

    /** The row of this department in the group of this period. */
    private static View target(Activity list, String period, String department) {
        // The outer list has one row per period, and each of those rows holds its own inner list
        // of departments, so the lookup takes two steps.
        View group = rowWith(list.findViewById(R.id.recycler_view), period);
        return rowWith(group.findViewById(R.id.recycler_view), department);
    }

    @Test
    public void listEditAndDeleteTargets() {
        DepartmentTargetListActivity list = targets();
        // The same department appears in the monthly group and in the yearly group, whose label
        // ends at the year with no month.
        assertTrue(texts(target(list, THIS_MONTH, "销售中心")).contains("￥100000"));
        assertTrue(texts(target(list, "目标完成时间：" + YEAR + "年", "销售中心")).contains("￥1200000"));

        // target() is called again for each step rather than holding a View, so every lookup waits
        // for and matches the rows as they are at that moment.
        target(list, THIS_MONTH, "销售一部").findViewById(R.id.ll_edit).performClick();
        idle();
        // An amount of zero must be refused with a toast before the valid edit is tried on the
        // same row.
        SellSteps.enterNumber("0");
        waitUntil(() -> "目标值必须大于0".equals(toast()));
        target(list, THIS_MONTH, "销售一部").findViewById(R.id.ll_edit).performClick();
        idle();
        SellSteps.enterNumber("65000.5");
        waitUntil(() -> "修改成功".equals(toast()));
        // The decimal part is kept in the list, shown as "￥65000.5".
        waitUntil(() -> texts(target(list, THIS_MONTH, "销售一部")).contains("￥65000.5"));

        target(list, THIS_MONTH, "销售一部").findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> "删除成功".equals(toast()));
        // After the delete, the whole month group is checked for the department's text, not just
        // the old row.
        waitUntil(() -> !texts(rowWith(list.findViewById(R.id.recycler_view), THIS_MONTH)).contains("销售一部"));
    }

    @Test
    public void setTargetsForSubDepartments() {
        DepartmentTargetListActivity list = targets();
        // The list's first menu item is the add action.
        shadowOf(list).clickMenuItem(0); // 新增
        // The Intent is kept so that the result can be delivered back against the same request
        // later.
        Intent started = nextStarted(list);
        AddDepartmentTargetActivity add = open(AddDepartmentTargetActivity.class, started);
        RecyclerView departments = add.findViewById(R.id.recycler_view);
        // Before a period is chosen, all three sub-departments are offered.
        waitUntil(() -> departments.getAdapter().getItemCount() == 3);
        rowWith(departments, "销售一部").performClick();
        // These two refusals are checked at once, with no wait, so both toasts appear
        // synchronously.
        assertEquals("请先选择完成时段", toast());
        click(add, R.id.tv_save);
        assertEquals("请选择时间段", toast());

        // Sets next year's second quarter and keeps the label for the lookup in the list
        // afterwards.
        String period = choosePeriod(add);
        rowWith(departments, "销售一部").performClick();
        // Tapping the row selects it; its edit area then opens the number pop-up.
        rowWith(departments, "销售一部").findViewById(R.id.ll_edit).performClick();
        idle();
        SellSteps.enterNumber("88000");
        assertTrue(texts(rowWith(departments, "销售一部")).contains("88000"));
        click(add, R.id.tv_save);
        // The dialog's text is passed as the assertion message, so a failure shows what the dialog
        // actually said.
        assertTrue(dialogText(), dialogText().contains("确定保存？"));
        clickDialogText("确定");
        waitUntil(add::isFinishing);
        assertEquals("保存成功", toast());
        // Robolectric does not deliver activity results by itself; without this call the list
        // would not reload.
        shadowOf(list).receiveResult(started, shadowOf(add).getResultCode(), null);
        waitUntil(() -> texts(target(list, "目标完成时间：" + period, "销售一部")).contains("￥88000"));

        // a department that has a target for the period is not offered again
        shadowOf(list).clickMenuItem(0);
        AddDepartmentTargetActivity again = follow(list, AddDepartmentTargetActivity.class);
        RecyclerView offered = again.findViewById(R.id.recycler_view);
        waitUntil(() -> offered.getAdapter().getItemCount() == 3);
        // Once the period that already holds a target is chosen, that department drops out,
        // leaving two.
        choosePeriod(again);
        waitUntil(() -> offered.getAdapter().getItemCount() == 2);
        assertFalse(SellSteps.rowTexts(offered).contains("销售一部"));
    }

    @Test
    public void yearChangedAfterThePeriodSavesTheTargetForThatYear() {
        DepartmentTargetListActivity list = targets();
        shadowOf(list).clickMenuItem(0);
        Intent started = nextStarted(list);
        AddDepartmentTargetActivity add = open(AddDepartmentTargetActivity.class, started);
        RecyclerView departments = add.findViewById(R.id.recycler_view);
        waitUntil(() -> departments.getAdapter().getItemCount() == 3);
        // The period type and quarter are set first and the year last, to check that a year chosen
        // after the period still decides where the target is saved.
        click(add, R.id.tv_config2);
        SellSteps.pick("季度目标");
        click(add, R.id.tv_config3);
        SellSteps.pick("第3季度");
        click(add, R.id.tv_config1);
        // Two years ahead keeps this target apart from choosePeriod's next-year quarter.
        SellSteps.pick((YEAR + 2) + "年");

        rowWith(departments, "深圳销售部").performClick();
        rowWith(departments, "深圳销售部").findViewById(R.id.ll_edit).performClick();
        idle();
        SellSteps.enterNumber("77000");
        click(add, R.id.tv_save);
        clickDialogText("确定");
        waitUntil(add::isFinishing);
        shadowOf(list).receiveResult(started, shadowOf(add).getResultCode(), null);
        // The expected group label is the year two ahead followed by "第3季度".
        waitUntil(() -> texts(target(list, "目标完成时间：" + (YEAR + 2) + "年第3季度", "深圳销售部")).contains("￥77000"));
    }

    /** Next year's second quarter, through the three pickers; returns the period's name. */
    private static String choosePeriod(Activity add) {
        // The year is picked first here, the reverse of the order used in the year-change test.
        click(add, R.id.tv_config1);
        SellSteps.pick((YEAR + 1) + "年");
        click(add, R.id.tv_config2);
        SellSteps.pick("季度目标");
        click(add, R.id.tv_config3);
        SellSteps.pick("第2季度");
        // Builds the label the same way the list names the group, so callers can prefix it with
        // the completion-time text.
        return (YEAR + 1) + "年第2季度";
    }
}
