package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.entity.AddCustomerInfoEntity;
import com.galrevel.serviceclient.entity.CustomerModifyApplyEntity;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.ModifyCustomerInfoEntity;
import com.galrevel.serviceclient.model.AgencyUser;
import com.galrevel.serviceclient.model.AllocationCompanyUser;
import com.galrevel.serviceclient.model.CheckCustomerIsOrdered;
import com.galrevel.serviceclient.model.Customer;
import com.galrevel.serviceclient.model.CustomerCheck;
import com.galrevel.serviceclient.model.CustomerContacts;
import com.galrevel.serviceclient.model.CustomerInfo;
import com.galrevel.serviceclient.model.CustomerStatistic;
import com.galrevel.serviceclient.model.CustomerStatisticsDepartment;
import com.galrevel.serviceclient.model.CustomerTrackRecord;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.MyCustomer;
import com.galrevel.serviceclient.model.ProvinceCity;
import com.galrevel.serviceclient.model.PublicCustomer;
import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客户管理模块网络请求
 */
public interface CustomerManagementApi {

    /**
     * 获取客户统计部门列表
     */
    @POST("/api/client/searchClientCountMsg.json")
    Observable<ResponseDataBySell<CustomerStatisticsDepartment>> getCustomerStatisticDepartment();

    /**
     * 获取客户统计列表
     * 参数：
     * pageNo
     * pageSize
     * id
     * type
     */
    @FormUrlEncoded
    @POST("/api/client/findClientCountList.json")
    Observable<ResponseDataBySell<CustomerStatistic>> getCustomerStatisticList(@Field("pageNo") int pageNo,
                                                                               @Field("pageSize") int pageSize,
                                                                               @Field("id") Long id,
                                                                               @Field("type") int type);

    /**
     * 获取代理列表
     */
    @FormUrlEncoded
    @POST("/api/client/findClientVisitAgentUserList.json")
    Observable<ResponseDataBySell<AgencyUser>> getAgentUserList(@Field("pageNo") int pageNo,
                                                                @Field("pageSize") int pageSize,
                                                                @Field("keyword") String keyword,
                                                                @Field("id") Long id,
                                                                @Field("type") Integer type);

    /**
     * 获取分配客户公司列表
     */
    @POST("/api/company/findCompanyByIdentity.json")
    Observable<ResponseDataBySell<AllocationCompanyUser>> getCompanyList();

    /**
     * 获取分配客户公司下人员列表
     */
    @FormUrlEncoded
    @POST("/api/user/findUserByCompanyId.json")
    Observable<ResponseDataBySell<AllocationCompanyUser>> getCompanyUserList(@Field("companyId") long id);

    /**
     * 获取电话簿列表
     * 参数：pageNo,pageSize,key
     */
    @FormUrlEncoded
    @POST("/api/contactsList/findContactsList.json")
    Observable<ResponseDataBySell<CustomerContacts>> getContactsList(@Field("pageNo") int pageNo,
                                                                     @Field("pageSize") int pageSize,
                                                                     @Field("key") String key);

    /**
     * 获取客户信息
     * 参数：clientId
     */
    @FormUrlEncoded
    @POST("/api/client/findClientInfoById.json")
    Observable<ResponseDataBySell<CustomerInfo>> getCustomerInfo(@Field("clientId") long clientId);

    /**
     * 获取客户管理类别内容接口
     * 参数：listConfigKey
     */
    @POST("/api/commonSelect/findByCodes.json")
    Observable<ResponseDataBySell<ListConfig>> getListConfig(@Body ListConfigKey listConfigKey);

    /**
     * 获取我的客户列表
     * pageNo
     * pageSize
     * key 关键字搜索
     */
    @FormUrlEncoded
    @POST("/api/client/findMyClientList.json")
    Observable<ResponseDataBySell<MyCustomer>> getMyCustomerList(@Field("pageNo") int pageNo,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("key") String key,
                                                                 @Field("int1") Long int1,
                                                                 @Field("str1") String str1,
                                                                 @Field("int3") Long int3,
                                                                 @Field("provinceId") Long provinceId,
                                                                 @Field("cityId") Long cityId,
                                                                 @Field("int2") Long int2,
                                                                 @Field("startTime") String startTime,
                                                                 @Field("expireTime") String expireTime);

    /**
     * 获取全部客户列表（管理者查看，含客户归属人）
     * 参数同我的客户列表
     */
    @FormUrlEncoded
    @POST("/api/client/findClientList.json")
    Observable<ResponseDataBySell<Customer>> getCustomerList(@Field("pageNo") int pageNo,
                                                             @Field("pageSize") int pageSize,
                                                             @Field("key") String key,
                                                             @Field("int1") Long int1,
                                                             @Field("str1") String str1,
                                                             @Field("int3") Long int3,
                                                             @Field("provinceId") Long provinceId,
                                                             @Field("cityId") Long cityId,
                                                             @Field("int2") Long int2,
                                                             @Field("startTime") String startTime,
                                                             @Field("expireTime") String expireTime);

    /**
     * 获取省或者市
     */
    @FormUrlEncoded
    @POST("/api/province/findByParentId.json")
    Observable<ResponseDataBySell<ProvinceCity>> getProvinceOrCity(@Field("parentId") long parentId);

    /**
     * 获取省或者市
     * 修改页面用这个
     */
    @FormUrlEncoded
    @POST("/api/province/findByParentId.json")
    Observable<ResponseDataBySell<ProvinceCity>> getProvinceOrCityForEdit(@Field("parentId") long parentId,
                                                                           @Field("whereStr") String whereStr);

