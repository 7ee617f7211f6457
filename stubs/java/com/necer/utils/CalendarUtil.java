// Stand-in for NCalendar's CalendarUtil: NCalendar 5.x is not served. The stand-in carries no
// public-holiday table, so both lists are empty ("yyyy-MM-dd" strings when filled).
package com.necer.utils;

import java.util.ArrayList;
import java.util.List;

public class CalendarUtil {
    private static final List<String> HOLIDAYS = new ArrayList<>();
    private static final List<String> WORKDAYS = new ArrayList<>();

    public static List<String> getHolidayList() {
        return HOLIDAYS;
    }

    public static List<String> getWorkdayList() {
        return WORKDAYS;
    }
}
