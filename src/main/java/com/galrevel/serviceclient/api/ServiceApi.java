/*
 * Declares the Retrofit calls for service work orders. They cover listing orders (plain or
 * face-to-face), loading an order's detail and progress, creating and editing orders, posting
 * progress entries and ratings, and fetching the advice category tree. Each method returns an
 * RxJava Observable that yields the server's ResponseData or ResponseNoData wrapper. Retrofit
 * builds the request from the annotations, and with the usual RxJava2 call adapter nothing is sent
 * until the Observable is subscribed. Form-encoded methods send each @Field argument as a
 * name=value pair. The @FieldMap methods send the caller's whole map, so the caller decides which
 * keys go out.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.AdviceCategory;
import com.galrevel.serviceclient.model.ResponseData;
import com.galrevel.serviceclient.model.ResponseNoData;
import com.galrevel.serviceclient.model.Service;
import com.galrevel.serviceclient.model.ServiceDetail;
import com.galrevel.serviceclient.model.ServiceEdit;
import com.galrevel.serviceclient.model.ServiceEditInitInfo;
import com.galrevel.serviceclient.model.ServiceListInitInfo;
import com.galrevel.serviceclient.model.ServiceLogList;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceApi {
    /**
     * 服务工单列表初始化信息
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/serviceTypeList")
    Observable<ResponseData<ServiceListInitInfo>> getServiceTypeList(@Field("tid")String tid);

    /**
     * 服务工单列表
     *@param params 查询参数
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/serviceList")
    Observable<ResponseData<List<Service>>> getServiceList(@FieldMap Map<String, String> params);

    /**
     * 面对面服务列表
     *@param params 查询参数
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/doorServiceList")
    Observable<ResponseData<List<Service>>> getServiceFaceToFaceList(@FieldMap Map<String, String> params);

    /**
     * 服务工单详情
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/detail")
    Observable<ResponseData<ServiceDetail>> getServiceDetail(@Field("serviceId") String serviceId, @Field("serviceType") String serviceType);

    /**
     * 服务工单进展
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/serveTrack")
    Observable<ResponseData<ServiceLogList>> getServiceLogList(@Field("serviceId") String serviceId, @Field("serviceType") String serviceType);

    /**
     * 添加服务进程记录
     *@param serviceId 服务id
     *        content 内容
     *        fileName 附件名
     *        fileUrl 附件地址，file2Url/file3Url/file4Url 为其余附件地址
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/trackPublish")
    Observable<ResponseNoData> addServiceLog(@Field("serviceId") String serviceId, @Field("content") String content, @Field("fileName") String fileName, @Field("fileUrl") String fileUrl, @Field("file2Url") String file2Url, @Field("file3Url") String file3Url, @Field("file4Url") String file4Url);

    /**
     * 添加服务工单界面初始化信息
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/addServeMsg")
    Observable<ResponseData<ServiceEditInitInfo>> getServiceInitInfo(@Field("tid") String tid);

    /**
     * 添加服务工单
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/addServeSave")
    Observable<ResponseNoData> addService(@FieldMap Map<String,String> params);

    /**
     * 编辑服务工单详情
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/editServeMsg")
    Observable<ResponseData<ServiceEdit>> getServiceEdit(@Field("serviceId") String serviceId);

    /**
     * 服务工单编辑
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/editServeSave")
    Observable<ResponseNoData> editService(@FieldMap Map<String,String> params);

    /**
     * 评价服务
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/trackPublish")
    Observable<ResponseNoData> appraise(@Field("serviceId") String serviceId, @Field("status") String status, @Field("content") String content);

    /**
     * 添加带分类的服务进程记录
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v1/trackPublish")
    Observable<ResponseNoData> addServiceLog(@Field("serviceId") String id, @Field("categoryId") String categoryId, @Field("content") String content, @Field("fileName") String fileName, @Field("fileUrl") String fileUrl, @Field("file2Url") String file2Url, @Field("file3Url") String file3Url, @Field("file4Url") String file4Url);

    /**
     * 获取服务分类列表
     */
    @POST("/zdzLawyerApi/generalService/v1/generalServiceCategoryTree")
    Observable<ResponseData<List<AdviceCategory>>> getAdviceCategoryList();

}
