/*
 * Exercises the work-report screens for the director and checks them against seeded reports whose
 * titles are computed from today. The tab() helper selects a tab and waits for that page's first
 * load to finish. The tests check how the tabs filter reports, search and open a report, read an
 * unread daily report, and write a weekly report with a picture. The written report is then read
 * back from the submitted tab. The add screen is started through a popup, and its result is
 * delivered back to the report list with receiveResult, as in the other sales tests.
 */
package com.galrevel.serviceclient.module.sell.mine;

import static com.galrevel.serviceclient.module.sell.mine.SellSteps.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.ImSteps;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Work reports by tab, searched, read and written. */
public class ReportTest extends AppTestBase {
    /**
     * Read once per class load; all seeded titles and dates in these tests are offsets from it.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /** The seed's reports to the director: 王五's daily of yesterday (unread) and 李四's weekly (read). */
    private static final String DAILY = "王五的日报【" + TODAY.minusDays(1) + "】";
    /**
     * Spans from seven days ago to yesterday, both in LocalDate's ISO form, so the week ends the
     * day before the run.
     */
    private static final String WEEKLY = "李四的周报【" + TODAY.minusDays(7) + "至" + TODAY.minusDays(1) + "】";

    private static ReportActivity reports(String account) {
        return SellSteps.fromMine(login(account), R.id.ll_work_report, ReportActivity.class);
    }

