package com.galrevel.serviceclient.model;

import java.util.List;
import java.util.Map;

/**
 * Options of the business screens: period types, current year and month (numeric strings) and
 * the selectable years.
 */
public class ProfessionalWordConfig {

    private Map<Long, String> performanceTimeType;
    private String currYear;
    private String currMonth;
    private List<Integer> yearList;

    public Map<Long, String> getPerformanceTimeType() {
        return performanceTimeType;
    }

    public String getCurrYear() {
        return currYear;
    }

    public String getCurrMonth() {
        return currMonth;
    }

    public List<Integer> getYearList() {
        return yearList;
    }
}
