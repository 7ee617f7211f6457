/*
 * Groups two report lists under an int tag, and compares and orders tables by that tag alone. Both
 * equals and compareTo read only tag, so tables with the same tag are equal and sort as ties,
 * whatever their lists hold.
 */
package com.galrevel.serviceclient.entity;

import com.galrevel.serviceclient.model.PerCapitaReport;
import com.galrevel.serviceclient.model.SiLingReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportTable implements Comparable<ReportTable> {
    /**
     * Stores both lists by reference, without checks, so either may be null.
     */
    public ReportTable(int tag, List<PerCapitaReport.ListBean> perCapitaReports, List<SiLingReport.ListBean> siLingReport) {
        this.perCapitaReports = perCapitaReports;
        this.siLingReport = siLingReport;
        this.tag = tag;
    }
    private int tag;

    private Map<String,List<SelectEntity>> optionMap=new HashMap<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof ReportTable) {
            ReportTable contacts = (ReportTable) obj;
            return tag == contacts.getTag();
        }
        return false;
    }

    public List<PerCapitaReport.ListBean> getPerCapitaReports() {
        return perCapitaReports;
    }

    public void setPerCapitaReports(List<PerCapitaReport.ListBean> perCapitaReports) {
        this.perCapitaReports = perCapitaReports;
    }

    public List<SiLingReport.ListBean> getSiLingReport() {
        return siLingReport;
    }

    public void setSiLingReport(List<SiLingReport.ListBean> siLingReport) {
        this.siLingReport = siLingReport;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * perCapitaReport : [{"customer":{"id":0,"companyName":"string"},"amount":0,"type":0,"ffDate":"string","businessNo":"string","list":[{"customerId":0,"contractNo":"string","stockAmout":0}]}]
     * siLingReport : [{"no":"string","registerDate":0,"companyName":"string","customerId":0}]
     */


    private List<PerCapitaReport.ListBean> perCapitaReports;
    private List<SiLingReport.ListBean> siLingReport;

    @Override
    public int compareTo(ReportTable o) {
        // The sign of the difference gives the order. For example, tag 2 against tag 5 gives -3,
        // so tag 2 sorts first. When tags lie very far apart, such as Integer.MIN_VALUE against 1,
        // the difference wraps around and the sign flips.
        return this.getTag() - o.getTag();//tag是自定义用来排序的字段
    }

}
