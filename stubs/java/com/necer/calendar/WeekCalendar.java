// Stand-in for NCalendar's WeekCalendar: NCalendar 5.x is not served. Shows one week.
package com.necer.calendar;

import android.content.Context;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class WeekCalendar extends BaseCalendar {

    WeekCalendar(Context context, Miui9Calendar owner) {
        super(context, owner);
    }

    @Override
    List<LocalDate> pageDates(LocalDate anchor) {
        List<LocalDate> dates = new ArrayList<>();
        LocalDate sunday = sundayOnOrBefore(anchor);
        for (int i = 0; i < 7; i++) {
            dates.add(sunday.plusDays(i));
        }
        return dates;
    }

    @Override
    boolean inPage(LocalDate date, LocalDate anchor) {
        return !date.isBefore(sundayOnOrBefore(anchor)) && date.isBefore(sundayOnOrBefore(anchor).plusDays(7));
    }

    @Override
    LocalDate shift(LocalDate anchor, int pages) {
        return anchor.plusWeeks(pages);
    }
}
