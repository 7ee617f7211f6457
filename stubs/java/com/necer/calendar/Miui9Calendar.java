// Stand-in for NCalendar 5.x Miui9Calendar: NCalendar is not served. A month or week grid of dates
// (see BaseCalendar) that keeps one selected date and reports changes to its listener; child views
// given in the layout are stacked below the grid.
package com.necer.calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarScrollingListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.List;

public class Miui9Calendar extends LinearLayout implements ICalendar {
    private final MonthCalendar monthCalendar;
    private final WeekCalendar weekCalendar;
    private CalendarState state = CalendarState.MONTH;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private LocalDate anchor = new LocalDate();
    private LocalDate selected = anchor;
    private CalendarPainter painter;
    private OnCalendarChangedListener changedListener;
    private OnCalendarScrollingListener scrollingListener;

    public Miui9Calendar(Context context) {
        this(context, null);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new MonthCalendar(context, this);
        weekCalendar = new WeekCalendar(context, this);
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showState();
    }

    LocalDate anchor() {
        return anchor;
    }

    List<LocalDate> selectedList() {
        return Collections.singletonList(selected);
    }

    CalendarPainter painter() {
        return painter;
    }

    private BaseCalendar current() {
        return state == CalendarState.WEEK ? weekCalendar : monthCalendar;
    }

    private void showState() {
        monthCalendar.setVisibility(state == CalendarState.MONTH ? View.VISIBLE : View.GONE);
        weekCalendar.setVisibility(state == CalendarState.WEEK ? View.VISIBLE : View.GONE);
        requestLayout();
        notifyCalendar();
    }

    public void setCalendarState(CalendarState state) {
        this.state = state;
        showState();
    }

    /** SINGLE_DEFAULT_CHECKED (the only mode): exactly one date is selected at all times. */
    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        notifyCalendar();
    }

    public void setCalendarPainter(CalendarPainter painter) {
        this.painter = painter;
        notifyCalendar();
    }

    /** The listener first hears of the initially selected date once the current work is done. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.changedListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dispatchChange(DateChangeBehavior.INITIALIZE);
            }
        });
    }

    public void setOnCalendarScrollingListener(OnCalendarScrollingListener listener) {
        this.scrollingListener = listener;
    }

    public void toToday() {
        select(new LocalDate(), DateChangeBehavior.API);
    }

    @Override
    public void notifyCalendar() {
        monthCalendar.invalidate();
        weekCalendar.invalidate();
    }

    void onDateClicked(LocalDate date) {
        select(date, DateChangeBehavior.CLICK);
    }

    /** A sideways swipe: the selected date moves along with the page. */
    void turnPage(int pages) {
        select(current().shift(selected, pages), DateChangeBehavior.PAGE);
    }

    /** A vertical swipe: down unfolds to the month, up folds to the week. */
    void fold(float dy) {
        if (scrollingListener != null) {
            scrollingListener.onCalendarScrolling(dy);
        }
        setCalendarState(dy > 0 ? CalendarState.MONTH : CalendarState.WEEK);
    }

    private void select(LocalDate date, DateChangeBehavior behavior) {
        selected = date;
        anchor = date;
        requestLayout();
        notifyCalendar();
        dispatchChange(behavior);
    }

    private void dispatchChange(DateChangeBehavior behavior) {
        if (changedListener != null) {
            changedListener.onCalendarChange(current(), anchor.getYear(), anchor.getMonthOfYear(), selected, behavior);
        }
    }
}
