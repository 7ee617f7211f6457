/*
 * Declares the remote calls behind the door service, case and resource screens: list and detail
 * queries, actions such as cancel, confirm time, convert and close, and a save call for each case
 * stage. Retrofit builds the implementation of this interface. Each method returns a cold RxJava
 * Observable, so no request goes out until it is subscribed, and each new subscription sends a
 * fresh POST. Queries come back wrapped in ResponseDataBySell<T> and actions in
 * ResponseNoDataBySell. Form calls encode their @Field arguments, while the save calls serialize a
 * LawCaseInfo.CaseLawInfoBean or LawCaseStageInfo.StageDetail as the request body through the
 * Retrofit converter.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.LawCaseDetail;
import com.galrevel.serviceclient.model.LawCaseInfo;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;
import com.galrevel.serviceclient.model.ServiceFaceToFace;
import com.galrevel.serviceclient.model.ServiceFaceToFaceDetail;
import com.galrevel.serviceclient.model.ServiceFaceToFaceListCount;
import com.galrevel.serviceclient.model.StageChargeList;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Boxed parameters, such as the Integer status and id of the list calls or stageId, may be null,
 * and Retrofit then leaves that field out of the form. Primitive ints are always sent, so 0 goes
 * as "0": getDoorService(1, 20, null, null) posts only page=1&limit=20. Time strings must already
 * match yyyy-MM-dd HH:mm:ss, because nothing here formats or checks them. cancelVisit sends its
 * reasonCancelDoor argument under the field name cancelRemark. The nine postLawCaseInfo calls
 * share one body type and differ only in path, so picking the method picks the stage endpoint.
 * getListCount posts an empty body.
 */
public interface FaceToFaceServiceApi {

    /**
     * I服务列表
     *
     * @param status 状态  0显示全部 1客户联系 2服务执行 3付款确认 4律师接收
     */
    @FormUrlEncoded
    @POST("/api/v3/door/service/list.json")
    Observable<ResponseDataBySell<ServiceFaceToFace>> getDoorService(@Field("page") int page,
                                                                     @Field("limit") int limit,
                                                                     @Field("status") Integer status,
                                                                     @Field("id") Integer caseStageId);

    /**
     * 律案资源列表
     *
     * @param status 状态  0显示全部 1联系沟通 2预约签署 3服务执行 4付款确认 5律师接收
     */
    @FormUrlEncoded
    @POST("/api/v3/case/list.json")
    Observable<ResponseDataBySell<ServiceFaceToFace>> getLawCaseService(@Field("page") int page,
                                                                        @Field("limit") int limit,
                                                                        @Field("status") Integer status,
                                                                        @Field("id") Integer caseLawId);

    /**
     * 查询律案阶段
     *
     * @param stageLevel 阶段级别  1-一审founding；2-二审appcase 3-再审retrial
     * @param stageType  阶段类型  0-增加费用数（用来统计费用总金额）；1-原告费用数；2-被告费用数
     */
    @FormUrlEncoded
    @POST("/api/v3/case/getCaseLawStage.json")
    Observable<ResponseDataBySell<LawCaseStageInfo>> getLawCaseStageInfo(@Field("stageId") Integer stageId,
                                                                          @Field("caseLawId") int caseLawId,
                                                                          @Field("stageLevel") int stageLevel,
                                                                          @Field("stageType") int stageType);

    /**
     * 查询阶段详情
     */
    @FormUrlEncoded
    @POST("/api/v3/case/caseStageDetail.json")
    Observable<ResponseDataBySell<LawCaseDetail>> getLawCaseDetail(@Field("caseLawId") int caseLawId);

    /**
     * 查询收到咨询费阶段列表
     *
     * @param stageLevel 阶段类型  1一审founding; 2二审appcase 4再审retrial
     */
    @FormUrlEncoded
    @POST("/api/v3/case/getCaseStageChargeList.json")
    Observable<ResponseDataBySell<StageChargeList>> getLawCaseCounselFee(@Field("caseLawId") int caseLawId,
                                                                         @Field("stageLevel") int stageLevel,
                                                                         @Field("page") int page,
                                                                         @Field("limit") int limit);

    /**
     * 查询咨询详情
     */
    @FormUrlEncoded
    @POST("/api/v3/case/caseLawInfoDetail.json")
    Observable<ResponseDataBySell<LawCaseInfo>> getLawCaseInfo(@Field("caseLawId") int caseLawId);

    /**
     * 查询资源列表
     */
    @FormUrlEncoded
    @POST("/api/v3/resource/list.json")
    Observable<ResponseDataBySell<ServiceFaceToFace>> getResourceService(@Field("page") int page,
                                                                         @Field("limit") int limit,
                                                                         @Field("status") Integer status,
                                                                         @Field("id") Integer caseResourceId);

    /**
     * 查看资源详情
     */
    @FormUrlEncoded
    @POST("/api/v3/resource/detail.json")
    Observable<ResponseDataBySell<ServiceFaceToFaceDetail>> getCaseSourceDetail(@Field("caseResourceId") int caseResourceId);

    /**
     * I服务详情
     */
    @FormUrlEncoded
    @POST("/api/v3/door/service/detail.json")
    Observable<ResponseDataBySell<ServiceFaceToFaceDetail>> getDoorServiceDetail(@Field("serviceId") int serviceId);

    /**
     * 首页统计数量
     */
    @POST("/api/v3/case/caseCount.json")
    Observable<ResponseDataBySell<ServiceFaceToFaceListCount>> getListCount();

