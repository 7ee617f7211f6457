/*
 * Declares the shared Retrofit endpoints for images, login status, regions, chat reports, IM
 * groups, feedback, file upload and download, version checks, permissions and service existence.
 * Retrofit generates the implementation, and each method returns an RxJava Observable that sends
 * its request only once subscribed. Form-encoded methods send their @Field arguments as form
 * fields, and a null boxed argument such as pid in getAreaList is left out of the form. The two
 * upload overloads post to the same multipart path: one sends a single part and reads an
 * UpdateFile, the other sends a list of parts and reads a String. downLoad takes a full URL
 * through @Url, and @Streaming leaves the body unbuffered, so the caller must read and close the
 * ResponseBody.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.Area;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.model.ImageList;
import com.galrevel.serviceclient.model.ResponseData;
import com.galrevel.serviceclient.model.ResponseNoData;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;
import com.galrevel.serviceclient.model.UpdateCheck;
import com.galrevel.serviceclient.model.UpdateFile;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 类的介绍：公共的
 */
public interface CommonApi {

    /**
     * 获取图片列表
     */
    @POST("/zdzLawyerApi/appImage/v1/getImage")
    Observable<ResponseData<ImageList>> getImage();

    /**
     * 检测登录状态
     */
    @POST("/api/user/isLogin.json")
    Observable<ResponseNoDataBySell> checkLogin();

    /**
     * 获取城市
     * 参数：pid 父id、type
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/province/v1/search")
    Observable<ResponseData<List<Area>>> getAreaList(@Field("pid") Integer pid,
                                                     @Field("type") Integer type);

    /**
     * 举报聊天消息
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imMsgComplain/v1/addImMsgComplain")
    Observable<ResponseNoData> reportMessage(@Field("sendAcc") String sendAcc,
                                             @Field("imAcc") String imAcc,
                                             @Field("accType") int accType,
                                             @Field("content") String content,
                                             @Field("sendTime") String sendTime,
                                             @Field("msgType") int msgType);

    /**
     * 根据accid查询群组
     * 参数：accid
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imGroup/v1/findImGroupByAccid")
    Observable<ResponseData<List<Group>>> findImGroupByAccid(@Field("accid") String accid);


    /**
     * 为网易的IM添加一条消息查看记录
     * <p>
     * applicationNo
     * accid
     * operationType
     * ex
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imMessageSee/v1/addImMessageSee")
    Observable<ResponseNoData> addImMessageSee(@Field("applicationNo") int applicationNo,
                                               @Field("accid") String accid,
                                               @Field("operationType") int operationType,
                                               @Field("ex") String ex);

    /**
     * 问题反馈
     */
    @FormUrlEncoded
    @POST("/api/user/feedback/addFeedback.json")
    Observable<ResponseNoDataBySell> postFeedBack(@Field("type") int type,
                                                  @Field("equipment") int equipment,
                                                  @Field("content") String content,
                                                  @Field("fileUrl") String fileUrl);

    /**
     * 上传文件（图片、文档、视频等）
     */
    @Multipart
    @POST("/zdzFile/files/v1/upload")
    Observable<ResponseData<UpdateFile>> upload(@Part MultipartBody.Part file);


    /**
     * 上传文件（多选上传）
     */
    @Multipart
    @POST("/zdzFile/files/v1/upload")
    Observable<ResponseData<String>> upload(@Part List<MultipartBody.Part> file);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downLoad(@Url String url);

    /**
     * 获取当前版本信息
     * 参数：version
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/appVersion/check")
    Observable<ResponseData<UpdateCheck>> checkUpdate(@Field("version") String version);

    /**
     * Reports the state of one app permission. All five values go as text, so the caller converts
     * switches and types to strings first, and any null argument is dropped from the form.
     * Although the path is under /zdzLawyerApi, the reply is parsed as ResponseNoDataBySell, like
     * checkLogin and postFeedBack.
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/appPermission/v1/setAppPermission")
    Observable<ResponseNoDataBySell> postNotificationsPermission(@Field("modelStr") String modelStr,
                                                       @Field("appVersion") String appVersion,
                                                       @Field("permissionType") String permissionType,
                                                       @Field("isSwitch") String isSwitch,
                                                       @Field("accountType") String accountType);
    // 服务是否未删除
    @FormUrlEncoded
    @POST("/zdzLawyerApi/serve/v2/serviceNotDel")
    Observable<ResponseData<Boolean>> checkService(@Field("serviceId") String serviceId);
}
