/*
 * Robolectric tests drive the sales home page's schedule tab. Each test logs in, opens the tab and
 * waits for its own day list to load. It then works the calendar, the member filter, the add form,
 * the detail screen or a row's actions, and asserts on shown text, toasts and dialog text. Two
 * private helpers work the custom calendar view directly: dotColumns paints the visible week onto
 * a recording Canvas to learn which day cells carry a dot, and tapDay sends a touch to one column.
 * Expected dates are computed from LocalDate.now(), so the checks follow whatever day the tests
 * run on.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import static com.galrevel.serviceclient.module.sell.home_page.HomeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrevel.serviceclient.AppTestBase;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.main.MainActivity;
import com.galrevel.serviceclient.module.sell.home_page.schedule.AddScheduleActivity;
import com.galrevel.serviceclient.module.sell.home_page.schedule.ScheduleDayListFragment;
import com.galrevel.serviceclient.module.sell.home_page.schedule.ScheduleDetailActivity;
import com.galrevel.serviceclient.module.sell.home_page.schedule.ScheduleFragment;
import com.galrevel.serviceclient.view.PictureSelectorItem;
import com.galrevel.serviceclient.view.TextItem;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

/** The schedule calendar, own and members' day lists, adding, viewing, postponing and deleting. */
public class ScheduleTest extends HomeTestBase {

