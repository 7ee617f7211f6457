/*
 * Turns service-record operations into RxJava Observables over ServiceApi, using the
 * HttpUtils.retrofit() client with ResponseTransformer and ResponseNoDataTransformer rather than
 * the BySell variants. Simple lookups pass their arguments straight to the endpoint. The list,
 * create and edit calls first pack their inputs into a String-to-String map, which the endpoint
 * receives whole. Each call creates a new ServiceApi proxy and composes RxHelper.ioMainThread()
 * before the response transformer. addService and editService read the same ServicePsot type but
 * copy different sets of its fields.
 */
package com.galrevel.serviceclient.service;

import android.text.TextUtils;

import com.galrevel.serviceclient.api.ServiceApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformer;
import com.galrevel.serviceclient.http.ResponseTransformer;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.AdviceCategory;
import com.galrevel.serviceclient.model.Service;
import com.galrevel.serviceclient.model.ServiceDetail;
import com.galrevel.serviceclient.model.ServiceEdit;
import com.galrevel.serviceclient.model.ServiceEditInitInfo;
import com.galrevel.serviceclient.model.ServiceListInitInfo;
import com.galrevel.serviceclient.model.ServiceLogList;
import com.galrevel.serviceclient.model.ServicePsot;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceService {

    /**
     * Private so the class is used only through its static methods.
     */
    private ServiceService() {
    }

    /**
     * Every parameter is written into the map, nulls included: a null ordersId, serviceType,
     * status or orderBy is stored as a null value under its key, since HashMap allows null values.
     * page and pageSize are converted with toString(), so a null Integer throws
     * NullPointerException before any request is built. For example, page 2 with pageSize 20
     * becomes the entries "2" and "20".
     */
    public static Observable<List<Service>> getServiceList(Integer page, Integer pageSize, String serviceType, String status,
                                                           String ordersId, String orderBy) {
        Map<String, String> map = new HashMap<>();
        map.put("ordersId", ordersId);
        map.put("serviceType", serviceType);
        map.put("status", status);
        map.put("orderBy", orderBy);
        map.put("page", page.toString());
        map.put("pageSize", pageSize.toString());
        return HttpUtils.retrofit().create(ServiceApi.class).getServiceList(map)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Builds the same kind of map with only page, pageSize and key. key may be stored as null,
     * while a null page or pageSize fails at toString().
     */
    public static Observable<List<Service>> getServiceFaceToFaceList(Integer page, Integer pageSize, String key) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page.toString());
        map.put("pageSize", pageSize.toString());
        map.put("key", key);
        return HttpUtils.retrofit().create(ServiceApi.class).getServiceFaceToFaceList(map)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Forwards serviceType directly as an argument, unlike getServiceList, which sends it inside
     * the map.
     */
    public static Observable<ServiceListInitInfo> getServiceTypeList(String serviceType) {
        return HttpUtils.retrofit().create(ServiceApi.class).getServiceTypeList(serviceType)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * serviceRecordId and type are forwarded unchanged, and the ServiceLogList model comes back
     * through ResponseTransformer.
     */
    public static Observable<ServiceLogList> getServiceLogList(String serviceRecordId, String type) {
        return HttpUtils.retrofit().create(ServiceApi.class).getServiceLogList(serviceRecordId, type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * The seven log fields are forwarded by position to ServiceApi.addServiceLog. The no-data
     * transformer yields a String rather than the new log entry.
     */
    public static Observable<String> addServiceLog(String serviceRecordId, String content, String fileUrl, String status,
                                                   String operator, String operatorId, String remark) {
        return HttpUtils.retrofit().create(ServiceApi.class).addServiceLog(serviceRecordId, content, fileUrl, status,
                operator, operatorId, remark)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    /**
     * Calls the eight-argument overload of ServiceApi.addServiceLog, which has the same method
     * name as the one above plus advisoryAllDelivery. Java picks the overload from the argument
     * count at compile time.
     */
    public static Observable<String> addAdvisoryServiceLog(String serviceRecordId, String content, String fileUrl, String status,
                                                   String operator, String operatorId, String remark, String advisoryAllDelivery) {
        return HttpUtils.retrofit().create(ServiceApi.class).addServiceLog(serviceRecordId, content, fileUrl, status,
                operator, operatorId, remark, advisoryAllDelivery)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    /**
     * score is a String and is neither parsed nor range-checked here.
     */
    public static Observable<String> appraise(String serviceRecordId, String score, String content) {
        return HttpUtils.retrofit().create(ServiceApi.class).appraise(serviceRecordId, score, content)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    /**
     * Takes a serviceType like getServiceTypeList but returns a ServiceEditInitInfo instead of a
     * ServiceListInitInfo.
     */
    public static Observable<ServiceEditInitInfo> getServiceInitInfo(String serviceType) {
        return HttpUtils.retrofit().create(ServiceApi.class).getServiceInitInfo(serviceType)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Both identifiers are forwarded as given; nothing here requires either to be non-null.
     */
    public static Observable<ServiceDetail> getServiceDetail(String serviceRecordId, String ordersId) {
        return HttpUtils.retrofit().create(ServiceApi.class).getServiceDetail(serviceRecordId, ordersId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Takes no arguments; the result arrives as List<AdviceCategory> through the data-carrying
     * transformer.
     */
    public static Observable<List<AdviceCategory>> getAdviceCategoryList() {
        return HttpUtils.retrofit().create(ServiceApi.class).getAdviceCategoryList()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Copies each non-empty field of servicePost into the map. TextUtils.isEmpty is true for both
     * null and the empty string, so such fields are left out entirely rather than sent blank. For
     * example, a post with title "A" and a null content yields a map that holds title but has no
     * content key. servicePost itself must not be null, because its getters are called
     * unconditionally.
     */
    public static Observable<String> addService(ServicePsot servicePost) {
        Map<String, String> map = new HashMap<>();
        // ordersId is copied here but not by editService, which sends serviceRecordId instead.
        if (!TextUtils.isEmpty(servicePost.getOrdersId())) {
            map.put("ordersId", servicePost.getOrdersId());
        }
        if (!TextUtils.isEmpty(servicePost.getServiceType())) {
            map.put("serviceType", servicePost.getServiceType());
        }
        if (!TextUtils.isEmpty(servicePost.getServiceMode())) {
            map.put("serviceMode", servicePost.getServiceMode());
        }
        if (!TextUtils.isEmpty(servicePost.getDoorType())) {
            map.put("doorType", servicePost.getDoorType());
        }
        if (!TextUtils.isEmpty(servicePost.getTitle())) {
            map.put("title", servicePost.getTitle());
        }
        if (!TextUtils.isEmpty(servicePost.getContent())) {
            map.put("content", servicePost.getContent());
        }
        if (!TextUtils.isEmpty(servicePost.getContacts())) {
            map.put("contacts", servicePost.getContacts());
        }
        if (!TextUtils.isEmpty(servicePost.getContactsPhone())) {
            map.put("contactsPhone", servicePost.getContactsPhone());
        }
        if (!TextUtils.isEmpty(servicePost.getServiceTime())) {
            map.put("serviceTime", servicePost.getServiceTime());
        }
        // deadline is sent only on creation; editService has no step for it.
        if (!TextUtils.isEmpty(servicePost.getDeadline())) {
            map.put("deadline", servicePost.getDeadline());
        }
        if (!TextUtils.isEmpty(servicePost.getProvinceId())) {
            map.put("provinceId", servicePost.getProvinceId());
        }
        if (!TextUtils.isEmpty(servicePost.getCityId())) {
            map.put("cityId", servicePost.getCityId());
        }
        if (!TextUtils.isEmpty(servicePost.getAddress())) {
            map.put("address", servicePost.getAddress());
        }
        if (!TextUtils.isEmpty(servicePost.getCategoryId())) {
            map.put("categoryId", servicePost.getCategoryId());
        }
        if (!TextUtils.isEmpty(servicePost.getServePersonId())) {
            map.put("servePersonId", servicePost.getServePersonId());
        }
        if (!TextUtils.isEmpty(servicePost.getReceiveCompany())) {
            map.put("receiveCompany", servicePost.getReceiveCompany());
        }
        // principalId is likewise copied only in addService.
        if (!TextUtils.isEmpty(servicePost.getPrincipalId())) {
            map.put("principalId", servicePost.getPrincipalId());
        }
        if (!TextUtils.isEmpty(servicePost.getClientCompany())) {
            map.put("clientCompany", servicePost.getClientCompany());
        }
        if (!TextUtils.isEmpty(servicePost.getClientContract())) {
            map.put("clientContract", servicePost.getClientContract());
        }
        if (!TextUtils.isEmpty(servicePost.getClientPhone())) {
            map.put("clientPhone", servicePost.getClientPhone());
        }
        // company, contract and contractPhone, copied here and in the next two steps, are absent
        // from editService's map.
        if (!TextUtils.isEmpty(servicePost.getCompany())) {
            map.put("company", servicePost.getCompany());
        }
        if (!TextUtils.isEmpty(servicePost.getContract())) {
            map.put("contract", servicePost.getContract());
        }
        if (!TextUtils.isEmpty(servicePost.getContractPhone())) {
            map.put("contractPhone", servicePost.getContractPhone());
        }
        if (!TextUtils.isEmpty(servicePost.getCost())) {
            map.put("cost", servicePost.getCost());
        }
        if (!TextUtils.isEmpty(servicePost.getIsLetter())) {
            map.put("isLetter", servicePost.getIsLetter());
        }
        if (!TextUtils.isEmpty(servicePost.getIsSecret())) {
            map.put("isSecret", servicePost.getIsSecret());
        }
        if (!TextUtils.isEmpty(servicePost.getAddServeAndSendMsg())) {
            map.put("addServeAndSendMsg", servicePost.getAddServeAndSendMsg());
        }
        // fileUrlArr is a single String in this map, so any set of file URLs must already be
        // combined into one value before this call.
        if (!TextUtils.isEmpty(servicePost.getFileUrlArr())) {
            map.put("fileUrlArr", servicePost.getFileUrlArr());
        }
        if (!TextUtils.isEmpty(servicePost.getProgram())) {
            map.put("program", servicePost.getProgram());
        }
        // The map is passed whole to ServiceApi.addService, so the key strings above are the
        // request's parameter names. The call yields the String from the no-data transformer.
        return HttpUtils.retrofit().create(ServiceApi.class).addService(map)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    /**
     * Returns a ServiceEdit model for one serviceRecordId through the data-carrying
     * ResponseTransformer.
     */
    public static Observable<ServiceEdit> getServiceEdit(String serviceRecordId) {
        return HttpUtils.retrofit().create(ServiceApi.class).getServiceEdit(serviceRecordId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * Follows the same skip-if-empty rule as addService, so setting a field to "" or null does not
     * clear it; its key is simply not sent. The copied set also differs from addService:
     * serviceRecordId is added, while ordersId, deadline, principalId, company, contract and
     * contractPhone are not copied. Values in those fields of servicePost therefore have no effect
     * here.
     */
    public static Observable<String> editService(ServicePsot servicePost) {
        Map<String, String> map = new HashMap<>();
        // serviceRecordId is the one key specific to editing. An empty one is dropped like any
        // other field, and the request then carries no record identifier.
        if (!TextUtils.isEmpty(servicePost.getServiceRecordId())) {
            map.put("serviceRecordId", servicePost.getServiceRecordId());
        }
        if (!TextUtils.isEmpty(servicePost.getServiceType())) {
            map.put("serviceType", servicePost.getServiceType());
        }
        if (!TextUtils.isEmpty(servicePost.getServiceMode())) {
            map.put("serviceMode", servicePost.getServiceMode());
        }
        if (!TextUtils.isEmpty(servicePost.getDoorType())) {
            map.put("doorType", servicePost.getDoorType());
        }
        if (!TextUtils.isEmpty(servicePost.getTitle())) {
            map.put("title", servicePost.getTitle());
        }
        if (!TextUtils.isEmpty(servicePost.getContent())) {
            map.put("content", servicePost.getContent());
        }
        if (!TextUtils.isEmpty(servicePost.getContacts())) {
            map.put("contacts", servicePost.getContacts());
        }
        if (!TextUtils.isEmpty(servicePost.getContactsPhone())) {
            map.put("contactsPhone", servicePost.getContactsPhone());
        }
        if (!TextUtils.isEmpty(servicePost.getServiceTime())) {
            map.put("serviceTime", servicePost.getServiceTime());
        }
        if (!TextUtils.isEmpty(servicePost.getProvinceId())) {
            map.put("provinceId", servicePost.getProvinceId());
        }
        if (!TextUtils.isEmpty(servicePost.getCityId())) {
            map.put("cityId", servicePost.getCityId());
        }
        if (!TextUtils.isEmpty(servicePost.getAddress())) {
            map.put("address", servicePost.getAddress());
        }
        if (!TextUtils.isEmpty(servicePost.getCategoryId())) {
            map.put("categoryId", servicePost.getCategoryId());
        }
        if (!TextUtils.isEmpty(servicePost.getServePersonId())) {
            map.put("servePersonId", servicePost.getServePersonId());
        }
        if (!TextUtils.isEmpty(servicePost.getReceiveCompany())) {
            map.put("receiveCompany", servicePost.getReceiveCompany());
        }
        if (!TextUtils.isEmpty(servicePost.getClientCompany())) {
            map.put("clientCompany", servicePost.getClientCompany());
        }
        if (!TextUtils.isEmpty(servicePost.getClientContract())) {
            map.put("clientContract", servicePost.getClientContract());
        }
        if (!TextUtils.isEmpty(servicePost.getClientPhone())) {
            map.put("clientPhone", servicePost.getClientPhone());
        }
        if (!TextUtils.isEmpty(servicePost.getCost())) {
            map.put("cost", servicePost.getCost());
        }
        if (!TextUtils.isEmpty(servicePost.getIsLetter())) {
            map.put("isLetter", servicePost.getIsLetter());
        }
        if (!TextUtils.isEmpty(servicePost.getIsSecret())) {
            map.put("isSecret", servicePost.getIsSecret());
        }
        if (!TextUtils.isEmpty(servicePost.getAddServeAndSendMsg())) {
            map.put("addServeAndSendMsg", servicePost.getAddServeAndSendMsg());
        }
        if (!TextUtils.isEmpty(servicePost.getFileUrlArr())) {
            map.put("fileUrlArr", servicePost.getFileUrlArr());
        }
        if (!TextUtils.isEmpty(servicePost.getProgram())) {
            map.put("program", servicePost.getProgram());
        }
        // As in addService, the map goes whole to the endpoint and a String result comes back from
        // the no-data transformer.
        return HttpUtils.retrofit().create(ServiceApi.class).editService(map)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }
}
