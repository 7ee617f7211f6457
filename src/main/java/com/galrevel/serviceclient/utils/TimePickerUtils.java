/*
 * Opens a 24-hour time picker dialog preset from an optional date-time string, and formats chosen
 * times as HH:mm. initTime takes hour and minute from the string, or from the current time, and
 * hands them to setTime. setTime shows the dialog under the given FragmentManager, and the
 * listener receives the user's choice.
 */
package com.galrevel.serviceclient.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */

public class TimePickerUtils {

    /**
     * Pads hour and minute to two digits, e.g. 9 and 5 give "09:05".
     */
    public static String dateForm(int hour, int minute) {
        // 时
        String day = hour < 10 ? "0" + hour : "" + hour;
        // 分
        String month = minute < 10 ? "0" + minute : "" + minute;

        return day + ":" + month;
    }

    /**
     * @param fm FragmentManager
     * @param listener 事件接口
     * @param b 初始日期时间字符串，第5位的分隔符会被替换为"/"
     */
    public static void initTime(FragmentManager fm,
                                TimePickerDialog.OnTimeSetListener listener, String b) {
        Calendar mCalendar = Calendar.getInstance();

        if (!TextUtils.isEmpty(b)) {
            // replace swaps every occurrence of the character at index 4, not just that one,
            // before Date(String) parses the result. Strings shorter than five characters, or that
            // Date cannot parse, throw.
            mCalendar.setTime(new Date(b.replace(b.substring(4, 5),"/")));
        }
        int year = mCalendar.get(Calendar.HOUR_OF_DAY);
        int month = mCalendar.get(Calendar.MINUTE);

        setTime(fm, listener, year, month);
    }


    /**
     * 显示24小时制的时间选择器
     */
    private static void setTime(FragmentManager fm,
                                TimePickerDialog.OnTimeSetListener listener, int hour, int minute) {
        TimePickerDialog tpd = TimePickerDialog.newInstance(listener, hour, minute, true);
        tpd.show(fm, "Timepickerdialog");
    }

}
