package com.galrevel.serviceclient.entity;

import java.io.Serializable;

/**
 * A report period (week or month): label and its first and last day (yyyy-MM-dd).
 */
public class ReportDateSelectEntity implements Serializable {

    private String optionDate;
    private String startDate;
    private String endDate;

    public String getOptionDate() {
        return optionDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
