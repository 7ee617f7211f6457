/*
 * Checks the performance screen opened from the sales "mine" page. A ViewPager holds a performance
 * page and a growth page. Each page lists one row per scope with period pickers; picked() reads
 * the year, type and time labels. The test checks the default month view, switches to the yearly
 * figures, then moves to the growth page and checks its labels.
 */
package com.galrevel.serviceclient.module.sell.mine;

import static com.galrevel.serviceclient.im.ImSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** My performance and growth figures. */
public class ProfessionalWorkTest extends AppTestBase {

    private static List<String> picked(View page) {
        // The labels are returned in year, type, time order, matching the expected lists below.
        return Arrays.asList(((TextView) page.findViewById(R.id.tv_year)).getText().toString(),
                ((TextView) page.findViewById(R.id.tv_type)).getText().toString(), ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void performanceAndGrowthByPeriod() {
        ProfessionalWorkActivity work = SellSteps.fromMine(login(SELL), R.id.ll_business, ProfessionalWorkActivity.class);
        ViewPager pager = work.findViewById(R.id.view_pager);
        View performance = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView rows = performance.findViewById(R.id.recycler_view);
        // MONTH counts from zero, hence +1; the month label is, for example, "3月" for a run in
        // March.
        String year = Calendar.getInstance().get(Calendar.YEAR) + "年", month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月";
        // Two rows: the team's figures and then the personal ones.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList(year, "月", month), picked(performance));
        List<String> team = texts(row(rows, 0));
        // The amount is formatted with two decimals; only the first three texts of the row are
        // compared.
        assertEquals(team.toString(), Arrays.asList("销售中心 " + year + month, "100000.00", "目标业绩(元)"), team.subList(0, 3));
        assertEquals("个人 " + year + month, texts(row(rows, 1)).get(0));

        performance.findViewById(R.id.rl_type).performClick();
        idle();
        SellSteps.pick("年");
        // Switching the type to year reloads the list; the wait ends once the team row's title has
        // lost its month.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && texts(row(rows, 0)).get(0).equals("销售中心 " + year));
        assertEquals("1200000.00", texts(row(rows, 0)).get(1));
        // With the yearly type there is no period within the year, so the time picker shows "-".
        assertEquals(Arrays.asList(year, "年", "-"), picked(performance));

        pager.setCurrentItem(1);
        // Idling lets the pager create the second page's view before it is read.
        idle();
        View growth = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView counts = growth.findViewById(R.id.recycler_view);
        waitUntil(() -> counts.getAdapter().getItemCount() == 2);
        List<String> first = texts(row(counts, 0));
        assertEquals("销售中心 " + year + month, first.get(0));
        // Only checks that the three labels are present, whatever order or other texts the row
        // has.
        assertTrue(first.toString(), first.containsAll(Arrays.asList("总订单数", "拜访客户数", "新增客户数")));
    }
}
