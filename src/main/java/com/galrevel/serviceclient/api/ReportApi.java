/*
 * Lists, reads, configures and saves work reports, each through a POST that returns a cold
 * Observable in the ResponseDataBySell or ResponseNoDataBySell envelope. getReportList pages with
 * page and limit and filters by key and int1. getSalesReportDate and addReport take the same
 * startDate, endDate and containHeeler fields, and addReport adds the counts, cost and text of the
 * report.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.Report;
import com.galrevel.serviceclient.model.ReportConfig;
import com.galrevel.serviceclient.model.ReportDetail;
import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;
import com.galrevel.serviceclient.model.SalesReportDate;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * All numeric fields are primitives and always sent, so an unset int1 or containHeeler goes as 0.
 * Only String fields such as key, summary, plan and fileUrl drop out of the form when null.
 * ordersCost is a double written in Java's default string form, so 12.5 goes as "12.5" and 100 as
 * "100.0".
 */
public interface ReportApi {

    /**
     * 查看工作报告列表
     * @param key 可根据这个搜索内容
     * @param int1 包含子部门  1包含 过滤主表单  0 不包含
     */
    @FormUrlEncoded
    @POST("/api/sales/word/report/findPage.json")
    Observable<ResponseDataBySell<Report>> getReportList(@Field("page") int page,
                                                         @Field("limit") int limit,
                                                         @Field("key") String key,
                                                         @Field("int1") int int1);

    /**
     *  查看工作报告详情
     */
    @FormUrlEncoded
    @POST("/api/sales/word/report/getSalesReportDetail.json")
    Observable<ResponseDataBySell<ReportDetail>> getReportDetail(@Field("id") long id);


    /**
     * 获取工作报告类配置信息
     */
    @POST("/api/sales/word/report/getConfig.json")
    Observable<ResponseDataBySell<ReportConfig>> getReportConfig();


    /**
     *  获取工作报告时间段数据
     *
     * @param startDate yyyy-MM
     * @param containHeeler 选择包含子部门的时候用 是1  没有的时候用 0
     */
    @FormUrlEncoded
    @POST("/api/sales/word/report/getSalesReportDate.json")
    Observable<ResponseDataBySell<SalesReportDate>> getSalesReportDate(@Field("startDate") String startDate,
                                                                       @Field("endDate") String endDate,
                                                                       @Field("containHeeler") int containHeeler);

    /**
     *  保存工作报告
     *
     * @param type 家访的时候走多条， 程序模块一条
     * @param clientCount 家访 客户面谈次数
     */
    @FormUrlEncoded
    @POST("/api/sales/word/report/addReport.json")
    Observable<ResponseNoDataBySell> addReport(@Field("startDate") String startDate,
                                               @Field("endDate") String endDate,
                                               @Field("containHeeler") int containHeeler,
                                               @Field("type") int type,
                                               @Field("ordersCost") double ordersCost,
                                               @Field("clientCount") int clientCount,
                                               @Field("visitCount") int visitCount,
                                               @Field("summary") String summary,
                                               @Field("plan") String plan,
                                               @Field("fileUrl") String fileUrl);
}
