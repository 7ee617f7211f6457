/*
 * A calendar cell painter that draws each day's number, a filled circle behind selected dates or
 * an outline around today, and a small dot under days that have scheduled items. The constructor
 * builds two anti-aliased, centre-aligned paints and converts the calendar utility's holiday and
 * workday strings into LocalDate lists. Each of the three date callbacks works out selected,
 * current and today flags, then draws background, number and dot in that order, so the number
 * lands on top of the circle. Dot data comes from setScheduleMonth, which stores the month and
 * asks the calendar to redraw.
 */
package com.galrevel.serviceclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.calendar.ICalendar;
import com.necer.painter.CalendarPainter;
import com.necer.utils.CalendarUtil;
import com.galrevel.serviceclient.model.ScheduleMonth;
import com.galrevel.serviceclient.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class SchedulePainter implements CalendarPainter {

    protected Paint mTextPaint, mBgPaint;

    protected List<LocalDate> mHolidayList, mWorkdayList;

    private int mCircleRadius;

    private Context mContext;



    private ICalendar mICalendar;

    public SchedulePainter(Context context, ICalendar calendar) {
        this.mContext = context;
        this.mICalendar = calendar;
        mTextPaint = getPaint();
        mBgPaint = getPaint();
        // The background paint keeps one fixed color; only its alpha and style change from cell to
        // cell.
        mBgPaint.setColor(Color.parseColor("#FF8D3F")) ;
        mCircleRadius = DensityUtil.dip2px(context, 18);

        mHolidayList = new ArrayList<>();
        mWorkdayList = new ArrayList<>();
        List<String> holidayList = CalendarUtil.getHolidayList();
        for (int i = 0; i < holidayList.size(); i++) {
            mHolidayList.add(new LocalDate(holidayList.get(i)));
        }
        List<String> workdayList = CalendarUtil.getWorkdayList();
        for (int i = 0; i < workdayList.size(); i++) {
            mWorkdayList.add(new LocalDate(workdayList.get(i)));
        }
    }


    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);  //抗锯齿
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }


    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        boolean isSelected = selectedDateList.contains(localDate);
        // Today's cell is always treated as belonging to the shown month, so it is never faded.
        boolean isCurrent = true;
        // Compared against the device's current date on every draw.
        boolean isToday = new LocalDate().compareTo(localDate) == 0;
        drawSelectBg(canvas, rectF, isSelected, isCurrent, isToday);
        drawSolar(canvas, rectF, localDate, isSelected, isCurrent);
        drawDot(canvas, rectF, localDate, isSelected, isCurrent);
    }


    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        boolean isSelected = selectedDateList.contains(localDate);
        boolean isCurrent = true;
        boolean isToday = new LocalDate().compareTo(localDate) == 0;
        drawSelectBg(canvas, rectF, isSelected, isCurrent, isToday);
        drawSolar(canvas, rectF, localDate, isSelected, isCurrent);
        drawDot(canvas, rectF, localDate, isSelected, isCurrent);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> selectedDateList) {
        boolean isSelected = selectedDateList.contains(localDate);
        // Days of the neighbouring months draw their circle, number and dot at alpha 100 of 255.
        boolean isCurrent = false;
        boolean isToday = new LocalDate().compareTo(localDate) == 0;
        drawSelectBg(canvas, rectF, isSelected, isCurrent, isToday);
        drawSolar(canvas, rectF, localDate, isSelected, isCurrent);
        drawDot(canvas, rectF, localDate, isSelected, isCurrent);
    }


    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {

    }

    /**
     * 画背景
     */
    private void drawSelectBg(Canvas canvas, RectF rectF, boolean isSelected, boolean isCurrent, boolean isToday) {
        // Selection wins over today, so a selected today gets the filled circle rather than the
        // outline. The circle sits 5dp above the cell centre because the number's baseline is the
        // centre.
        if (isSelected) {
            mBgPaint.setAlpha(isCurrent ? 255 : 100);
            mBgPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(rectF.centerX(), rectF.centerY() - DensityUtil.dip2px(mContext, 5), mCircleRadius, mBgPaint);
        }else if(isToday){
            mBgPaint.setAlpha(isCurrent ? 255 : 100);
            // The paint is shared, so each branch sets its own style; the selected branch resets
            // FILL every time it runs.
            mBgPaint.setStrokeWidth(3f);
            mBgPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(rectF.centerX(), rectF.centerY() - DensityUtil.dip2px(mContext, 5), mCircleRadius, mBgPaint);
        }
    }


    /**
     * 画阳历
     */
    private void drawSolar(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected, boolean isCurrent) {
        mTextPaint.setTextSize(DensityUtil.dip2px(mContext, 16));
        // White digits stay readable on the filled circle; all other days are black.
        mTextPaint.setColor(isSelected ? Color.WHITE : Color.BLACK);
        mTextPaint.setAlpha(isCurrent ? 255 : 100);
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        // With centre alignment from getPaint and the cell centre as the baseline, the digits sit
        // just above the middle, matching the raised circle.
        canvas.drawText(localDate.getDayOfMonth() + "", centerX, centerY, mTextPaint);
    }

    /**
     * Stays null until setScheduleMonth is called, and until then no dots are drawn.
     */
    private   ScheduleMonth scheduleMonth;

    /**
     * 画园点
     */
    private void drawDot(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected, boolean isCurrent) {
        // The month is not zero-padded but the day is: day 5 of month 3 gives a key ending in
        // "-3-05", and day 12 of month 11 ends in "-11-12". Bean dates must match this text
        // exactly.
        String keyTimeFormat = localDate.getYear() + "-" + localDate.getMonthOfYear() + "-" +(localDate.getDayOfMonth()<10?"0":"")+localDate.getDayOfMonth();
          if (scheduleMonth==null)return;
          for(ScheduleMonth.ListBean bean:scheduleMonth.getList()){
              // The first bean with a matching date decides; the break stops the search whether or
              // not a dot is drawn.
              if (bean.getDate().equals(keyTimeFormat)){
                  // A dot appears only for a positive count, with a radius of 10 raw pixels, 20dp
                  // below the centre. It reuses mTextPaint, whose color drawSolar sets again for
                  // every cell.
                  if (bean.getNum()>0){
                      mTextPaint.setColor(Color.parseColor("#FF8D3F"));
                      mTextPaint.setAlpha(isCurrent ? 255 : 100);
                      canvas.drawCircle(rectF.centerX(), rectF.centerY() + DensityUtil.dip2px(mContext, 20), 10, mTextPaint);
                  }
                  break;
              }
          }

    }


    /**
     * 画假日节日
     */
    private void drawHolidays(Canvas canvas, RectF rectF, LocalDate localDate, boolean isSelected, boolean isCurrent) {
        mTextPaint.setTextSize(DensityUtil.dip2px(mContext, 10));
        if (mHolidayList.contains(localDate)) {
            mTextPaint.setColor(isSelected ? Color.WHITE : Color.GREEN);
            mTextPaint.setAlpha(isCurrent ? 255 : 100);
            canvas.drawText("休", rectF.centerX() + DensityUtil.dip2px(mContext, 10), rectF.centerY() - DensityUtil.dip2px(mContext, 5), mTextPaint);
        }
        if (mWorkdayList.contains(localDate)) {
            mTextPaint.setColor(isSelected ? Color.WHITE : Color.RED);
            mTextPaint.setAlpha(isCurrent ? 255 : 100);
            canvas.drawText("班", rectF.centerX() + DensityUtil.dip2px(mContext, 10), rectF.centerY() - DensityUtil.dip2px(mContext, 5), mTextPaint);
        }
    }

    private int getBaseLineY(RectF rectF) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        int baseLineY = (int) (rectF.centerY() - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        return baseLineY;
    }


    public void setScheduleMonth(ScheduleMonth scheduleMonth){
        // A null argument is ignored and the earlier month data stays; otherwise notifyCalendar
        // triggers a redraw so the dots follow the new counts.
        if (scheduleMonth==null)return;
        this.scheduleMonth=scheduleMonth;
        mICalendar.notifyCalendar();
    }

}
