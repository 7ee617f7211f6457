// Stand-in for NCalendar's CalendarState: NCalendar 5.x is not served.
package com.necer.enumeration;

public enum CalendarState {
    /** One week row. */
    WEEK,
    /** The whole month. */
    MONTH
}
