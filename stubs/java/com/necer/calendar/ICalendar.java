// Stand-in for NCalendar's ICalendar: NCalendar 5.x is not served.
package com.necer.calendar;

public interface ICalendar {
    /** Redraws every date cell, e.g. after the painter's data changed. */
    void notifyCalendar();
}
