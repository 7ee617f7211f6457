/*
 * Drives the calendar screens: day listings for the user or for a subordinate unit, key dates of a
 * month, detail, add, delay and delete, plus the configuration and the organization lists used to
 * choose whose schedule to view. Each call is a POST returning a cold Observable, with queries
 * wrapped in ResponseDataBySell and actions in ResponseNoDataBySell. getFirstOrganizationList and
 * getNextOrganizationList both return OrganizationDepartment, the first with no parameters and the
 * second for a given id and type. getFirstOrganizationList sits under a different path prefix from
 * the other schedule calls.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;
import com.galrevel.serviceclient.model.ScheduleDay;
import com.galrevel.serviceclient.model.ScheduleDetail;
import com.galrevel.serviceclient.model.ScheduleMonth;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Dates travel as preformatted strings, yyyy-MM-dd for days and yyyy-MM for months, and nothing
 * here parses them. The day lists page with pageNo and pageSize rather than page and limit. A null
 * Long organizationId or Integer organizationType is omitted, while primitive ids and types are
 * always sent. addSchedule writes daylongFlag as true or false, and imgs must already be joined
 * into one comma-separated string, so two images go as "u1,u2". A null remark, keyword or
 * repetitionStatus is dropped from the form.
 */
public interface ScheduleApi {

    /**
     *  根据日期获取日历内容
     *
     * @param date yyyy-MM-dd
     * @param keyword 搜索框
     */
    @FormUrlEncoded
    @POST("/api/user/schedule/findPage.json")
    Observable<ResponseDataBySell<ScheduleDay>> getMyScheduleByDay(@Field("date") String date,
                                                                   @Field("pageNo") int pageNo,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("keyword") String keyword);

    /**
     *  根据下级（下个部门）供个人选择
     *
     * @param date yyyy-MM-dd
     * @param keyword 搜索框
     * organizationId 下个部门下的人，当前部门为0，selectId为0
     */
    @FormUrlEncoded
    @POST("/api/user/schedule/findSubordinatePage.json")
    Observable<ResponseDataBySell<ScheduleDay>> getOtherScheduleByDay(@Field("date") String date,
                                                                      @Field("pageNo") int pageNo,
                                                                      @Field("pageSize") int pageSize,
                                                                      @Field("keyword") String keyword,
                                                                      @Field("organizationId") Long organizationId,
                                                                      @Field("organizationType") Integer organizationType);

    /**
     *  根据选择的年月获得当前角色有关键日期
     *
     * @param month yyyy-MM
     */
    @FormUrlEncoded
    @POST("/api/user/schedule/findIdentity.json")
    Observable<ResponseDataBySell<ScheduleMonth>> getScheduleByMonth(@Field("month") String month);

    /**
     * 延后时间
     *
     * @param type 0：1小时
     */
    @FormUrlEncoded
    @POST("/api/user/schedule/doDelayTime.json")
    Observable<ResponseNoDataBySell> delaySchedule(@Field("id") long id,
                                                   @Field("type") long type);

    /**
     *  根据ID删除
     */
    @FormUrlEncoded
    @POST("/api/user/schedule/delById.json")
    Observable<ResponseNoDataBySell> deleteSchedule(@Field("id") long id);

    /**
     *  根据ID获取日程信息
     */
    @FormUrlEncoded
    @POST("/api/user/schedule/getById.json")
    Observable<ResponseDataBySell<ScheduleDetail>> getDetailById(@Field("id") long id);


    /**
     * 保存日程信息
     *
     * @param type 0当天 2当周 3当月 4当年 5永不
     * @param imgs 形式 url,url,url
     */
    @FormUrlEncoded
    @POST("/api/user/schedule/add.json")
    Observable<ResponseNoDataBySell> addSchedule(@Field("subject") String subject,
                                                 @Field("type") long type,
                                                 @Field("remindStatus") long remindStatus,
                                                 @Field("startTime") String startTime,
                                                 @Field("endTime") String endTime,
                                                 @Field("daylongFlag") boolean daylongFlag,
                                                 @Field("repetitionStatus") String repetitionStatus,
                                                 @Field("remark") String remark,
                                                 @Field("imgs") String imgs);

    /**
     * 日程配置信息
     */
    @POST("/api/user/schedule/getConfig.json")
    Observable<ResponseDataBySell<CalenderConfig>> getCalenderConfig();

    /**
     * id为0 organizationId为0
     * 获取判断当前是否有下级
     *
     * @param type 0是部门 1是人
     * organizationId 当前部门
     */
    @FormUrlEncoded
    @POST("/api/user/schedule/getNextOrganizationList.json")
    Observable<ResponseDataBySell<OrganizationDepartment>> getNextOrganizationList(@Field("id") long id,
                                                                                   @Field("type") int type);

    /**
     *  查看当前角色的第一级
     */
    @POST("/api/client/visis/record/getFirstOrganizationList.json")
    Observable<ResponseDataBySell<OrganizationDepartment>> getFirstOrganizationList();
}
