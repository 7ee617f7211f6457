// Stand-in for NCalendar's BaseCalendar: NCalendar 5.x is not served. A grid of date cells (weeks
// start on Sunday) drawn through the owner's CalendarPainter; a tap selects a date, a sideways
// swipe turns the page and a vertical swipe folds/unfolds the owning calendar.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Unlike NCalendar, where this class is a ViewPager whose pages slide with the finger, this stub
 * draws a single page itself, and a fling changes the page in one step.
 */
public abstract class BaseCalendar extends ViewGroup {
    final Miui9Calendar owner;
    private final float rowHeight;
    private final Paint fallbackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    BaseCalendar(Context context, Miui9Calendar owner) {
        super(context);
        this.owner = owner;
        setWillNotDraw(false);
        rowHeight = 52 * context.getResources().getDisplayMetrics().density;
        fallbackPaint.setTextAlign(Paint.Align.CENTER);
        fallbackPaint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    BaseCalendar.this.owner.onDateClicked(date);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - (e1 == null ? e2.getX() : e1.getX());
                float dy = e2.getY() - (e1 == null ? e2.getY() : e1.getY());
                if (Math.abs(dx) > Math.abs(dy)) {
                    BaseCalendar.this.owner.turnPage(dx < 0 ? 1 : -1);
                } else {
                    BaseCalendar.this.owner.fold(dy);
                }
                return true;
            }
        });
    }

    /** The dates of the page that contains anchor, a whole number of weeks. */
    abstract List<LocalDate> pageDates(LocalDate anchor);

    /** Whether date belongs to anchor's month (or week). */
    abstract boolean inPage(LocalDate date, LocalDate anchor);

    /** anchor moved by pages pages. */
    abstract LocalDate shift(LocalDate anchor, int pages);

    static LocalDate sundayOnOrBefore(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    private LocalDate dateAt(float x, float y) {
        List<LocalDate> dates = pageDates(owner.anchor());
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) (y / rowHeight);
        int index = row * 7 + col;
        return col >= 0 && col < 7 && row >= 0 && index < dates.size() ? dates.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = pageDates(owner.anchor()).size() / 7;
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (rows * rowHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LocalDate anchor = owner.anchor();
        List<LocalDate> dates = pageDates(anchor);
        List<LocalDate> selected = owner.selectedList();
        LocalDate today = new LocalDate();
        float cellWidth = getWidth() / 7f;
        CalendarPainter painter = owner.painter();
        for (int i = 0; i < dates.size(); i++) {
            LocalDate date = dates.get(i);
            RectF rect = new RectF((i % 7) * cellWidth, (i / 7) * rowHeight, (i % 7 + 1) * cellWidth, (i / 7 + 1) * rowHeight);
            if (painter == null) {
                fallbackPaint.setColor(selected.contains(date) ? 0xFFFF8D3F : inPage(date, anchor) ? 0xFF000000 : 0xFFAAAAAA);
                canvas.drawText(String.valueOf(date.getDayOfMonth()), rect.centerX(), rect.centerY(), fallbackPaint);
            } else if (date.equals(today)) {
                painter.onDrawToday(canvas, rect, date, selected);
            } else if (inPage(date, anchor)) {
                painter.onDrawCurrentMonthOrWeek(canvas, rect, date, selected);
            } else {
                painter.onDrawLastOrNextMonth(canvas, rect, date, selected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