    /**
     * Selects the tab with this title and returns its list once loaded. Tabs are visited in order: a page the pager
     * detaches while its first load is pending gets the spinner back when shown again (its saved view state).
     */
    private static RecyclerView tab(ReportActivity reports, String title) {
        TabLayout tabs = reports.findViewById(R.id.tl_tabs);
        // Tabs are matched by their visible title; selecting the tab and idling lets the pager
        // attach that page.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
                idle();
                ViewPager pager = reports.findViewById(R.id.view_pager);
                // The page's list is found through the fragment's view at the same index as the
                // tab.
                RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recycler_view);
                // Requires the list's parent to be a SwipeRefreshLayout; the list is returned only
                // once its refresh spinner stops.
                waitUntil(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) ((View) list.getParent())).isRefreshing());
                return list;
            }
        }
        // Reached only when no tab has this title.
        throw new AssertionError("no tab " + title);
    }

    private static List<String> tabTitles(Activity reports) {
        TabLayout tabs = reports.findViewById(R.id.tl_tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab without text into "null" instead of throwing.
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    @Test
    public void reportTabsFilterByRelation() {
        ReportActivity reports = reports(SELL);
        // The director has all four tabs, in this order.
        assertEquals(Arrays.asList("全部报告", "我提交的", "提交给我的", "待阅报告"), tabTitles(reports));
        RecyclerView all = tab(reports, "全部报告");
        // The weekly report's row shows exactly its title and a submit time of 19:00 yesterday.
        assertEquals(Arrays.asList(WEEKLY, TODAY.minusDays(1) + " 19:00"), texts(rowWith(all, WEEKLY)));
        // Used only as an existence check: rowWith waits until the row appears.
        rowWith(all, DAILY);
        // The weekly report was submitted by someone else, so it is absent from the director's own
        // reports.
        assertFalse(SellSteps.rowTexts(tab(reports, "我提交的")).contains(WEEKLY));
        RecyclerView toMe = tab(reports, "提交给我的");
        rowWith(toMe, DAILY);
        rowWith(toMe, WEEKLY);
        // The weekly report is already read, so the unread tab leaves it out.
        assertFalse(SellSteps.rowTexts(tab(reports, "待阅报告")).contains(WEEKLY));
    }

    @Test
    public void searchReportsAndOpenOne() {
        ReportActivity reports = reports(SELL);
        click(reports, R.id.iv_search);
        ReportSearchActivity search = follow(reports, ReportSearchActivity.class);
        click(search, R.id.tv_search);
        // An empty keyword is refused before any search runs.
        assertEquals("请输入搜索关键字", toast());
        type(search, R.id.et_search, "恒信");
        click(search, R.id.tv_search);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        rowWith(found, WEEKLY).performClick();
        // The keyword matches the weekly report but not the daily one.
        assertFalse(SellSteps.rowTexts(found).contains(DAILY));
        Intent detail = nextStarted(search);
        assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The title extra carries the writer and report type, without the bracketed date.
        assertEquals("李四的周报", detail.getStringExtra("title"));
    }

    @Test
    public void readAnUnreadReport() {
        ReportActivity reports = reports(SELL);
        RecyclerView unread = tab(reports, "待阅报告");
        rowWith(unread, DAILY).performClick();
        ReportDetailActivity detail = follow(reports, ReportDetailActivity.class);
        // Opening the report removes it from the unread list, checked straight after the detail
        // screen opens.
        assertFalse(SellSteps.rowTexts(unread).contains(DAILY));
        // The detail fields are empty until the report loads.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        // The seeded daily report has no cost, no new clients and one visit.
        assertEquals(Arrays.asList("王五", TODAY.minusDays(1).toString(), "0.0", "0", "1"), Arrays.asList(text(detail, R.id.tv_name),
                text(detail, R.id.tv_time), text(detail, R.id.tv_cost), text(detail, R.id.tv_client_count), text(detail, R.id.tv_visit_count)));
        assertEquals("今日完成工作" + TODAY.minusDays(1) + ":", text(detail, R.id.tv_title1));
        assertEquals("拜访广州云帆物流，沟通法律顾问需求", text(detail, R.id.tv_content1));
        assertEquals("明日工作计划:", text(detail, R.id.tv_title2));
        assertEquals("准备报价方案", text(detail, R.id.tv_content2));
        // The daily report has no pictures, so the image block is hidden.
        assertFalse(detail.findViewById(R.id.ll_image).isShown());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void writeAWeeklyReportWithAPicture() throws Exception {
        ReportActivity reports = reports(SELL);
        click(reports, R.id.rl_add);
        // The add button opens a popup window; its weekly item starts the add screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_week_report).performClick();
        Intent started = nextStarted(reports);
        AddReportActivity add = open(AddReportActivity.class, started);
        shadowOf(add).clickMenuItem(0); // 创建
        // Creating without a date is refused first.
        assertEquals("请选择日期", toast());

        // The date field is a compound item, so the tap goes to its first clickable child.
        SellSteps.tapItem(add.findViewById(R.id.tv_date));
        // with(MONDAY) stays inside the ISO week: on a Wednesday it gives the Monday two days
        // earlier, and the week ends six days after that Monday.
        LocalDate monday = TODAY.with(DayOfWeek.MONDAY);
        String week = monday + "至" + monday.plusDays(6);
        SellSteps.pick(week);
        // The figures fill in after the date is chosen; they are recorded to compare with the
        // detail screen later.
        waitUntil(() -> ((TextView) add.findViewById(R.id.tv_cost)).length() > 0);
        List<String> figures = Arrays.asList(text(add, R.id.tv_cost), text(add, R.id.tv_client_count), text(add, R.id.tv_visit_count));

        // Storage permission is granted so that the picture choice can proceed to the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grid sits two levels down inside the picture item's first children; this depends on
        // that item's layout.
        RecyclerView grid = (RecyclerView) ((ViewGroup) ((ViewGroup) add.findViewById(R.id.it_select_picture)).getChildAt(0)).getChildAt(0);
        ImSteps.row(grid, 0).performClick(); // the "add picture" cell, then 相册
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        // A small file in the cache directory stands for the chosen photo, so its path exists.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "visit.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // PictureSelector.putIntentResult builds the Intent the picker would return, delivered
        // against the add screen's latest started request.
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        PictureSelectorItem pictures = add.findViewById(R.id.it_select_picture);
        // The picture is accepted once the item lists one image URL.
        waitUntil(() -> pictures.getImageUrls().size() == 1);

        shadowOf(add).clickMenuItem(0);
        // With date and picture set, a missing summary is the next refusal.
        assertEquals("请输入总结", toast());
        // A unique summary lets the detail screen prove that this very report was saved.
        String summary = "本周拜访三家客户" + System.nanoTime();
        type(add, R.id.et_summary, summary);
        shadowOf(add).clickMenuItem(0);
        waitUntil(add::isFinishing);
        assertEquals("提交成功", toast());
        shadowOf(reports).receiveResult(started, shadowOf(add).getResultCode(), null);
        // A new weekly report is titled with the writer's name and the chosen week.
        rowWith(tab(reports, "我提交的"), "张三的周报【" + week + "】").performClick();
        ReportDetailActivity detail = follow(reports, ReportDetailActivity.class);
        waitUntil(() -> summary.equals(text(detail, R.id.tv_content1)));
        // The saved report shows the same figures the add screen computed for that week.
        assertEquals(figures, Arrays.asList(text(detail, R.id.tv_cost), text(detail, R.id.tv_client_count), text(detail, R.id.tv_visit_count)));
        assertEquals(1, ((PictureSelectorItem) detail.findViewById(R.id.it_select_picture)).getImageUrls().size());
    }
}
