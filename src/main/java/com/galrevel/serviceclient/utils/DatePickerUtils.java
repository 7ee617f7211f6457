/*
 * Formats picker values as zero-padded year-month-day text. It also opens a material date picker
 * dialog preset either to today or to a date given as text.
 */
package com.galrevel.serviceclient.utils;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class DatePickerUtils {

    public static String dateForm(int year,int monthOfYear,int dayOfMonth){
        // monthOfYear is zero-based like Calendar.MONTH, so 0 becomes "01". Days below 10 get a
        // leading zero, so 5 becomes "05".
        String month = monthOfYear+1<10?"0"+(monthOfYear+1):(monthOfYear+1)+"";
        String day = dayOfMonth<10?"0"+dayOfMonth:dayOfMonth+"";
        return year+"-"+month+"-"+day;
    }

    /**
     *  调用日期dialog  默认初始化时间为 当前时间
     */
    public static void initDate(FragmentManager manager, DatePickerDialog.OnDateSetListener listener, String date) {
        Calendar instance = Calendar.getInstance();
        if(!TextUtils.isEmpty(date)){
            // Takes the character at index 4, the separator after a four-digit year, and replaces
            // every occurrence of it with "/" so Date(String) can parse the text. The string needs
            // at least five characters or substring throws.
            String dateForm = date.replace(date.substring(4, 5), "/");
            Date date1 = new Date(dateForm);
            instance.setTime(date1);
        }
        // Calendar.MONTH is zero-based, matching the monthOfYear the dialog takes, so no
        // adjustment is made here.
        setDate(manager, listener, instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 设置日期
     */
    private static void setDate(FragmentManager fm, DatePickerDialog.OnDateSetListener onDateSetListener, int year, int monthOfYear, int dayOfMonth) {
        // Each call creates and shows a new dialog under the tag "Datepickerdialog".
        DatePickerDialog.newInstance(onDateSetListener, year, monthOfYear, dayOfMonth).show(fm, "Datepickerdialog");
    }

}
