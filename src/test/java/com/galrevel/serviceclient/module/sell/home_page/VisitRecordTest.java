/*
 * Robolectric tests walk through the visit-record tab. They cover the own list grouped by day, the
 * members' list and its filters, and the add form with its customer, location, colleague and photo
 * pickers. They also cover the detail screen with edit, supplement and delete, and a member's
 * track with its map markers. Helpers chain screens: openAddForm reaches the form from a fresh
 * login, chooseLocation and pickWangwuFromTree drive picker activities whose results return to the
 * form, and memberVisits switches to the second tab. Records created here carry nanoTime-suffixed
 * text so that separate runs do not match each other's data.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import static com.galrevel.serviceclient.module.sell.home_page.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.common.MapActivity_4;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.customer_management.SelectVisitAgencyUserActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.AddVisitRecordActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.SelectCustomerActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordDetailActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordFragment;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordTrackListActivity;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordListFragment;

import org.junit.Test;

import java.time.LocalDate;

/** Visit records, mine and my members', adding one, picking customer and colleagues, detail, track. */
public class VisitRecordTest extends HomeTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the activity's decor view, so one id lookup serves both activities and plain
     * views.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Opens the form from the tab's add icon and follows it as the next started activity, so
     * callers can start right after login.
     */
    private static AddVisitRecordActivity openAddForm(MainActivity main) {
        VisitRecordFragment visits = tab(main, "\u62dc\u8bbf\u8bb0\u5f55", VisitRecordFragment.class);
        tap(visits.getView().findViewById(R.id.iv_add));
        return follow(main, AddVisitRecordActivity.class);
    }

    @Test
    public void myVisitsAreGroupedByDayAndFilterByAreaAndDate() {
        MainActivity main = login("lisi");
        VisitRecordFragment visits = tab(main, "\u62dc\u8bbf\u8bb0\u5f55", VisitRecordFragment.class);
        VisitRecordListFragment mine = child(visits, VisitRecordListFragment.class, 0);
        View list = mine.getView();
        // This user's seeded list holds a customer visit and a prospect visit; the test waits
        // until both appear.
        waitUntil(() -> shows(list, "拜访了深圳星河科技有限公司") && shows(list, "拜访了广州新锐电子有限公司"));
        View prospect = row(list, "拜访了广州新锐电子有限公司");
        // The prospect row shows its time and the prospect marker. Within a day only one row shows
        // the date header, here today's date, and the customer row's header is hidden.
        assertEquals("15:30", text(prospect, R.id.tv_time));
        assertTrue(prospect.findViewById(R.id.iv_zhun).isShown());
        assertFalse(row(list, "拜访了深圳星河科技有限公司").findViewById(R.id.tv_date).isShown());
        assertEquals(LocalDate.now().toString(), text(list, R.id.tv_date));

        View page = visits.getView();
        tap(page.findViewById(R.id.iv_search));
        // Tapping the city before a province is refused with a toast, so the province is picked
        // first.
        tap(page.findViewById(R.id.tv_city1));
        assertEquals("请先选择省份", toast());
        tap(page.findViewById(R.id.tv_province1));
        pick("广东省");
        tap(page.findViewById(R.id.tv_city1));
        pick("深圳市");
        tap(page.findViewById(R.id.tv_start_time1));
        // chooseTime() with no arguments accepts the picker's default, which the end field then
        // shows as today.
        chooseTime();
        tap(page.findViewById(R.id.tv_end_time1));
        chooseTime();
        assertEquals(LocalDate.now().toString(), text(page, R.id.tv_end_time1));
        tap(page.findViewById(R.id.tv_done1));
        // The wait is on the other-city row disappearing, because the matching row is present both
        // before and after the filter.
        waitUntil(() -> !shows(list, "拜访了广州新锐电子有限公司"));
        assertTrue(shows(list, "拜访了深圳星河科技有限公司"));
    }

    @Test
    public void addProspectVisitWithLocationPhotoAndColleague() throws Exception {
        MainActivity main = login(SELL);
        AddVisitRecordActivity add = openAddForm(main);
        String prospect = "测试准客户" + System.nanoTime();
        // Switching to a new prospect brings up a name field in place of the customer picker.
        tap(add.findViewById(R.id.new_customer));
        type(add, R.id.et_new_customer_name, prospect);
        type(add, R.id.et_content, "初次上门介绍服务");
        // The counter shows the description length against the 200 limit; the description typed is
        // 8 characters long.
        assertEquals("8/200", text(add, R.id.tv_count));

        // chooseLocation puts the place in a system property before the map opens and expects the
        // map list to offer it.
        chooseLocation(add, "深圳市民中心");
        assertEquals("深圳市民中心", text(add, R.id.tv_location));

        // Every level of the tree picker must have finished once the colleague is chosen.
        for (SelectVisitAgencyUserActivity level : pickWangwuFromTree(add)) {
            assertTrue(level.isFinishing());
        }
        assertTrue(shows(add.findViewById(R.id.recycler_view), "王五"));

        addPhoto(add, add.findViewById(R.id.it_select_picture));
        shadowOf(add).clickMenuItem(0);
        waitUntil(add::isFinishing);
        assertEquals("添加\u62dc\u8bbf\u8bb0\u5f55成功", toast());
        // The tab and its first child are looked up again after the form closes, and the new row
        // must carry the prospect marker.
        VisitRecordListFragment mine = child(tab(main, "\u62dc\u8bbf\u8bb0\u5f55", VisitRecordFragment.class), VisitRecordListFragment.class, 0);
        waitUntil(() -> shows(mine.getView(), "拜访了" + prospect));
        assertTrue(row(mine.getView(), "拜访了" + prospect).findViewById(R.id.iv_zhun).isShown());
    }

    @Test
    public void pickTheVisitedCustomerBySearch() {
        MainActivity main = login("wangwu");
        AddVisitRecordActivity add = openAddForm(main);
        tap(add.findViewById(R.id.ll_customer));
        // The intent is captured so the selector's result can later be handed back to the form.
        Intent started = nextStarted(add);
        SelectCustomerActivity select = open(SelectCustomerActivity.class, started);
        View list = select.findViewById(R.id.recycler_view);
        waitUntil(() -> shows(list, "广州云帆物流有限公司") && shows(list, "广州恒信贸易有限公司"));
        // Of the two seeded customers, only the second carries the agency marker.
        assertFalse(row(list, "广州云帆物流有限公司").findViewById(R.id.iv_agency).isShown());
        assertTrue(row(list, "广州恒信贸易有限公司").findViewById(R.id.iv_agency).isShown());
        // The keyword search keeps the matching customer; the wait is on the other one
        // disappearing.
        type(select, R.id.et_search, "恒信");
        tap(select.findViewById(R.id.tv_search));
        waitUntil(() -> !shows(list, "广州云帆物流有限公司"));
        // Tapping a row finishes the selector. handBack returns its result, after which the form
        // shows the name and fills the description from it.
        tapRow(list, "广州恒信贸易有限公司");
        assertTrue(select.isFinishing());
        handBack(add, started, select);
        assertEquals("广州恒信贸易有限公司", text(add, R.id.tv_customer_name));
        assertEquals("拜访了广州恒信贸易有限公司", text(add, R.id.et_content));
    }

    /**
     * The second tab's title is asserted before the switch, so a reordered tab fails here rather
     * than in the list checks. The members' list is the child fragment at index 1.
     */
    private static VisitRecordListFragment memberVisits(MainActivity main) {
        VisitRecordFragment visits = tab(main, "\u62dc\u8bbf\u8bb0\u5f55", VisitRecordFragment.class);
        com.google.android.material.tabs.TabLayout tabs = visits.getView().findViewById(R.id.tl_tabs);
        assertEquals("成员拜访", tabs.getTabAt(1).getText().toString());
        tap(tabs.getTabAt(1).view);
        return child(visits, VisitRecordListFragment.class, 1);
    }

    @Test
    public void memberVisitsFilterByDepartmentAndArea() {
        MainActivity main = login(SELL);
        VisitRecordListFragment members = memberVisits(main);
        View list = members.getView();
        waitUntil(() -> shows(list, "李四拜访了深圳星河科技有限公司") && shows(list, "赵六拜访了北京博远咨询有限公司"));

        // The filter panel belongs to the parent tab page, not to the list fragment.
        View page = ((VisitRecordFragment) members.getParentFragment()).getView();
        // After the helper's department filter, one seeded member visit drops out while the other
        // stays.
        androidx.recyclerview.widget.RecyclerView levels = filterToShenzhenSales(page);
        waitUntil(() -> !shows(list, "李四拜访了深圳星河科技有限公司"));
        assertTrue(shows(list, "赵六拜访了北京博远咨询有限公司"));

        // Choosing a second-level department plus a province and city leaves a single visit, and
        // both earlier rows drop out.
        tap(page.findViewById(R.id.iv_search));
        tap(levels.getChildAt(1));
        pick("销售一部");
        tap(page.findViewById(R.id.tv_province2));
        pick("广东省");
        tap(page.findViewById(R.id.tv_city2));
        pick("广州市");
        tap(page.findViewById(R.id.tv_done2));
        waitUntil(() -> shows(list, "李四拜访了广州新锐电子有限公司"));
        assertFalse(shows(list, "赵六拜访了北京博远咨询有限公司"));
        assertFalse(shows(list, "李四拜访了深圳星河科技有限公司"));
    }

    @Test
    public void followAMembersTrackOfTheDay() {
        MainActivity main = login(SELL);
        VisitRecordListFragment members = memberVisits(main);
        waitUntil(() -> shows(members.getView(), "李四拜访了深圳星河科技有限公司"));
        // Tapping a member's row opens that member's track list for the day.
        tapRow(members.getView(), "李四拜访了深圳星河科技有限公司");
        VisitRecordTrackListActivity track = follow(main, VisitRecordTrackListActivity.class);
        assertTrue(screenText(track).contains("李四的记录详情"));
        View list = track.findViewById(R.id.view_pager);
        waitUntil(() -> shows(list, "介绍年度法律顾问续约方案") && shows(list, "初次拜访，了解法律服务需求"));
        String today = LocalDate.now().toString();
        // Each track row shows its visit's start date and time with seconds.
        assertTrue(shows(row(list, "介绍年度法律顾问续约方案"), today + " 10:15:00"));
        View map = track.findViewById(R.id.bmapView);
        // Marker texts are read from the map view and joined into one string. That string is also
        // the failure message, so a mismatch lists every marker; each expected entry pairs a
        // marker number with a coordinate pair.
        String markers = String.join("\n", texts(map));
        assertTrue(markers, markers.contains("标记 1 22.540500,113.934500"));
        assertTrue(markers, markers.contains("标记 2 23.129100,113.324600"));
    }

    @Test
    public void viewSupplementAndDeleteOwnVisit() throws Exception {
        MainActivity main = login("wangwu");
        VisitRecordListFragment mine = child(tab(main, "\u62dc\u8bbf\u8bb0\u5f55", VisitRecordFragment.class), VisitRecordListFragment.class, 0);
        waitUntil(() -> shows(mine.getView(), "拜访了广州云帆物流有限公司") && shows(mine.getView(), "拜访了深圳星河科技有限公司"));
        // The visit this user went along on shows the accompanying marker and hides the supplement
        // link. The user's own visit keeps the link, which is tapped later.
        View accompanied = row(mine.getView(), "拜访了深圳星河科技有限公司");
        assertTrue(accompanied.findViewById(R.id.iv_pei).isShown());
        assertFalse(accompanied.findViewById(R.id.tv_replenish).isShown());

        tapRow(mine.getView(), "拜访了广州云帆物流有限公司");
        VisitRecordDetailActivity detail = follow(main, VisitRecordDetailActivity.class);
        // The detail has loaded once the record field shows the seeded text.
        waitUntil(() -> text(detail, R.id.et_record).equals("沟通法律顾问需求"));
        assertEquals("拜访了广州云帆物流有限公司", text(detail, R.id.tv_content));
        assertEquals("中山五路20号", text(detail, R.id.tv_location));
        assertEquals("11:00", text(detail, R.id.tv_time));
        // Only the date prefix (yesterday's date followed by a space) is checked here.
        assertTrue(text(detail, R.id.tv_time2).startsWith(LocalDate.now().minusDays(1) + " "));
        assertEquals("王五", text(detail, R.id.tv_user));
        // Until edit is pressed, the record field is disabled and delete is hidden.
        assertFalse(detail.findViewById(R.id.et_record).isEnabled());
        assertFalse(detail.findViewById(R.id.tv_delete).isShown());

        // press finds the button by its label in the activity's window.
        press(detail.getWindow().getDecorView(), "编辑");
        assertTrue(detail.findViewById(R.id.et_record).isEnabled());
        String more = "客户约下周二再谈" + System.nanoTime();
        type(detail, R.id.et_record, more);
        addPhoto(detail, detail.findViewById(R.id.it_select_picture));
        press(detail.getWindow().getDecorView(), "保存");
        // The save toast is polled for, and afterwards the record field is disabled again.
        waitUntil(() -> "保存成功".equals(toast()));
        assertFalse(detail.findViewById(R.id.et_record).isEnabled());
        // Finishing the detail returns to the list, where the own row's supplement link can then
        // be tapped.
        detail.finish();

        // The supplement link opens the same detail activity already in edit mode. It shows the
        // saved text and one photo and offers delete.
        tap(row(mine.getView(), "拜访了广州云帆物流有限公司").findViewById(R.id.tv_replenish));
        VisitRecordDetailActivity edit = follow(main, VisitRecordDetailActivity.class);
        waitUntil(() -> text(edit, R.id.et_record).equals(more));
        assertEquals(1, ((com.galrevel.serviceclient.view.PictureSelectorItem) edit.findViewById(R.id.it_select_picture)).getImageUrls().size());
        assertTrue(edit.findViewById(R.id.et_record).isEnabled());
        tap(edit.findViewById(R.id.tv_delete));
        waitUntil(edit::isFinishing);
        assertEquals("删除成功", toast());
        // Delete closes the screen, and the row then leaves the list.
        waitUntil(() -> !shows(mine.getView(), "拜访了广州云帆物流有限公司"));
    }

    /**
     * Opens the map picker from the location row, picks the row carrying the given place and
     * confirms with send. It then hands the map's result back to the form, so callers can read
     * tv_location afterwards.
     */
    private static void chooseLocation(AddVisitRecordActivity add, String place) {
        System.setProperty("galrevel.address", place);
        tap(add.findViewById(R.id.ll_location));
        Intent started = nextStarted(add);
        MapActivity_4 map = open(MapActivity_4.class, started);
        waitUntil(() -> shows(map.findViewById(R.id.recycler_view), place));
        tapRow(map.findViewById(R.id.recycler_view), place);
        tap(map.findViewById(R.id.tv_send));
        handBack(add, started, map);
    }

    @Test
    public void pickColleaguesBySearchOrTreeWithoutDuplicates() {
        MainActivity main = login(SELL);
        AddVisitRecordActivity add = openAddForm(main);
        View colleagues = add.findViewById(R.id.recycler_view);
        // The add-colleague button is polled for until findViewById returns it.
        waitUntil(() -> add.findViewById(R.id.tv_add) != null);
        tap(add.findViewById(R.id.tv_add));
        SelectVisitAgencyUserActivity search = follow(add, SelectVisitAgencyUserActivity.class);
        type(search, R.id.et_search, "王");
        tap(search.findViewById(R.id.tv_search));
        waitUntil(() -> shows(search.findViewById(R.id.recycler_view), "王五"));
        // A keyword search lists matching people without the department entries the tree shows at
        // its root.
        assertFalse(shows(search.findViewById(R.id.recycler_view), "销售中心"));
        tapRow(search.findViewById(R.id.recycler_view), "王五");
        assertTrue(search.isFinishing());
        waitUntil(() -> shows(colleagues, "王五"));

        // Choosing the same colleague again through the tree is refused with a toast, and the
        // adapter then holds 2 items.
        pickWangwuFromTree(add);
        assertEquals("该同事已选择", toast());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) colleagues).getAdapter().getItemCount());

        // Each colleague row carries its own delete icon, and tapping it removes the name from the
        // list.
        tap(row(colleagues, "王五").findViewById(R.id.iv_delete));
        waitUntil(() -> !shows(colleagues, "王五"));
    }

    @Test
    public void addVisitFormNamesWhatIsMissingAndShowsTheServersRefusal() {
        MainActivity main = login(SELL);
        AddVisitRecordActivity add = openAddForm(main);
        // Each submit names the first missing field. The order is customer, then the prospect name
        // once a new prospect is chosen, then location.
        shadowOf(add).clickMenuItem(0);
        assertEquals("请选择拜访客户", toast());
        tap(add.findViewById(R.id.new_customer));
        shadowOf(add).clickMenuItem(0);
        assertEquals("请填写拜访的准客户名称", toast());
        type(add, R.id.et_new_customer_name, "未来科技有限公司");
        shadowOf(add).clickMenuItem(0);
        assertEquals("请选择定位信息", toast());

        chooseLocation(add, "深圳湾创业广场");
        // Appends a 9-character phrase while the length is at most 200. After 22 appends the
        // length is 198, and the 23rd append gives 207, which is just over the limit.
        StringBuilder tooLong = new StringBuilder();
        while (tooLong.length() <= 200) {
            tooLong.append("详细记录客户需求。");
        }
        type(add, R.id.et_content, tooLong.toString());
        shadowOf(add).clickMenuItem(0);
        // Unlike the earlier checks, this refusal is polled for with waitUntil, and the form stays
        // open afterwards.
        waitUntil(() -> "拜访内容不能超过200字".equals(toast()));
        assertFalse(add.isFinishing());
    }

    /** 添加同事 → 销售中心 → 销售一部 → 王五 through the organisation tree; returns the three levels opened. */
    private static SelectVisitAgencyUserActivity[] pickWangwuFromTree(AddVisitRecordActivity add) {
        tap(add.findViewById(R.id.tv_add));
        // Each level is a new instance of the same selector, started by the level before it, so
        // follow is called on the parent level each time.
        SelectVisitAgencyUserActivity root = follow(add, SelectVisitAgencyUserActivity.class);
        waitUntil(() -> shows(root.findViewById(R.id.recycler_view), "销售中心"));
        tapRow(root.findViewById(R.id.recycler_view), "销售中心");
        SelectVisitAgencyUserActivity centre = follow(root, SelectVisitAgencyUserActivity.class);
        waitUntil(() -> shows(centre.findViewById(R.id.recycler_view), "销售一部"));
        tapRow(centre.findViewById(R.id.recycler_view), "销售一部");
        SelectVisitAgencyUserActivity team = follow(centre, SelectVisitAgencyUserActivity.class);
        waitUntil(() -> shows(team.findViewById(R.id.recycler_view), "王五"));
        tapRow(team.findViewById(R.id.recycler_view), "王五");
        // The levels are returned so that callers can check that picking the person finished all
        // three.
        return new SelectVisitAgencyUserActivity[]{root, centre, team};
    }
}
