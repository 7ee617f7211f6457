/*
 * Lists how many schedules fall on each date of a month, with dates kept as text and counts as
 * ints that read 0 when absent.
 */
package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Number of schedules per day of a month.
 */
public class ScheduleMonth {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String date;
        private int num;

        public String getDate() {
            return date;
        }

        public int getNum() {
            return num;
        }
    }
}
