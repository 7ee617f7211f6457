/*
 * Sends report list, configuration, sales-period, submission and detail requests through the sell
 * Retrofit client. Each method creates a ReportApi proxy, forwards its arguments and applies
 * RxHelper.ioMainThread(). Model results then pass through ResponseTransformerBySell; addReport,
 * which emits a String, passes through ResponseNoDataTransformerBySell instead. No state is kept
 * between calls.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.ReportApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.Report;
import com.galrevel.serviceclient.model.ReportConfig;
import com.galrevel.serviceclient.model.ReportDetail;
import com.galrevel.serviceclient.model.SalesReportDate;

import io.reactivex.Observable;

/**
 * 点子功能接口
 */
public class ReportService {

    //获取点子列表
    public static Observable<Report> getReportList(int pageIndex, int pageSize, String q, int type) {
        // q is passed as given; this class neither trims nor validates it, and type is a plain int
        // that must always be supplied.
        return HttpUtils.retrofitForSell().create(
                ReportApi.class)
                .getReportList(pageIndex, pageSize, q, type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取点子配置
     *
     * @return
     */
    public static Observable<ReportConfig> getReportConfig() {
        return HttpUtils.retrofitForSell().create(
                ReportApi.class)
                .getReportConfig()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取销售报告期间
     *
     * @param startDate
     * @param endDate
     * @param type
     * @return
     */
    public static Observable<SalesReportDate> getSalesReportDate(String startDate, String endDate, int type) {
        // startDate and endDate are Strings sent in the caller's format, and no ordering between
        // them is checked here.
        return HttpUtils.retrofitForSell().create(
                ReportApi.class)
                .getSalesReportDate(startDate, endDate, type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 提交点子或销售报告
     *
     * @param title
     * @param content
     * @param type
     * @param publish
     * @param feedback
     * @param sentDepartmentId
     * @param sentUserId
     * @param startDate
     * @param endDate
     * @param remark
     * @return
     */
    public static Observable<String> addReport(String title, String content, int type, int publish, double feedback,
                                               int sentDepartmentId, int sentUserId,
                                               String startDate, String endDate, String remark) {
        // The ten arguments are forwarded by position, so swapping two of the same type, such as
        // sentDepartmentId and sentUserId, or startDate and endDate, still compiles but sends the
        // wrong values. feedback is the only floating-point value sent.
        return HttpUtils.retrofitForSell().create(
                ReportApi.class)
                .addReport(title, content, type, publish, feedback, sentDepartmentId, sentUserId, startDate, endDate,
                        remark)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * The id is a long, while the list paging uses ints; the call emits a single ReportDetail.
     */
    public static Observable<ReportDetail> getReportDetail(long id) {
        return HttpUtils.retrofitForSell().create(
                ReportApi.class)
                .getReportDetail(id)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

}
