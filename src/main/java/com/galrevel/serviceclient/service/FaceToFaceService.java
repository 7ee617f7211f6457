/*
 * Exposes the face-to-face service endpoints (visit lists, visit and case details, visit status
 * changes, legal-case stages and fees) as static methods on the sell Retrofit client. Each method
 * creates a FaceToFaceServiceApi proxy and forwards its arguments. It then composes
 * RxHelper.ioMainThread(), followed by ResponseTransformerBySell when a model is returned or
 * ResponseNoDataTransformerBySell when a String is returned. postLawCaseInfo is the one method
 * with logic of its own: it chooses one of nine stage endpoints from the detail's stage type. No
 * fields are kept, so each call is independent of the others.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.FaceToFaceServiceApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.LawCaseDetail;
import com.galrevel.serviceclient.model.LawCaseInfo;
import com.galrevel.serviceclient.model.LawCaseStageInfo;
import com.galrevel.serviceclient.model.ServiceFaceToFace;
import com.galrevel.serviceclient.model.ServiceFaceToFaceDetail;
import com.galrevel.serviceclient.model.ServiceFaceToFaceListCount;
import com.galrevel.serviceclient.model.StageChargeList;

import io.reactivex.Observable;

public class FaceToFaceService {
    /**
     * 获取上门服务
     *
     * @param pageIndex
     * @param pageSize
     * @param isComplete 是否完成，不传全部
     * @param saleId     销售id，传入自己的id
     * @return
     */
    public static Observable<ServiceFaceToFace> getDoorService(int pageIndex, int pageSize, Integer isComplete,
                                                               Integer saleId) {
        // isComplete and saleId are boxed Integers, so null can be passed for them, while
        // pageIndex and pageSize are primitives and must be given.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getDoorService(pageIndex, pageSize, isComplete, saleId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取资源开发
     *
     * @param pageIndex
     * @param pageSize
     * @param isComplete 是否完成，不传全部
     * @param saleId     销售id，传入自己的id
     * @return
     */
    public static Observable<ServiceFaceToFace> getResourceService(int pageIndex, int pageSize,
                                                                   Integer isComplete, Integer saleId) {
        // Same call shape as getDoorService but against a different endpoint; both emit
        // ServiceFaceToFace, so callers can handle the two results along one path.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getResourceService(pageIndex, pageSize, isComplete, saleId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取法务服务
     *
     * @param pageIndex
     * @param pageSize
     * @param isComplete 是否完成，不传全部
     * @param saleId     销售id，传入自己的id
     * @return
     */
    public static Observable<ServiceFaceToFace> getLawCaseService(int pageIndex, int pageSize,
                                                                  Integer isComplete, Integer saleId) {
        // Third paged list with the same four parameters and the same ServiceFaceToFace result as
        // the door and resource lists.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getLawCaseService(pageIndex, pageSize, isComplete, saleId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 搜索用户/法务
     *
     * @param q 搜索关键字
     * @return
     */
    public static Observable<ServiceFaceToFace> getServiceFaceToFaceSearchList(String q) {
        // q is forwarded as given, with no trimming or validation, and the result type matches the
        // paged lists even though no paging arguments are sent.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getServiceFaceToFaceSearchList(q)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取上门服务详情说明，上门服务，资源开发
     *
     * @param visitId
     * @return
     */
    public static Observable<ServiceFaceToFaceDetail> getDoorServiceDetail(int visitId) {
        // Shares ServiceFaceToFaceDetail with getCaseSourceDetail; the two differ only in which
        // endpoint receives the same visitId.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getDoorServiceDetail(visitId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取案源转法务的说明
     *
     * @param visitId
     * @return
     */
    public static Observable<ServiceFaceToFaceDetail> getCaseSourceDetail(int visitId) {
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getCaseSourceDetail(visitId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 提交法务申请
     *
     * @param caseLawInfoBean
     * @return
     */
    public static Observable<String> postCaseInfo(LawCaseInfo.CaseLawInfoBean caseLawInfoBean) {
        // The nested CaseLawInfoBean is sent as the request payload; because the no-data
        // transformer is used, the caller receives a String rather than a model.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .postCaseInfo(caseLawInfoBean)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * 上门完成
     *
     * @param visitId
     * @param result
     * @param isFinish
     * @param followUp
     * @param remark
     * @return
     */
    public static Observable<String> visitDone(int visitId, int result, int isFinish, String followUp,
                                               String remark) {
        // All five values are forwarded in declaration order; result and isFinish are primitive
        // ints, so neither can be left out.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .visitDone(visitId, result, isFinish, followUp, remark)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * 取消上门服务
     *
     * @param visitId
     * @param result
     * @param reason
     * @return
     */
    public static Observable<String> cancelVisit(int visitId, int result, String reason) {
        // Takes the same visitId and result pair as visitDone, plus a free-text reason.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .cancelVisit(visitId, result, reason)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * 关闭原因
     *
     * @param visitId
     * @param reason
     * @param isClose 0重置归因 ，1 关闭
     * @return
     */
    public static Observable<String> closeCause(int visitId, String reason, int isClose) {
        // isClose reaches the API without a range check, so values other than 0 and 1 are sent
        // unchanged.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .closeCause(visitId, reason, isClose)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    //关闭原因确认时间
    public static Observable<String> confirmCauseTime(int visitId, String visitTime) {
        // visitTime is a String sent in whatever format the caller supplies; no date parsing
        // happens in this class.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .confirmCauseTime(visitId, visitTime)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    //取消原因确认时间
    public static Observable<String> confirmVisitTime(int visitId, String visitTime) {
        // Same visitId and visitTime shape as confirmCauseTime, but sent to the visit-time
        // confirmation endpoint.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .confirmVisitTime(visitId, visitTime)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    //修改上门时间
    public static Observable<String> modificationVisitTime(int visitId, String visitTime) {
        // Third call taking visitId and a String visitTime; as in the two above, the time is not
        // checked here.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .modificationVisitTime(visitId, visitTime)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    //重置归因
    public static Observable<String> causeReset(int visitId) {
        // Sends only visitId; unlike closeCause, it carries no reason and no flag.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .causeReset(visitId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    //资源开发转法务
    public static Observable<String> toLawCase(int visitId, int isClose, int main) {
        // isClose and main are forwarded as plain ints without checks.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .toLawCase(visitId, isClose, main)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    //法务服务详情页
    public static Observable<LawCaseDetail> getLawCaseDetail(int visitId) {
        // Emits LawCaseDetail, a different model from the ServiceFaceToFaceDetail returned by the
        // door-service and case-source detail calls.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getLawCaseDetail(visitId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 按 stageType 提交对应阶段的法务信息，未知类型按阶段 1 提交
     * 1.Iv代详细费用 2.IV代追单执行 3.IV代草拟合同 4.IV提交立案 5.IV立案办证 6.IV邮寄保全申请 7.IV进度确认 8.IV代答辩 9.IV代签和解协议
     *
     * @return
     */
    public static Observable<String> postLawCaseInfo(LawCaseStageInfo.StageDetail stageDetail) {
        // The proxy is built once before the switch, so each branch only chooses which endpoint to
        // call on it.
        FaceToFaceServiceApi faceToFaceServiceApi = HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class);
        // Declared as a raw type so any branch result can be held; as a result, the compiler does
        // not check the generic type of the stream returned at the end.
        Observable observable;
        // The stage type selects the endpoint: 4 calls postLawCaseInfo4, while 0, negative values
        // or 10 fall to the default and call postLawCaseInfo1. A null stageDetail throws
        // NullPointerException here, after the proxy exists but before any request is built.
        switch (stageDetail.getStageType()) {
            case 1:
                observable = faceToFaceServiceApi.postLawCaseInfo1(stageDetail);
                break;

            case 2:
                observable = faceToFaceServiceApi.postLawCaseInfo2(stageDetail);
                break;

            case 3:
                observable = faceToFaceServiceApi.postLawCaseInfo3(stageDetail);
                break;

            case 4:
                observable = faceToFaceServiceApi.postLawCaseInfo4(stageDetail);
                break;

            case 5:
                observable = faceToFaceServiceApi.postLawCaseInfo5(stageDetail);
                break;

            case 6:
                observable = faceToFaceServiceApi.postLawCaseInfo6(stageDetail);
                break;

            case 7:
                observable = faceToFaceServiceApi.postLawCaseInfo7(stageDetail);
                break;

            case 8:
                observable = faceToFaceServiceApi.postLawCaseInfo8(stageDetail);
                break;

            case 9:
                observable = faceToFaceServiceApi.postLawCaseInfo9(stageDetail);
                break;

            default:
                // An unknown stage type is sent as stage 1 and no error is raised here, so the
                // caller cannot tell from the result that the type was out of range.
                observable = faceToFaceServiceApi.postLawCaseInfo1(stageDetail);
                break;

        }
        // Threading and response handling are applied once after the switch, so all nine stage
        // endpoints share the same String-emitting pipeline.
        return observable.compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    //首页数量
    public static Observable<ServiceFaceToFaceListCount> getListCount() {
        // Takes no arguments and emits the parsed ServiceFaceToFaceListCount through the data
        // transformer.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getListCount()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //取消或停止法务
    public static Observable<String> cancelOrStopLawCase(int caseId, int isClose, String reason) {
        // Keyed by caseId rather than visitId; isClose and reason are forwarded without checks.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .cancelOrStopLawCase(caseId, isClose, reason)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    //获取法务阶段信息
    public static Observable<LawCaseStageInfo> getLawCaseStageInfo(Integer caseId, int pageIndex, int pageSize,
                                                                   int stageType) {
        // caseId is a boxed Integer, so it may be null, while the paging values and stageType are
        // primitives; here stageType is only a request argument and does not drive a switch as it
        // does in postLawCaseInfo.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getLawCaseStageInfo(caseId, pageIndex, pageSize, stageType)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //法务服务详细费用
    public static Observable<StageChargeList> getLawCaseCounselFee(int caseId, int pageIndex, int pageSize,
                                                                   int isEdit) {
        // isEdit is forwarded as an int flag; the paged result arrives as a StageChargeList.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getLawCaseCounselFee(caseId, pageIndex, pageSize, isEdit)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //资源开发信息
    public static Observable<LawCaseInfo> getLawCaseInfo(int visitId) {
        // Takes visitId, not caseId, and emits LawCaseInfo, whose nested CaseLawInfoBean type is
        // the payload that postCaseInfo submits.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .getLawCaseInfo(visitId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //提交跟进记录
    public static Observable<String> postTrackRecord(LawCaseStageInfo.StageDetail stageDetail) {
        // Takes the same StageDetail type as postLawCaseInfo but always calls
        // postLawCaseTrackRecord, whatever the stage type.
        return HttpUtils.retrofitForSell().create(FaceToFaceServiceApi.class)
                .postLawCaseTrackRecord(stageDetail)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }
}