    /** Columns (0 = Sunday) of the shown calendar week whose cell the painter marks with a schedule dot. */
    private static Set<Integer> dotColumns(View calendar) {
        // The calendar holds several week rows as children, and the loop keeps the last one that
        // is VISIBLE. If no child were visible, week would stay null and getWidth below would
        // throw a NullPointerException.
        View week = null;
        for (int i = 0; i < ((ViewGroup) calendar).getChildCount(); i++) {
            if (((ViewGroup) calendar).getChildAt(i).getVisibility() == View.VISIBLE) {
                week = ((ViewGroup) calendar).getChildAt(i);
            }
        }
        // The seven day cells are equal slices of the week's width. For example, a 700 px week
        // gives 100 px cells, so a circle centred at x = 350 falls in column 3.
        final float cell = week.getWidth() / 7f;
        final Set<Integer> dots = new HashSet<>();
        // Drawing onto an anonymous Canvas subclass records calls instead of rendering them. Only
        // drawCircle is intercepted; every other drawing call goes to the plain Canvas methods.
        week.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Only circles of radius exactly 10 count as schedule dots; a circle of any other
                // radius is ignored.
                if (radius == 10) {
                    // Truncating cx / cell maps the centre to its column index. The set absorbs
                    // repeats if a cell's dot is drawn more than once.
                    dots.add((int) (cx / cell));
                }
            }
        });
        return dots;
    }

    /**
     * Uses child index 1 as the displayed week rather than searching for the visible child as
     * dotColumns does. The fixed y of 20 px places the touch near the row's top.
     */
    private static void tapDay(View calendar, int column) {
        View week = ((ViewGroup) calendar).getChildAt(1);
        // Aims at the centre of the column: for a 700 px week and column 2, x = 700 * 2.5 / 7 =
        // 250.
        float x = week.getWidth() * (column + 0.5f) / 7;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP 20 ms later at the same point form a tap on that day cell. idle()
        // runs afterwards, before the caller asserts.
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 20, 0));
        idle();
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void calendarMarksDaysAndListsTheChosenDaysOwnSchedules() {
        MainActivity main = login(SELL);
        ScheduleFragment schedule = tab(main, "\u65e5\u7a0b", ScheduleFragment.class);
        ScheduleDayListFragment mine = child(schedule, ScheduleDayListFragment.class, 0);
        View page = schedule.getView();
        View calendar = page.findViewById(R.id.miui9Calendar);
        LocalDate today = LocalDate.now();
        // DayOfWeek numbers Monday 1 to Sunday 7, and % 7 turns Sunday into 0 to match the
        // calendar's Sunday-first columns; a Wednesday gives 3.
        int todayColumn = today.getDayOfWeek().getValue() % 7;
        // Both the seeded row and today's dot must be present before the assertions run; the wait
        // continues while either is missing.
        waitUntil(() -> shows(mine.getView(), "09:00-10:00") && dotColumns(calendar).contains(todayColumn));
        assertTrue(shows(mine.getView(), "内部会议"));
        assertEquals(today.toString(), text(page, R.id.tv_selected_time));
        // The back-to-today button stays hidden while today is the selected day.
        assertFalse(page.findViewById(R.id.tv_today).isShown());

        // Picks the next column, wrapping Saturday (6) round to Sunday (0) so the tap stays inside
        // the shown week.
        int other = (todayColumn + 1) % 7;
        tapDay(calendar, other);
        waitUntil(() -> shows(mine.getView(), "当天暂无\u65e5\u7a0b"));
        // The expected date is that week's Sunday plus the tapped column. On a Wednesday (column
        // 3), tapping column 4 gives today minus 3 plus 4, which is tomorrow. On a Saturday, the
        // wrap to column 0 gives the Sunday six days back.
        assertEquals(today.minusDays(todayColumn).plusDays(other).toString(), text(page, R.id.tv_selected_time));
        assertTrue(page.findViewById(R.id.tv_today).isShown());
        // The day just selected shows the empty-day message, and its cell must carry no dot.
        assertFalse(dotColumns(calendar).contains(other));

        // The today button moves the selection, the date label and the list back to today.
        tap(page.findViewById(R.id.tv_today));
        waitUntil(() -> shows(mine.getView(), "09:00-10:00"));
        assertEquals(today.toString(), text(page, R.id.tv_selected_time));
    }

    @Test
    public void memberSchedulesFilterByDepartmentAndKeyword() {
        MainActivity main = login(SELL);
        ScheduleFragment schedule = tab(main, "\u65e5\u7a0b", ScheduleFragment.class);
        View page = schedule.getView();
        TabLayout tabs = page.findViewById(R.id.tl_tabs);
        // The second tab switches to the members' day list, which is the child fragment at index
        // 1.
        tap(tabs.getTabAt(1).view);
        idle();
        assertEquals("成员\u65e5\u7a0b", tabs.getTabAt(1).getText().toString());
        ScheduleDayListFragment members = child(schedule, ScheduleDayListFragment.class, 1);
        waitUntil(() -> shows(members.getView(), "王五电话回访"));

        // The helper's department filter empties the member list. The department-level
        // RecyclerView it returns is reused below to pick a department.
        androidx.recyclerview.widget.RecyclerView levels = filterToShenzhenSales(page);
        waitUntil(() -> shows(members.getView(), "当天暂无\u65e5\u7a0b"));

        // Reopening the panel, picking a department at the second level and entering a keyword
        // brings the entry back under the combined filters.
        tap(page.findViewById(R.id.iv_search));
        idle();
        tap(levels.getChildAt(1));
        pick("销售一部");
        ((TextView) page.findViewById(R.id.et_search2)).setText("回访");
        tap(page.findViewById(R.id.tv_done2));
        waitUntil(() -> shows(members.getView(), "王五电话回访"));
    }

    @Test
    public void addScheduleWithPictureThenSeeItInTheDayAndItsDetail() throws Exception {
        MainActivity main = login(SELL);
        ScheduleFragment schedule = tab(main, "\u65e5\u7a0b", ScheduleFragment.class);
        ScheduleDayListFragment mine = child(schedule, ScheduleDayListFragment.class, 0);
        waitUntil(() -> shows(mine.getView(), "09:00-10:00"));
        tap(schedule.getView().findViewById(R.id.iv_add));
        // The intent is captured rather than followed, so handBack can later return the form's
        // result to main. Only after that does the test wait for the new row.
        Intent started = nextStarted(main);
        AddScheduleActivity add = open(AddScheduleActivity.class, started);
        TextItem theme = add.findViewById(R.id.ti_theme);
        // The form is ready once the theme shows its default value. The start time is read only
        // after that, so the expected interval uses whatever start the form proposes.
        waitUntil(() -> "拜访客户".equals(theme.getContent()));
        String start = ((TextItem) add.findViewById(R.id.ti_plan_start_time)).getContent();

        tapItem(theme);
        pick("其他");
        tapItem(add.findViewById(R.id.ti_plan_end_time));
        // Setting the end to 23:59 gives the new entry a known end.
        chooseTime("hour", 23, "minute", 59);
        tapItem(add.findViewById(R.id.ti_remind));
        pick("提前15分钟");
        // The nanoTime suffix makes the remark unique, so the detail check cannot match an entry
        // left by an earlier run.
        String remark = "准备季度复盘材料" + System.nanoTime();
        type(add, R.id.et_content, remark);
        addPhoto(add, add.findViewById(R.id.it_select_picture));
        // Menu item 0 is the submit action, and the form finishing is the signal to read the
        // success toast.
        shadowOf(add).clickMenuItem(0);
        waitUntil(add::isFinishing);
        assertEquals("提交成功", toast());

        handBack(main, started, add);
        // The start content is the ISO date, a space, then HH:mm, the format the detail test
        // asserts. Characters from index 11 are therefore the time: a start of 14:05 gives the row
        // label 14:05-23:59.
        String interval = start.substring(11) + "-23:59";
        waitUntil(() -> shows(mine.getView(), interval));
        tapRow(mine.getView(), interval);
        ScheduleDetailActivity detail = follow(main, ScheduleDetailActivity.class);
        waitUntil(() -> remark.equals(((TextView) detail.findViewById(R.id.et_content)).getText().toString()));
        assertEquals("其他", ((TextItem) detail.findViewById(R.id.ti_theme)).getContent());
        // The expected end keeps the start's date and puts 23:59 after it, so start and end must
        // fall on the same day.
        assertEquals(start.substring(0, 11) + "23:59", ((TextItem) detail.findViewById(R.id.ti_plan_end_time)).getContent());
        assertEquals("提前15分钟", ((TextItem) detail.findViewById(R.id.ti_remind)).getContent());
        // Exactly one image URL must have been stored for the photo added on the form.
        assertEquals(1, ((PictureSelectorItem) detail.findViewById(R.id.it_select_picture)).getImageUrls().size());
    }

    @Test
    public void scheduleDetailShowsTheRecord() {
        MainActivity main = login(SELL);
        ScheduleFragment schedule = tab(main, "\u65e5\u7a0b", ScheduleFragment.class);
        ScheduleDayListFragment mine = child(schedule, ScheduleDayListFragment.class, 0);
        waitUntil(() -> shows(mine.getView(), "09:00-10:00"));
        tapRow(mine.getView(), "09:00-10:00");
        ScheduleDetailActivity detail = follow(main, ScheduleDetailActivity.class);
        // Once the content field shows the seeded text, the detail has loaded, and the remaining
        // fields are read without waiting.
        waitUntil(() -> "销售中心月度会议".equals(((TextView) detail.findViewById(R.id.et_content)).getText().toString()));
        String today = LocalDate.now().toString();
        assertEquals("内部会议", ((TextItem) detail.findViewById(R.id.ti_theme)).getContent());
        assertEquals(today + " 09:00", ((TextItem) detail.findViewById(R.id.ti_plan_start_time)).getContent());
        assertEquals(today + " 10:00", ((TextItem) detail.findViewById(R.id.ti_plan_end_time)).getContent());
        assertEquals("提前1小时", ((TextItem) detail.findViewById(R.id.ti_remind)).getContent());
        // The seeded entry is not all-day and has no pictures, so the image section stays hidden.
        assertFalse(((com.galrevel.serviceclient.view.CheckBoxItem) detail.findViewById(R.id.cb_all)).isCheck());
        assertFalse(detail.findViewById(R.id.ll_image).isShown());
    }

    @Test
    public void postponeThenDeleteOwnSchedule() {
        // This user's seeded day holds the 09:30-11:00 entry that this test postpones and deletes.
        MainActivity main = login("lisi");
        ScheduleFragment schedule = tab(main, "\u65e5\u7a0b", ScheduleFragment.class);
        ScheduleDayListFragment mine = child(schedule, ScheduleDayListFragment.class, 0);
        View calendar = schedule.getView().findViewById(R.id.miui9Calendar);
        int todayColumn = LocalDate.now().getDayOfWeek().getValue() % 7;
        waitUntil(() -> shows(mine.getView(), "09:30-11:00") && dotColumns(calendar).contains(todayColumn));

        View row = row(mine.getView(), "09:30-11:00");
        // The arrow expands the row's action strip and exposes the postpone and delete buttons.
        tap(row.findViewById(R.id.iv_arrows));
        tap(row.findViewById(R.id.ll_delay));
        idle();
        // Postponing by one hour shifts both ends, so 09:30-11:00 becomes 10:30-12:00.
        pick("延后1小时");
        waitUntil(() -> shows(mine.getView(), "10:30-12:00"));
        assertEquals("延时成功", toast());

        // The row is fetched again under its new label. The arrow is tapped only when delete is
        // hidden, so the strip ends open whether or not the earlier expansion carried over.
        row = row(mine.getView(), "10:30-12:00");
        if (!row.findViewById(R.id.ll_delete).isShown()) {
            tap(row.findViewById(R.id.iv_arrows));
        }
        tap(row.findViewById(R.id.ll_delete));
        idle();
        assertTrue(dialogText().contains("确认删除？"));
        clickDialogText("确定");
        // Deleting the day's only entry both empties the list and removes today's dot; the wait
        // needs both.
        waitUntil(() -> shows(mine.getView(), "当天暂无\u65e5\u7a0b") && !dotColumns(calendar).contains(todayColumn));
        assertEquals("删除成功", toast());
    }

    @Test
    public void addScheduleFormNamesWhatIsMissing() {
        MainActivity main = login(SELL);
        ScheduleFragment schedule = tab(main, "\u65e5\u7a0b", ScheduleFragment.class);
        tap(schedule.getView().findViewById(R.id.iv_add));
        AddScheduleActivity add = follow(main, AddScheduleActivity.class);
        waitUntil(() -> "拜访客户".equals(((TextItem) add.findViewById(R.id.ti_theme)).getContent()));
        // Submitting with the defaults names the first missing field. Each later submit, made
        // after filling the field just named, names the next one in order: end time, reminder,
        // then description.
        shadowOf(add).clickMenuItem(0);
        assertEquals("请选择结束时间", toast());
        tapItem(add.findViewById(R.id.ti_plan_end_time));
        chooseTime("hour", 23, "minute", 59);
        shadowOf(add).clickMenuItem(0);
        assertEquals("请选提醒时间", toast());
        tapItem(add.findViewById(R.id.ti_remind));
        pick("不提醒");
        shadowOf(add).clickMenuItem(0);
        assertEquals("请输入描述", toast());
        // After three refusals the form is still open.
        assertFalse(add.isFinishing());

        // Ticking all-day resets the times to today 09:00-18:00 and leaves the box checked.
        tapItem(add.findViewById(R.id.cb_all));
        String day = LocalDate.now().toString();
        assertEquals(day + " 09:00", ((TextItem) add.findViewById(R.id.ti_plan_start_time)).getContent());
        assertEquals(day + " 18:00", ((TextItem) add.findViewById(R.id.ti_plan_end_time)).getContent());
        assertTrue(((com.galrevel.serviceclient.view.CheckBoxItem) add.findViewById(R.id.cb_all)).isCheck());
    }
}
