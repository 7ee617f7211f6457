/*
 * Fetches sales-table data (configuration, department indicators, per-capita figures and a ratio
 * report) from ReportTableApi on the sell Retrofit client. Each method forwards its arguments,
 * then composes RxHelper.ioMainThread() and ResponseTransformerBySell to emit a parsed model.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.ReportTableApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.PerCapitaReport;
import com.galrevel.serviceclient.model.ReportTableConfig;
import com.galrevel.serviceclient.model.ReportTableDepartment;
import com.galrevel.serviceclient.model.SiLingReport;

import io.reactivex.Observable;

/**
 * 销售报表
 */
public class ReportTableService {
    //"获取销售报表配置"
    public static Observable<ReportTableConfig> getReportTableConfig() {
        return HttpUtils.retrofitForSell().create(
                ReportTableApi.class)
                .getReportTableConfig()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //"获取表格十大销售指标"
    public static Observable<ReportTableDepartment> getReportTableDepartment(Long typeId, Long checkPeriod) {
        // Every numeric parameter in this class is a boxed Long, so any of them may be null; each
        // is passed to the API unchanged.
        return HttpUtils.retrofitForSell().create(
                ReportTableApi.class)
                .getReportTableDepartment(typeId, checkPeriod)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //"人均报单业绩"
    public static Observable<PerCapitaReport> getPerCapitaReport(Long typeId, Long type, Long checkPeriod,
                                                                 String startDate, String endDate) {
        // Only this method takes startDate and endDate; getSiLingReport shares the first three
        // Long parameters, in the same order.
        return HttpUtils.retrofitForSell().create(
                ReportTableApi.class)
                .getPerCapitaReport(typeId, type, checkPeriod, startDate, endDate)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //"四灵报单占比"
    public static Observable<SiLingReport> getSiLingReport(Long typeId, Long type, Long checkPeriod) {
        return HttpUtils.retrofitForSell().create(
                ReportTableApi.class)
                .getSiLingReport(typeId, type, checkPeriod)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }
}
