/*
 * Robolectric tests check the visit statistics tab and the screens under it. They cover
 * per-department counts of staff who visited or did not, date-range and department searches, a
 * department's per-person list, one person's visit list and map, and the team map. statistics
 * opens the tab and waits for a department row, and searchDays sets a range through the home
 * page's search icon. personalList chains from the tab through a department into one person.
 * rowShows is the shared check that the row holding one text also holds the others. Expected
 * counts depend on seeded visits dated today and two days ago.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import static com.galrevel.serviceclient.module.sell.home_page.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordDetailActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordPersonalListActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordPersonalStatisticsMapActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordStatisticsActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordStatisticsFragment;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordTeamStatisticsMapActivity;

import org.junit.Test;

import java.time.LocalDate;

/** Team, department and personal visit statistics and their maps (today unless a range is chosen). */
public class VisitStatisticsTest extends HomeTestBase {

    /** Whether the list row showing the first text also shows the others. */
    private static boolean rowShows(View list, String... parts) {
        // The first part locates the row. A missing row yields false rather than an exception, so
        // the helper can serve as a waitUntil condition.
        View row = row(list, parts[0]);
        return row != null && texts(row).containsAll(java.util.Arrays.asList(parts));
    }

    private static VisitRecordStatisticsFragment statistics(MainActivity main) {
        VisitRecordStatisticsFragment page = tab(main, "\u62dc\u8bbf\u7edf\u8ba1", VisitRecordStatisticsFragment.class);
        // The tab is treated as loaded once the department row appears.
        waitUntil(() -> shows(page.getView().findViewById(R.id.recycler_view), "销售一部"));
        return page;
    }

    /** Opens the statistics search panel through the home page's search icon and sets the day range. */
    private static void searchDays(MainActivity main, View page, LocalDate from, LocalDate to) {
        // The search icon belongs to the home page rather than the statistics fragment, and it
        // must be shown before it is tapped. The date fields it opens are found on the statistics
        // page.
        View search = home(main).getView().findViewById(R.id.iv_search);
        assertTrue(search.isShown());
        tap(search);
        tap(page.findViewById(R.id.tv_start_time));
        chooseDate(from);
        tap(page.findViewById(R.id.tv_end_time));
        chooseDate(to);
    }

    @Test
    public void teamStatisticsCountVisitedAndNotVisitedAndSearch() {
        MainActivity main = login(SELL);
        VisitRecordStatisticsFragment statistics = statistics(main);
        View page = statistics.getView();
        View list = page.findViewById(R.id.recycler_view);
        // With no range chosen, one department shows two people with two visits and the other
        // shows none.
        assertTrue(rowShows(list, "销售一部", "2人已拜访 共计2次"));
        assertTrue(rowShows(list, "深圳销售部", "0人已拜访 共计0次"));
        // The unvisited toggle switches each row to its count of people without visits, and the
        // visited toggle switches back.
        tap(page.findViewById(R.id.ll_un_visit));
        assertTrue(rowShows(list, "深圳销售部", "1人未拜访"));
        assertTrue(rowShows(list, "销售一部", "0人未拜访"));
        tap(page.findViewById(R.id.ll_visit));

        // A one-day range two days ago moves the single visit to the other department.
        LocalDate day = LocalDate.now().minusDays(2);
        searchDays(main, page, day, day);
        tap(page.findViewById(R.id.tv_done));
        waitUntil(() -> rowShows(list, "深圳销售部", "1人已拜访 共计1次"));
        assertTrue(rowShows(list, "销售一部", "0人已拜访 共计0次"));

        // Levels cascade. Picking the first level adds a second one, which is awaited by the child
        // count reaching 2. Choosing a department there lists its people instead of departments.
        RecyclerView levels = page.findViewById(R.id.department_recycler_view);
        tap(home(main).getView().findViewById(R.id.iv_search));
        tap(levels.getChildAt(0));
        pick("销售中心");
        waitUntil(() -> levels.getChildCount() == 2);
        tap(levels.getChildAt(1));
        pick("深圳销售部");
        tap(page.findViewById(R.id.tv_done));
        waitUntil(() -> shows(list, "赵六"));
        assertTrue(rowShows(list, "赵六", "本时间段内已拜访1次", "北京博远咨询有限公司"));
        // The header totals count one person who visited and none who did not in the filtered
        // range.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_visit)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_un_visit)).getText().toString());
    }

    @Test
    public void aNewStartDayWithoutAnEndDayCountsFromThatDayOn() {
        MainActivity main = login(SELL);
        VisitRecordStatisticsFragment statistics = statistics(main);
        View page = statistics.getView();
        View list = page.findViewById(R.id.recycler_view);
        LocalDate day = LocalDate.now().minusDays(2);
        searchDays(main, page, day, day);
        tap(page.findViewById(R.id.tv_done));
        waitUntil(() -> rowShows(list, "深圳销售部", "1人已拜访 共计1次"));

        // Setting only a new start date clears the end field. The search then runs from that day
        // on, and today's counts return.
        tap(home(main).getView().findViewById(R.id.iv_search));
        tap(page.findViewById(R.id.tv_start_time));
        chooseDate(LocalDate.now());
        assertEquals("", ((TextView) page.findViewById(R.id.tv_end_time)).getText().toString());
        tap(page.findViewById(R.id.tv_done));
        waitUntil(() -> rowShows(list, "销售一部", "2人已拜访 共计2次"));
        assertTrue(rowShows(list, "深圳销售部", "0人已拜访 共计0次"));
    }

