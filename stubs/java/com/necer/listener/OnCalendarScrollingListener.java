// Stand-in for NCalendar's OnCalendarScrollingListener: NCalendar 5.x is not served.
package com.necer.listener;

public interface OnCalendarScrollingListener {
    /** dy: vertical distance of the swipe that folds or unfolds the calendar. */
    void onCalendarScrolling(float dy);
}
