// Stand-in for NCalendar's MonthCalendar: NCalendar 5.x is not served. Shows the weeks of a month.
package com.necer.calendar;

import android.content.Context;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends BaseCalendar {

    MonthCalendar(Context context, Miui9Calendar owner) {
        super(context, owner);
    }

    @Override
    List<LocalDate> pageDates(LocalDate anchor) {
        LocalDate first = anchor.withDayOfMonth(1);
        LocalDate last = anchor.dayOfMonth().withMaximumValue();
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate d = sundayOnOrBefore(first); !d.isAfter(last) || dates.size() % 7 != 0; d = d.plusDays(1)) {
            dates.add(d);
        }
        return dates;
    }

    @Override
    boolean inPage(LocalDate date, LocalDate anchor) {
        return date.getYear() == anchor.getYear() && date.getMonthOfYear() == anchor.getMonthOfYear();
    }

    @Override
    LocalDate shift(LocalDate anchor, int pages) {
        return anchor.plusMonths(pages);
    }
}