    @Test
    public void drillIntoADepartment() {
        MainActivity main = login(SELL);
        VisitRecordStatisticsFragment statistics = statistics(main);
        // Tapping a department row opens its per-person statistics, where each row lists the
        // customers visited joined with '、'.
        tapRow(statistics.getView().findViewById(R.id.recycler_view), "销售一部");
        VisitRecordStatisticsActivity department = follow(main, VisitRecordStatisticsActivity.class);
        View list = department.findViewById(R.id.recycler_view);
        waitUntil(() -> shows(list, "李四"));
        assertTrue(screenText(department).contains("销售一部"));
        assertTrue(rowShows(list, "李四", "本时间段内已拜访2次", "广州新锐电子有限公司、深圳星河科技有限公司"));
        assertTrue(rowShows(list, "王五", "本时间段内已拜访1次", "深圳星河科技有限公司")); // the visit he went along on, as his list shows
        // Neither person who visited is listed in the unvisited view.
        tap(department.findViewById(R.id.ll_un_visit));
        assertFalse(shows(list, "王五") || shows(list, "李四"));
    }

    /**
     * Chains tab, department row and person row from a fresh login and returns the personal list
     * screen.
     */
    private static VisitRecordPersonalListActivity personalList(MainActivity main) {
        VisitRecordStatisticsFragment statistics = statistics(main);
        tapRow(statistics.getView().findViewById(R.id.recycler_view), "销售一部");
        VisitRecordStatisticsActivity department = follow(main, VisitRecordStatisticsActivity.class);
        waitUntil(() -> shows(department.findViewById(R.id.recycler_view), "李四"));
        tapRow(department.findViewById(R.id.recycler_view), "李四");
        return follow(department, VisitRecordPersonalListActivity.class);
    }

    @Test
    public void onePersonsVisitsListedByDay() {
        VisitRecordPersonalListActivity person = personalList(login(SELL));
        View list = person.findViewById(R.id.recycler_view);
        // Rows are matched by customer name together with their time, and for one of them its
        // address text. The day header shows today's date.
        waitUntil(() -> rowShows(list, "深圳星河科技有限公司", "10:15", "深圳湾科技生态园") && rowShows(list, "广州新锐电子有限公司", "15:30"));
        assertTrue(screenText(person).contains("李四拜访列表"));
        assertTrue(shows(list, LocalDate.now().toString()));
        // Tapping a row by its address opens that visit's detail.
        tapRow(list, "深圳湾科技生态园");
        VisitRecordDetailActivity detail = follow(person, VisitRecordDetailActivity.class);
        waitUntil(() -> "介绍年度法律顾问续约方案".equals(((TextView) detail.findViewById(R.id.et_record)).getText().toString()));
    }

    @Test
    public void onePersonsVisitsOnAMap() {
        VisitRecordPersonalListActivity person = personalList(login(SELL));
        tap(person.findViewById(R.id.iv_map));
        VisitRecordPersonalStatisticsMapActivity map = follow(person, VisitRecordPersonalStatisticsMapActivity.class);
        // The wait only needs any marker text; the title, the centre and both visit markers are
        // then checked in the collected screen text.
        waitUntil(() -> screenText(map).contains("标记"));
        String shown = screenText(map);
        assertTrue(shown, shown.contains("李四拜访详情"));
        assertTrue(shown, shown.contains("中心 22.834000,113.629000"));
        assertTrue(shown, shown.contains("标记 22.540500,113.934500") && shown.contains("标记 23.129100,113.324600"));
    }

    @Test
    public void teamMapShowsOnePersonsVisitsWhenPicked() {
        MainActivity main = login(SELL);
        VisitRecordStatisticsFragment statistics = statistics(main);
        View page = statistics.getView();
        // The range runs from two days ago to today, so the visits of both departments are
        // included.
        searchDays(main, page, LocalDate.now().minusDays(2), LocalDate.now());
        tap(page.findViewById(R.id.tv_done));
        waitUntil(() -> rowShows(page.findViewById(R.id.recycler_view), "深圳销售部", "1人已拜访 共计1次"));
        tap(page.findViewById(R.id.iv_map));
        VisitRecordTeamStatisticsMapActivity map = follow(main, VisitRecordTeamStatisticsMapActivity.class);
        View users = map.findViewById(R.id.recycler_view);
        waitUntil(() -> shows(users, "赵六") && shows(users, "李四"));
        String all = screenText(map);
        // With no person picked, the map text holds all three visit coordinates.
        assertTrue(all, all.contains("39.908700,116.460500") && all.contains("22.540500,113.934500") && all.contains("23.129100,113.324600"));

        // Tapping a person narrows the map to that person's visits, and tapping the same row again
        // brings the other markers back.
        tapRow(users, "赵六");
        String one = screenText(map);
        assertTrue(one, one.contains("39.908700,116.460500"));
        assertFalse(one, one.contains("22.540500,113.934500"));
        tapRow(users, "赵六");
        assertTrue(screenText(map).contains("22.540500,113.934500"));
    }
}