    /**
     * 律案资源操作
     *
     * @param convertType 0线上律案 1线下律案
     * @param nominalType 1和我联系 2卖单
     */
    @FormUrlEncoded
    @POST("/api/v3/case/convertLaw.json")
    Observable<ResponseNoDataBySell> toLawCase(@Field("serviceId") int serviceId,
                                               @Field("convertType") int convertType,
                                               @Field("nominalType") int nominalType);

    /**
     * 取消拜访
     *
     * @param isChangeCase    是否转为无效律案 0 否 1是
     * @param reasonCancelDoor 取消原因
     */
    @FormUrlEncoded
    @POST("/api/v3/door/service/cancel.json")
    Observable<ResponseNoDataBySell> cancelVisit(@Field("serviceId") int serviceId,
                                                 @Field("isChangeCase") int isChangeCase,
                                                 @Field("cancelRemark") String reasonCancelDoor);

    /**
     * 拜访完成
     *
     * @param isFinishDoorService     是否服务完成  0-未完成 1－完成
     * @param isChangeCase            是否转为无效律案  0 否 1是
     */
    @FormUrlEncoded
    @POST("/api/v3/door/service/confirmDoorService.json")
    Observable<ResponseNoDataBySell> visitDone(@Field("serviceId") int serviceId,
                                               @Field("isFinishDoorService") int isFinishDoorService,
                                               @Field("isChangeCase") int isChangeCase,
                                               @Field("clientSignUrl") String clientSignUrl,
                                               @Field("context") String context);
    /**
     * 确认实际拜访时间
     *
     * @param practicalTime 格式yyyy-MM-dd HH:mm:ss
     */
    @FormUrlEncoded
    @POST("/api/v3/door/service/confirmPracticalTime.json")
    Observable<ResponseNoDataBySell> confirmVisitTime(@Field("serviceId") int serviceId,
                                                      @Field("practicalTime") String practicalTime);

    /**
     * 修改实际拜访时间
     *   参数同上
     */
    @FormUrlEncoded
    @POST("/api/v3/door/service/modifyPracticalTime.json")
    Observable<ResponseNoDataBySell> modificationVisitTime(@Field("serviceId") int serviceId,
                                                           @Field("practicalTime") String practicalTime);
    /**
     * 取消 、终止、结束
     *
     * @param cancelType 取消类型 1-取消；2-终止；3-结束
     */
    @FormUrlEncoded
    @POST("/api/v3/case/closeCase.json")
    Observable<ResponseNoDataBySell> cancelOrStopLawCase(@Field("cancelType") int cancelType,
                                                         @Field("caseLawId") int caseLawId,
                                                         @Field("closeReason") String closeReason);

    /**
     * 联系阶段
     *
     * @param confirmTime 格式yyyy-MM-dd HH:mm:ss
     */
    @FormUrlEncoded
    @POST("/api/v3/resource/confirm.json")
    Observable<ResponseNoDataBySell> confirmCauseTime(@Field("caseResourceId") int caseResourceId,
                                                      @Field("confirmTime") String confirmTime);

    /**
     * 取消阶段
     *
     * @param closeType  流转类型 0:直接取消关闭;1:流转为无效律案;
     */
    @FormUrlEncoded
    @POST("/api/v3/resource/cancel.json")
    Observable<ResponseNoDataBySell> closeCause(@Field("caseResourceId") int caseResourceId,
                                                @Field("cancelDesc") String cancelDesc,
                                                @Field("closeType") int closeType);

    /**
     * 复原
     */
    @FormUrlEncoded
    @POST("/api/v3/resource/againAudit.json")
    Observable<ResponseNoDataBySell> causeReset(@Field("caseResourceId") int caseResourceId);

    /**
     * 律案资源/咨询搜搜
     *
     * @param searchKey 搜索字段
     */
    @FormUrlEncoded
    @POST("/api/v3/case/caseSearch.json")
    Observable<ResponseDataBySell<ServiceFaceToFace>> getServiceFaceToFaceSearchList(@Field("searchKey") String searchKey);

    /**
     * 保存咨询阶段
     */
    @POST("/api/v3/case/modifyCaseLawInfo.json")
    Observable<ResponseNoDataBySell> postCaseInfo(@Body LawCaseInfo.CaseLawInfoBean info);

    /**
     * 保存委托阶段
     */
    @POST("/api/v3/case/saveStageEntrust.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo1(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 保存收费阶段
     */
    @POST("/api/v3/case/saveStageCharge.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo2(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 保存收案阶段
     */
    @POST("/api/v3/case/saveStageGather.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo3(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 保存诉讼阶段
     */
    @POST("/api/v3/case/saveStageAppcase.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo4(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 保存立案阶段
     */
    @POST("/api/v3/case/saveStageAppcaseSucceed.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo5(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 修改或保存缴费阶段
     */
    @POST("/api/v3/case/saveStagePayment.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo6(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 保存开庭日阶段
     */
    @POST("/api/v3/case/saveStageCourtDate.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo7(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 保存开庭阶段
     */
    @POST("/api/v3/case/saveStageCourtOpen.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo8(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 保存判决阶段
     */
    @POST("/api/v3/case/saveStageJudgment.json")
    Observable<ResponseNoDataBySell> postLawCaseInfo9(@Body LawCaseStageInfo.StageDetail stageDetail);

    /**
     * 添加跟进记录
     */
    @POST("/api/v3/case/addTrack.json")
    Observable<ResponseNoDataBySell> postLawCaseTrackRecord(@Body LawCaseStageInfo.StageDetail stageDetail);
}
