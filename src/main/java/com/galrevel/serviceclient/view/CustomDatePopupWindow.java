/*
 * Builds its whole calendar in code and keeps the selection as group/child index pairs, where
 * group 0..11 counts months up to the month of the last pickable date and child is the day of that
 * month minus one. The constructor fixes the last date, restores or preselects a selection,
 * creates the views once and then paints them with refresh. Each day tap goes through onDayClick,
 * which updates the four indexes and calls refresh again. confirm turns the indexes into date
 * texts for the listener, and the Builder gathers the options and shows the window as soon as it
 * builds it.
 */
package com.galrevel.serviceclient.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bottom popup for picking a date range: the twelve months up to the given date, each a grid of
 * days (a group is a month, a child a day of it). The first tap picks the start day, the second
 * the end day; "确定" reports both as "yyyy-M-d" with their group/child positions.
 */
public class CustomDatePopupWindow extends PopupWindow {

    private static final int MONTHS = 12;
    private static final int COLOR_EDGE = 0xFFFD7B0B;
    private static final int COLOR_RANGE = 0xFFFFE3CC;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;

    private final FragmentActivity activity;
    /**
     * Last pickable date; monthOf derives every month group from it, and days after it in the last
     * group are disabled.
     */
    private final Calendar last;
    private final DateOnClickListener listener;
    /**
     * Day views indexed as [group][child], so a selection index pair addresses its cell directly
     * in refresh.
     */
    private final List<List<TextView>> dayViews = new ArrayList<>();
    private TextView tvTitle;
    /**
     * Selection indexes; -1 in a group field means that end is not chosen yet.
     */
    private int startGroup;
    private int startChild;
    private int endGroup;
    private int endChild;

