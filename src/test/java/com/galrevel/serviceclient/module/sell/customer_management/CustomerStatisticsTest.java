/*
 * Checks the 客户统计 page: wait for the top department row, drill into it with ll_next, check that
 * one member's counts are consistent, then narrow to a single unit with the second level picker.
 * Each step waits, because the list reloads asynchronously.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.AppTestBase;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.choose;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.listText;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.page;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.row;
import static com.galrevel.serviceclient.module.sell.customer_management.CustomerSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;

import org.junit.Test;

/** Customer statistics of the director's department, drilled down by tapping a team and by the level pickers. */
public class CustomerStatisticsTest extends AppTestBase {

    /**
     * Reads a numeric label; text that is not digits throws NumberFormatException and fails the
     * test.
     */
    private static int count(View row, int id) {
        return Integer.parseInt(((TextView) row.findViewById(id)).getText().toString());
    }

    @Test
    public void statisticsDrillDownByDepartment() {
        MainActivity main = login(SELL);
        CustomerStatisticsFragment stats = page(main, "客户统计");
        View root = stats.getView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // The department row shows its headcount, and the filter bar appears only once the data
        // has loaded.
        waitUntil(() -> row(list, "销售中心(4人)") != null && root.findViewById(R.id.ll_filter).isShown());

        row(list, "销售中心").findViewById(R.id.ll_next).performClick();
        waitUntil(() -> row(list, "张三") != null);
        // After drilling down, tv_type1 shows the level that was chosen.
        assertEquals("销售中心", ((TextView) root.findViewById(R.id.tv_type1)).getText().toString());
        String shown = listText(list);
        assertTrue(shown, shown.contains("销售一部(2人)") && shown.contains("深圳销售部(1人)"));
        View me = row(list, "张三");
        int all = count(me, R.id.tv_all_count), ordered = count(me, R.id.tv_ordered_count);
        // The not-yet-ordered count is all minus ordered, for example 5 − 2 = 3.
        assertEquals(all - ordered, count(me, R.id.tv_un_get_order_count));
        // The private-sea allowance left is 50 minus the not-ordered count: with 5 and 2 it is 50
        // − 3 = 47.
        assertEquals(50 - (all - ordered), count(me, R.id.tv_private_sea_residue_count));

        // rl_type2 opens the bottom sheet, and choose taps the unit in the newest dialog.
        tap(root, R.id.rl_type2);
        choose("销售一部");
        // Only members of the chosen unit remain, so the earlier member's row disappears.
        waitUntil(() -> row(list, "李四") != null && row(list, "王五") != null && row(list, "张三") == null);
        assertEquals("销售一部", ((TextView) root.findViewById(R.id.tv_type2)).getText().toString());
    }
}
