// Stand-in for NCalendar's CheckModel: NCalendar 5.x is not served.
package com.necer.enumeration;

public enum CheckModel {
    /** One date is always selected, today at first. */
    SINGLE_DEFAULT_CHECKED
}
