/*
 * Declares the Retrofit calls for field visit and operation records: adding them, paging through
 * one's own or subordinates' records, and reading details, tracks, supplements and deletions. It
 * also loads the lookup data the screens need: region lists, the organization tree, customers,
 * companies, roles and accompanying users. Region lists load one level at a time by parentId. The
 * organization tree starts from a first-level list and is expanded by passing a node's id and type
 * to the next-level call. Separate lookups exist under the statistics path for reports and under
 * the record path for adding a visit. All calls return Observables of the BySell wrappers.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.entity.AddVisitRecordEntity;
import com.galrevel.serviceclient.model.AgencyUser;
import com.galrevel.serviceclient.model.CustomerCompany;
import com.galrevel.serviceclient.model.Operator;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;
import com.galrevel.serviceclient.model.VisitOperatorRecord;
import com.galrevel.serviceclient.model.VisitRecord;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.model.VisitRecordDetail;
import com.galrevel.serviceclient.model.VisitRecordPersonal;
import com.galrevel.serviceclient.model.VisitRecordStatistics;
import com.galrevel.serviceclient.model.VisitRecordTeamStatisticsMap;
import com.galrevel.serviceclient.model.VisitRecordTrack;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VisitRecordApi {
    /**
     * 添加走访数据
     *
     * @param entity visitRecordEntity
     */
    @POST("/api/client/visis/record/add.json")
    Observable<ResponseNoDataBySell> addRecord(@Body AddVisitRecordEntity entity);

    /**
     * 添加走访运营数据
     *
     * @param companyId         公司id
     * @param lng               经度
     * @param lat               纬度
     * @param provinceName      省
     * @param cityName          市
     * @param districtName      区
     * @param address           详细地址
     * @param receiverId        接收人id
     * @param receiverPhoneNo   接收人手机号
     * @param operationMatter   运营事项
     * @param imgs              图片url逗号分隔
     * @param signatureFileUrl  个人签名文件地址
     */
    @FormUrlEncoded
    @POST("/api/client/operation/record/add.json")
    Observable<ResponseNoDataBySell> addVisitOperatorRecord(@Field("companyId") long companyId,
                                                            @Field("lng") double lng,
                                                            @Field("lat") double lat,
                                                            @Field("provinceName") String provinceName,
                                                            @Field("cityName") String cityName,
                                                            @Field("districtName") String districtName,
                                                            @Field("address") String address,
                                                            @Field("receiverId") Long receiverId,
                                                            @Field("receiverPhoneNo") String receiverPhoneNo,
                                                            @Field("operationMatter") String operationMatter,
                                                            @Field("imgs") String imgs,
                                                            @Field("signatureFileUrl") String signatureFileUrl
    );

    /**
     * 获取区域列表
     *
     * @param parentId 上级id
     */
    @FormUrlEncoded
    @POST("/api/client/visis/statistics/getAddressList.json")
    Observable<ResponseDataBySell<VisitRecordAddress>> getAddressList(@Field("parentId") long parentId);

    /**
     * 获取个人走访记录
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/findPage.json")
    Observable<ResponseDataBySell<VisitRecord>> getMyRecord(@Field("pageNo") int pageNo,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("provinceId") Long provinceId,
                                                            @Field("cityId") Long cityId,
                                                            @Field("districtId") Long districtId,
                                                            @Field("startDate") String startDate,
                                                            @Field("endDate") String endDate);

    /**
     * 获取个人运营记录
     */
    @FormUrlEncoded
    @POST("/api/client/operation/record/findMyPage.json")
    Observable<ResponseDataBySell<VisitOperatorRecord>> getMyOperatorRecord(@Field("pageNo") int pageNo,
                                                                            @Field("pageSize") int pageSize,
                                                                            @Field("provinceId") Long provinceId,
                                                                            @Field("cityId") Long cityId,
                                                                            @Field("districtId") Long districtId,
                                                                            @Field("startDate") String startDate,
                                                                            @Field("endDate") String endDate);

    /**
     * 获取下属的走访记录
     *
     * @param pageNo           页码
     * @param pageSize         每页数量
     * @param organizationId   组织/团队/个人的id
     * @param organizationType 组织类型
     * @param provinceId       省Id
     * @param cityId           市Id
     * @param districtId       区Id
     * @param startDate        开始时间
     * @param endDate          结束时间
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/findSubordinatePage.json")
    Observable<ResponseDataBySell<VisitRecord>> getOtherRecord(@Field("pageNo") int pageNo,
                                                               @Field("pageSize") int pageSize,
                                                               @Field("organizationId") Long organizationId,
                                                               @Field("organizationType") Integer organizationType,
                                                               @Field("provinceId") Long provinceId,
                                                               @Field("cityId") Long cityId,
                                                               @Field("districtId") Long districtId,
                                                               @Field("startDate") String startDate,
                                                               @Field("endDate") String endDate);


    /**
     * 获取下属走访运营记录
     */
    @FormUrlEncoded
    @POST("/api/client/operation/record/findMySubPage.json")
    Observable<ResponseDataBySell<VisitOperatorRecord>> getOtherOperatorRecord(@Field("pageNo") int pageNo,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("provinceId") Long provinceId,
                                                                               @Field("cityId") Long cityId,
                                                                               @Field("districtId") Long districtId,
                                                                               @Field("startDate") String startDate,
                                                                               @Field("endDate") String endDate);

    /**
     * 获取客户列表信息
     *
     * @param pageNo   页码
     * @param pageSize 每页数量
     * @param keyword  关键字
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/findClientPage.json")
    Observable<ResponseDataBySell<CustomerCompany>> getCustomer(@Field("pageNo") int pageNo,
                                                                @Field("pageSize") int pageSize,
                                                                @Field("keyword") String keyword);

    //运营模块

    /**
     * 获取公司列表信息
     */
    @POST("/api/client/operation/record/findCompanyList.json")
    Observable<ResponseDataBySell<Operator>> getOperator();

    /**
     * 获取角色信息
     */
    @POST("/api/client/operation/record/findCompanyRoleList.json")
    Observable<ResponseDataBySell<Operator>> getCompanyRole();

    /**
     * 获得公司用户
     */
    @FormUrlEncoded
    @POST("/api/client/operation/record/findUserList.json")
    Observable<ResponseDataBySell<Operator>> getCompanyUser(@Field("companyId") long companyId,
                                                            @Field("roleId") long roleId);

    /**
     * 上传补充信息
     *
     * @param id      记录id
     * @param content 内容
     * @param imgs    图片url,多个用逗号分隔
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/supplement.json")
    Observable<ResponseNoDataBySell> modificationRecord(@Field("id") long id,
                                                        @Field("content") String content,
                                                        @Field("imgs") String imgs);


    /**
     * 走访记录详情
     *
     * @param id 记录id
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/getById.json")
    Observable<ResponseDataBySell<VisitRecordDetail>> getRecordById(@Field("id") long id);


    /**
     * 获取一级组织/团队数据
     */
    @POST("/api/client/visis/statistics/getFirstOrganizationList.json")
    Observable<ResponseDataBySell<OrganizationDepartment>> getFirstOrganizationList();

    /**
     * 获取下级组织/团队/成员数据
     *
     * @param id   组织/团队的id
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("/api/client/visis/statistics/getNextOrganizationList.json")
    Observable<ResponseDataBySell<OrganizationDepartment>> getNextOrganizationList(@Field("id") long id, @Field("type") int type);


    /**
     * 获取团队走访统计数据
     */
    @FormUrlEncoded
    @POST("/api/client/visis/statistics/statistics.json")
    Observable<ResponseDataBySell<VisitRecordStatistics>> getVisitRecordStatistics(@Field("organizationId") Long organizationId,
                                                                                   @Field("organizationType") Integer organizationType,
                                                                                   @Field("provinceId") Long provinceId,
                                                                                   @Field("cityId") Long cityId,
                                                                                   @Field("districtId") Long districtId,
                                                                                   @Field("startDate") String startDate,
                                                                                   @Field("endDate") String endDate);

    /**
     * 获取个人走访记录
     */
    @FormUrlEncoded
    @POST("/api/client/visis/statistics/findUserVisitList.json")
    Observable<ResponseDataBySell<VisitRecordPersonal>> getVisitRecordPersonalList(@Field("userId") long userId,
                                                                                   @Field("pageNo") int pageNo,
                                                                                   @Field("pageSize") int pageSize,
                                                                                   @Field("provinceId") Long provinceId,
                                                                                   @Field("cityId") Long cityId,
                                                                                   @Field("districtId") Long districtId,
                                                                                   @Field("startDate") String startDate,
                                                                                   @Field("endDate") String endDate);


    /**
     * 获取走访记录轨迹
     *
     * @param id 记录id
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/getPaths.json")
    Observable<ResponseDataBySell<VisitRecordTrack>> getVisitRecordTrackList(@Field("id") long id);


    /**
     * 走访添加中的获取区域列表
     *
     * @param parentId 上级id
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/getAddressList.json")
    Observable<ResponseDataBySell<VisitRecordAddress>> getAddressListForRecord(@Field("parentId") long parentId);

    /**
     * 走访添加中的获取一级组织/团队数据
     */
    @POST("/api/client/visis/record/getFirstOrganizationList.json")
    Observable<ResponseDataBySell<OrganizationDepartment>> getFirstOrganizationListForRecord();

    /**
     * 走访添加中的获取下级组织/团队数据
     *
     * @param id   组织/团队的id
     * @param type 类型
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/getNextOrganizationList.json")
    Observable<ResponseDataBySell<OrganizationDepartment>> getNextOrganizationListForRecord(@Field("id") long id, @Field("type") int type);

    /**
     * 删除走访记录
     *
     * @param id 记录id
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/deleteById.json")
    Observable<ResponseNoDataBySell> deleteRecordById(@Field("id") long id);

    /**
     * 获得组织/团队用户
     *
     * @param pageNo           第几页
     * @param pageSize         每页大小
     * @param keyword          关键字
     * @param organizationId   组织/团队userId
     * @param organizationType 类型
     */
    @FormUrlEncoded
    @POST("/api/client/visis/record/findClientVisitAaccompanyUserList.json")
    Observable<ResponseDataBySell<AgencyUser>> getAaccompanyUserList(@Field("pageNo") int pageNo,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("keyword") String keyword,
                                                                     @Field("id") Long organizationId,
                                                                     @Field("type") Integer organizationType);


    /**
     * 获得团队走访数据
     *
     * @param organizationId   组织id
     * @param organizationType 组织类型
     * @param provinceId       省
     * @param cityId           市
     * @param districtId       区
     * @param startDate        开始时间
     * @param endDate          结束时间
     */
    @FormUrlEncoded
    @POST("/api/client/visis/statistics/findTempAtlas.json")
    Observable<ResponseDataBySell<VisitRecordTeamStatisticsMap>> getTeamMapData(@Field("organizationId") Long organizationId,
                                                                                @Field("organizationType") Integer organizationType,
                                                                                @Field("provinceId") Long provinceId,
                                                                                @Field("cityId") Long cityId,
                                                                                @Field("districtId") Long districtId,
                                                                                @Field("startDate") String startDate,
                                                                                @Field("endDate") String endDate);
}
