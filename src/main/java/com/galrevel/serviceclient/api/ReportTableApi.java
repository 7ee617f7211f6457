/*
 * Reads the report table tree. getReportTableDepartment returns the entries under a parent given
 * by juniorId and juniorType, and the two report calls read the attendance/behavior or performance
 * data for a chosen node. Every id, type and date field is boxed, so a null value leaves that
 * field out instead of sending zero.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.PerCapitaReport;
import com.galrevel.serviceclient.model.ReportTableConfig;
import com.galrevel.serviceclient.model.ReportTableDepartment;
import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.SiLingReport;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getPerCapitaReport takes both a timeType and explicit startDate/endDate strings, and this code
 * sends whichever are non-null without reconciling them. getReportTableConfig has no parameters
 * and posts an empty body.
 */
public interface ReportTableApi {
    /**
     * 获取报表下级菜单列表
     *
     * @param juniorId 上级ID
     * @param juniorType 上级类型 0 根目录 1 考勤/行为报表 2 业绩报表
     */
    @FormUrlEncoded
    @POST("/api/sales/report/getJuniorList.json")
    Observable<ResponseDataBySell<ReportTableDepartment>> getReportTableDepartment(@Field("juniorId") Long juniorId,
                                                                                   @Field("juniorType") Long juniorType);

    /**
     * 获取报表类配置信息
     */
    @POST("/api/sales/report/getConfig.json")
    Observable<ResponseDataBySell<ReportTableConfig>> getReportTableConfig();

    /**
     * 查看 考勤/行为报表 报表目录的子部门列表
     *
     * @param juniorId 上级ID
     */
    @FormUrlEncoded
    @POST("/api/sales/report/getSiLingReport.json")
    Observable<ResponseDataBySell<SiLingReport>> getSiLingReport(@Field("juniorId") Long juniorId,
                                                                 @Field("juniorType") Long juniorType,
                                                                 @Field("siLingType") Long siLingType);

    /**
     * 查看 业绩报表 报表目录的子部门列表
     *
     * @param juniorId 上级ID
     * @param timeType 日期类型 0 本月 1 上月
     */
    @FormUrlEncoded
    @POST("/api/sales/report/getPerCapitaReport.json")
    Observable<ResponseDataBySell<PerCapitaReport>> getPerCapitaReport(@Field("juniorId") Long juniorId,
                                                                       @Field("juniorType") Long juniorType,
                                                                       @Field("timeType") Long timeType,
                                                                       @Field("startDate") String startDate,
                                                                       @Field("endDate") String endDate);

}