    private CustomDatePopupWindow(Builder builder) {
        // Full width and three fifths of the screen height, e.g. a 2400 px tall screen gives 1440
        // px.
        super(ViewGroup.LayoutParams.MATCH_PARENT, builder.activity.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.last = Calendar.getInstance();
        last.setTime(builder.date != null ? builder.date : new Date());
        startGroup = builder.startGroup;
        startChild = builder.startChild;
        endGroup = builder.endGroup;
        endChild = builder.endChild;
        // Preselection applies only when no start was restored: start and end both become the last
        // date's cell, e.g. a last date on the 15th gives group 11, child 14.
        if (startGroup < 0 && builder.initDay) {
            startGroup = endGroup = MONTHS - 1;
            startChild = endChild = last.get(Calendar.DAY_OF_MONTH) - 1;
        }
        // refresh must follow createView, because it paints the day views and the title that
        // createView fills in.
        setContentView(createView());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        refresh();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * First day of the month of a group.
     */
    private Calendar monthOf(int group) {
        // Works on a copy so last stays unchanged, and sets the day to 1 before stepping back so
        // each group starts on its month's first day. E.g. with last 2024-03-15, group 11 is March
        // 2024 and group 0 is April 2023.
        Calendar c = (Calendar) last.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, group - (MONTHS - 1));
        return c;
    }

    private View createView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(15), dp(12), dp(15), dp(12));
        TextView cancel = textView("取消", 15, 0xFF999999);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvTitle = textView("选择日期", 15, COLOR_TEXT);
        tvTitle.setGravity(Gravity.CENTER);
        TextView confirm = textView("确定", 15, COLOR_EDGE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        header.addView(cancel);
        header.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(confirm);
        root.addView(header);

        LinearLayout week = new LinearLayout(activity);
        // Column labels in grid column order; the padding below counts from Calendar.SUNDAY, so
        // the first column is Sunday.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = textView(name, 13, 0xFF999999);
            tv.setGravity(Gravity.CENTER);
            week.addView(tv, new LinearLayout.LayoutParams(0, dp(30), 1));
        }
        root.addView(week);

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout months = new LinearLayout(activity);
        months.setOrientation(LinearLayout.VERTICAL);
        // Each day cell is a seventh of the screen width (integer division), so seven cells fill
        // one grid row.
        int cellWidth = activity.getResources().getDisplayMetrics().widthPixels / 7;
        for (int group = 0; group < MONTHS; group++) {
            Calendar month = monthOf(group);
            TextView label = textView(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", 15, COLOR_TEXT);
            label.setPadding(dp(15), dp(10), dp(15), dp(6));
            months.addView(label);

            GridLayout grid = new GridLayout(activity);
            grid.setColumnCount(7);
            // Blank cells before day 1 put it under its weekday: DAY_OF_WEEK is 1 for Sunday, so a
            // month starting on Wednesday (4) gets three blanks.
            int firstWeekday = month.get(Calendar.DAY_OF_WEEK) - 1;
            for (int i = 0; i < firstWeekday; i++) {
                grid.addView(new View(activity), cellParams(cellWidth));
            }
            List<TextView> days = new ArrayList<>();
            int dayCount = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int child = 0; child < dayCount; child++) {
                TextView day = textView(String.valueOf(child + 1), 14, COLOR_TEXT);
                day.setGravity(Gravity.CENTER);
                // Final copies for the listener, so each cell reports its own group and child.
                final int g = group;
                final int c = child;
                day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick(g, c);
                    }
                });
                grid.addView(day, cellParams(cellWidth));
                days.add(day);
            }
            dayViews.add(days);
            months.addView(grid);
        }
        scrollView.addView(months);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private GridLayout.LayoutParams cellParams(int width) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = width;
        params.height = dp(40);
        return params;
    }

    private TextView textView(String text, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * Only the last group has days that cannot be picked, namely those after last's day; e.g. with
     * last on the 15th, child 15 (the 16th) onward.
     */
    private boolean isAfterLast(int group, int child) {
        return group == MONTHS - 1 && child + 1 > last.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sortable key of a cell: no child exceeds 30, so keys rise with the calendar across months,
     * e.g. group 2 child 30 is 92 and group 3 child 0 is 93.
     */
    private static int order(int group, int child) {
        return group * 31 + child;
    }

    private void onDayClick(int group, int child) {
        if (isAfterLast(group, child)) {
            return;
        }
        // A tap starts a new range when nothing is picked, when a full range already exists, or
        // when the day lies before the start; otherwise it closes the range, and tapping the start
        // day again gives a one-day range.
        if (startGroup < 0 || endGroup >= 0 || order(group, child) < order(startGroup, startChild)) {
            startGroup = group;
            startChild = child;
            endGroup = -1;
            endChild = -1;
        } else {
            endGroup = group;
            endChild = child;
        }
        refresh();
    }

    private void refresh() {
        // Without an end, end equals start, so only the start cell gets the edge colour and no
        // cell lies strictly between.
        int start = startGroup < 0 ? -1 : order(startGroup, startChild);
        int end = endGroup < 0 ? start : order(endGroup, endChild);
        for (int group = 0; group < dayViews.size(); group++) {
            List<TextView> days = dayViews.get(group);
            for (int child = 0; child < days.size(); child++) {
                TextView day = days.get(child);
                int o = order(group, child);
                boolean edge = start >= 0 && (o == start || o == end);
                boolean inRange = start >= 0 && o > start && o < end;
                day.setBackgroundColor(edge ? COLOR_EDGE : inRange ? COLOR_RANGE : Color.TRANSPARENT);
                // Days after last are greyed and disabled, and edge days get white text on the
                // edge colour.
                day.setTextColor(isAfterLast(group, child) ? COLOR_DISABLED : edge ? Color.WHITE : COLOR_TEXT);
                day.setEnabled(!isAfterLast(group, child));
            }
        }
        // The title shows the range as start 至 end, and uses the start twice while only one day is
        // picked.
        if (start >= 0) {
            tvTitle.setText(dateText(startGroup, startChild) + " 至 "
                    + (endGroup < 0 ? dateText(startGroup, startChild) : dateText(endGroup, endChild)));
        } else {
            tvTitle.setText("选择日期");
        }
    }

    private String dateText(int group, int child) {
        Calendar month = monthOf(group);
        return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-" + (child + 1);
    }

    /**
     * Confirming with nothing picked does nothing and keeps the popup open; a lone start is
     * reported as a one-day range and written back into the end fields.
     */
    private void confirm() {
        if (startGroup < 0) {
            return;
        }
        if (endGroup < 0) {
            endGroup = startGroup;
            endChild = startChild;
        }
        if (listener != null) {
            listener.getDate(dateText(startGroup, startChild), dateText(endGroup, endChild),
                    startGroup, startChild, endGroup, endChild);
        }
        dismiss();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final Date date;
        private final View anchor;
        /**
         * -1 marks that no selection was restored, which lets setInitDay take effect.
         */
        private int startGroup = -1;
        private int startChild = -1;
        private int endGroup = -1;
        private int endChild = -1;
        private boolean initDay;
        private DateOnClickListener listener;

        /**
         * date is the last day that can be picked; the popup shows at the bottom of anchor's window.
         */
        public Builder(FragmentActivity activity, Date date, View anchor) {
            this.activity = activity;
            this.date = date;
            this.anchor = anchor;
        }

        /**
         * Restores an earlier selection (-1 = none).
         */
        public Builder setInitSelect(int startGroup, int startChild, int endGroup, int endChild) {
            this.startGroup = startGroup;
            this.startChild = startChild;
            this.endGroup = endGroup;
            this.endChild = endChild;
            return this;
        }

        /**
         * With no earlier selection, preselects the given date.
         */
        public Builder setInitDay(boolean initDay) {
            this.initDay = initDay;
            return this;
        }

        public Builder setDateOnClickListener(DateOnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Creates the window and shows it at the bottom of anchor's window at once, so the
         * returned popup is already on screen.
         */
        public CustomDatePopupWindow builder() {
            CustomDatePopupWindow window = new CustomDatePopupWindow(this);
            window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            return window;
        }
    }

    /**
     * Receives start and end as year-month-day texts without zero padding, e.g. 2024-3-5, plus
     * their indexes, which can be passed back through setInitSelect to reopen with the same range.
     */
    public interface DateOnClickListener {
        void getDate(String startTime, String endTime, int startGroup, int startChild, int endGroup, int endChild);
    }
}