    /**
     * 获取公海客户列表
     */
    @FormUrlEncoded
    @POST("/api/client/findClientHighSeasList.json")
    Observable<ResponseDataBySell<PublicCustomer>> getPublicCustomerList(@Field("pageNo") int pageNo,
                                                                         @Field("pageSize") int pageSize,
                                                                         @Field("key") String key,
                                                                         @Field("startTime") String startTime,
                                                                         @Field("expireTime") String expireTime,
                                                                         @Field("provinceId") Long provinceId,
                                                                         @Field("cityId") Long cityId,
                                                                         @Field("str1") String str1,
                                                                         @Field("int1") Long int1);


    /**
     * 添加跟进记录
     *
     * @param clientId   客户id
     * @param type       跟进类型
     * @param content    跟进内容
     * @param fileUrl1   跟进记录文件url1
     * @param fileUrl2   跟进记录文件url2
     * @param fileUrl3   跟进记录文件url3
     * @param fileUrl4   跟进记录文件url4
     */
    @FormUrlEncoded
    @POST("/api/client/addClientTrackDetail.json")
    Observable<ResponseNoDataBySell> addCustomerTrackRecord(@Field("clientId") long clientId,
                                                            @Field("type") long type,
                                                            @Field("content") String content,
                                                            @Field("createDate") String createDate,
                                                            @Field("fileUrl1") String fileUrl1,
                                                            @Field("fileUrl2") String fileUrl2,
                                                            @Field("fileUrl3") String fileUrl3,
                                                            @Field("fileUrl4") String fileUrl4,
                                                            @Field("lng") Double lng,
                                                            @Field("lat") Double lat,
                                                            @Field("address") String address,
                                                            @Field("provinceId") Long provinceId,
                                                            @Field("cityId") Long cityId,
                                                            @Field("districtId") Long districtId
                                                            );




    /**
     * 获取客户跟进列表
     */
    @FormUrlEncoded
    @POST("/api/client/findClientTrackList.json")
    Observable<ResponseDataBySell<CustomerTrackRecord>> getCustomerTrackRecordList(@Field("clientId") long clientId);

    /**
     * 更改客户信息
     */
    @POST("/api/client/editClient.json")
    Observable<ResponseNoDataBySell> modifyCustomerInfo(@Body ModifyCustomerInfoEntity modifyCustomerInfoEntity);

    /**
     * 联系人添加
     */
    @FormUrlEncoded
    @POST("/api/contactsList/addContactsList.json")
    Observable<ResponseNoDataBySell> addContacts(@Field("contactsName") String contactsName,
                                                 @Field("phone") String phone,
                                                 @Field("phone2") String phone2,
                                                 @Field("sex") int sex,
                                                 @Field("email") String email,
                                                 @Field("company") String company,
                                                 @Field("department") String department,
                                                 @Field("post") String post);

    /**
     * 联系人修改
     */
    @FormUrlEncoded
    @POST("/api/contactsList/editContactsList.json")
    Observable<ResponseNoDataBySell> editContacts(@Field("id") long id,
                                                  @Field("contactsName") String contactsName,
                                                  @Field("phone") String phone,
                                                  @Field("phone2") String phone2,
                                                  @Field("sex") int sex,
                                                  @Field("email") String email,
                                                  @Field("company") String company,
                                                  @Field("department") String department,
                                                  @Field("post") String post);

    /**
     * 客户添加
     */
    @POST("/api/client/addClient.json")
    Observable<ResponseNoDataBySell> addCustomerInfo(@Body AddCustomerInfoEntity addCustomerInfoEntity);


    /**
     * 客户分配
     *
     * @param clientId 客户id
     * @param userId   分给的用户id
     */
    @FormUrlEncoded
    @POST("/api/client/allotClient.json")
    Observable<ResponseNoDataBySell> allotClient(@Field("clientId") long clientId,
                                                 @Field("userId") long userId);


    /**
     * 申请客户
     */
    @FormUrlEncoded
    @POST("/api/client/applyHighSeasClient.json")
    Observable<ResponseNoDataBySell> applyClient(@Field("clientId") long clientId,
                                                 @Field("imgUrl") String imgUrl);


    /**
     * 加入公海
     */
    @FormUrlEncoded
    @POST("/api/client/addHighSeasById.json")
    Observable<ResponseNoDataBySell> joinPublic(@Field("clientId") long clientId);

    /**
     * 领取客户
     */
    @FormUrlEncoded
    @POST("/api/client/receiveClientById.json")
    Observable<ResponseNoDataBySell> receiveClient(@Field("clientId") long clientId);

    /**
     * 客户修改申请
     */
    @POST("/api/client/applyUpdateClient.json")
    Observable<ResponseNoDataBySell> customerModifyApply(@Body CustomerModifyApplyEntity customerModifyApplyEntity);


    /**
     * 代拜访
     */
    @FormUrlEncoded
    @POST("/api/client/doVisitAgent.json")
    Observable<ResponseNoDataBySell> agentUser(@Field("clientId") long clientId,
                                               @Field("agentId") long agentId);

    /**
     * 取消代拜访
     */
    @FormUrlEncoded
    @POST("/api/client/doCancelVisitAgent.json")
    Observable<ResponseNoDataBySell> cancelAgentUser(@Field("clientId") long clientId,
                                                     @Field("agentId") long agentId);

    /**
     * 判断客户是否能下单
     */
    @FormUrlEncoded
    @POST("/api/client/checkIsOrdered.json")
    Observable<ResponseDataBySell<CheckCustomerIsOrdered>> checkCustomerIsOrdered(@Field("clientId") long clientId);

    /**
     * 客户查重
     */
    @FormUrlEncoded
    @POST("/api/client/findClientCheckRepetitionList.json")
    Observable<ResponseDataBySell<CustomerCheck>> checkCustomer(@Field("key") String key);



}
