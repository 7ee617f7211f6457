/*
 * Holds two Long-to-String lookup maps, reportTimeType and siLingType. Both start null, and
 * Map.get returns null for a missing key, so callers must handle both cases.
 */
package com.galrevel.serviceclient.model;

import java.util.Map;

public class ReportTableConfig {

    private Map<Long,String> reportTimeType;
    private Map<Long,String> siLingType;

    public Map<Long,String> getReportTimeType() {
        return reportTimeType;
    }

    public void setReportTimeType(Map<Long,String> reportTimeType) {
        this.reportTimeType = reportTimeType;
    }

    public Map<Long,String> getSiLingType() {
        return siLingType;
    }

    public void setSiLingType(Map<Long,String> siLingType) {
        this.siLingType = siLingType;
    }
}
