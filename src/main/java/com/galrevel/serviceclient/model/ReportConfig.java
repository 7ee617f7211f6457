/*
 * Holds two separate lists of ReportDateSelectEntity, one for weeks and one for months. Both start
 * null, and each setter replaces its own list without touching the other, so callers pick the list
 * by period.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.ReportDateSelectEntity;

import java.util.List;

public class ReportConfig {
    private List<ReportDateSelectEntity> weekList;
    private List<ReportDateSelectEntity> monthList;

    public List<ReportDateSelectEntity> getWeekList() {
        return weekList;
    }

    public void setWeekList(List<ReportDateSelectEntity> weekList) {
        this.weekList = weekList;
    }

    public List<ReportDateSelectEntity> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<ReportDateSelectEntity> monthList) {
        this.monthList = monthList;
    }
}
