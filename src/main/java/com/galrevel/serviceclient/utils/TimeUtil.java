package com.galrevel.serviceclient.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with a pattern, and calendar tests.
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Formats date with pattern, e.g. ("yyyy-MM-dd") gives "2024-03-05"; a null date gives "".
     */
    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Parses text with pattern; null for null, empty or unparseable text.
     */
    public static Date stringToDate(String text, String pattern) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whether the moment falls in the current week (weeks start on Monday).
     */
    public static boolean isThisWeek(long millis) {
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.MONDAY);
        Calendar start = (Calendar) now.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        int daysSinceMonday = (now.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        start.add(Calendar.DAY_OF_MONTH, -daysSinceMonday);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 7);
        return millis >= start.getTimeInMillis() && millis < end.getTimeInMillis();
    }

    /**
     * Whether the moment falls in the current calendar month.
     */
    public static boolean isThisMonth(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == target.get(Calendar.MONTH);
    }
}
