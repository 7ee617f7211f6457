/*
 * Static wrappers over CustomerManagementApi for customer records, contacts, track records,
 * allocation to companies and agents, and statistics. Every method builds the call on
 * HttpUtils.retrofitForSell() and applies RxHelper.ioMainThread. It then uses
 * ResponseTransformerBySell when a model comes back, or ResponseNoDataTransformerBySell for calls
 * that emit only a String. No state is kept between calls, and nothing is sent until a caller
 * subscribes to the returned Observable.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.CustomerManagementApi;
import com.galrevel.serviceclient.entity.AddCustomerInfoEntity;
import com.galrevel.serviceclient.entity.CustomerModifyApplyEntity;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.ModifyCustomerInfoEntity;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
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

import io.reactivex.Observable;

public class CustomerManagementService {

    /**
     * Paged list; pageNum and pageSize are passed through unchanged. The filters are boxed Long or
     * String, so a caller can pass null for any filter it does not use. All eleven arguments reach
     * the API in the order declared here.
     */
    public static Observable<MyCustomer> getMyCustomerList(int pageNum, int pageSize, String name,
                                                           Long customerLevelId, String customerName,
                                                           Long regionProvinceId, Long regionCityId,
                                                           Long regionAreaId, Long customerIndustry,
                                                           String createTimeStart, String createTimeEnd) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getMyCustomerList(pageNum, pageSize,
                name, customerLevelId, customerName, regionProvinceId, regionCityId,
                regionAreaId, customerIndustry, createTimeStart, createTimeEnd)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Takes the same eleven arguments in the same order as getMyCustomerList, but calls a
     * different endpoint and unwraps into Customer rather than MyCustomer. When a filter is added,
     * keep both signatures in step with CustomerManagementApi.
     */
    public static Observable<Customer> getCustomerList(int pageNum, int pageSize, String name,
                                                       Long customerLevelId, String customerName,
                                                       Long regionProvinceId, Long regionCityId,
                                                       Long regionAreaId, Long customerIndustry,
                                                       String createTimeStart, String createTimeEnd) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getCustomerList(pageNum, pageSize,
                name, customerLevelId, customerName, regionProvinceId, regionCityId,
                regionAreaId, customerIndustry, createTimeStart, createTimeEnd)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * The filters differ from the lists above: level and tag are Strings rather than ids, there is
     * no area or industry filter, and a departmentId narrows the result. The nine arguments come
     * back as a PublicCustomer page.
     */
    public static Observable<PublicCustomer> getPublicCustomerList(int pageNum, int pageSize, String customerName,
                                                                   String customerLevel,
                                                                   String customerTag, Long regionProvinceId,
                                                                   Long regionCityId, String byTheUpdateTime,
                                                                   Long departmentId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getPublicCustomerList(pageNum, pageSize,
                customerName, customerLevel, customerTag, regionProvinceId,
                regionCityId, byTheUpdateTime, departmentId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Sends the name as given and returns the server's CustomerCheck for it.
     */
    public static Observable<CustomerCheck> checkCustomer(String customerName) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).checkCustomer(customerName)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * customerId is a String here, unlike the long ids in most other methods. The page comes back
     * as a CustomerContacts model.
     */
    public static Observable<CustomerContacts> getContactsList(int pageNum, int pageSize, String customerId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getContactsList(pageNum, pageSize,
                customerId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * The same parentId lookup as getProvinceOrCity, but it calls the edit endpoint and always
     * adds the fixed second argument "client".
     */
    public static Observable<ProvinceCity> getProvinceOrCityForEdit(long parentId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getProvinceOrCityForEdit(parentId, "client")
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Both region lookups unwrap into the same ProvinceCity model.
     */
    public static Observable<ProvinceCity> getProvinceOrCity(long parentId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getProvinceOrCity(parentId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * The key selects which configuration list the server returns as a ListConfig.
     */
    public static Observable<ListConfig> getListConfig(ListConfigKey key) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getListConfig(key)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * The whole entity goes to the API as one argument. The reply has no data part, so only a
     * String is emitted.
     */
    public static Observable<String> addCustomerInfo(AddCustomerInfoEntity addCustomerInfoEntity) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).addCustomerInfo(addCustomerInfoEntity)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * The modification counterpart of addCustomerInfo, with its own entity type and the same
     * no-data handling.
     */
    public static Observable<String> modifyCustomerInfo(ModifyCustomerInfoEntity modifyCustomerInfoEntity) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).modifyCustomerInfo(modifyCustomerInfoEntity)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * customerId is a primitive long here, so a value is always sent; the result is a
     * CustomerInfo.
     */
    public static Observable<CustomerInfo> getCustomerInfo(long customerId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getCustomerInfo(customerId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * A separate endpoint from modifyCustomerInfo, taking a CustomerModifyApplyEntity. It also
     * emits only a String.
     */
    public static Observable<String> customerModifyApply(CustomerModifyApplyEntity customerModifyApplyEntity) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).customerModifyApply(customerModifyApplyEntity)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * All track records for one customer, unwrapped into a single CustomerTrackRecord model.
     */
    public static Observable<CustomerTrackRecord> getCustomerTrackRecordList(long customerId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getCustomerTrackRecordList(customerId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Forwards fourteen arguments by position, so their order must match
     * CustomerManagementApi.addCustomerTrackRecord exactly. The boxed Double and Long parameters
     * (longitude, latitude, contactId, trackCategoryId, trackTaskId) may be null. customerId and
     * companyId are primitives and always carry a value.
     */
    public static Observable<String> addCustomerTrackRecord(long customerId, long companyId, String forward, String content,
                                                                 String taskType, String path, String voicePath,
                                                                 String remindTime, Double longitude,
                                                                 Double latitude, String address, Long contactId,
                                                                 Long trackCategoryId, Long trackTaskId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class)
                .addCustomerTrackRecord(customerId, companyId, forward, content, taskType,
                        path, voicePath, remindTime, longitude, latitude, address, contactId,
                        trackCategoryId, trackTaskId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * Lists companies for allocation, unwrapped into AllocationCompanyUser, the same model
     * getCompanyUserList returns.
     */
    public static Observable<AllocationCompanyUser> getCompanyList() {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getCompanyList()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Narrows to the users of one companyId and returns the same AllocationCompanyUser type as
     * getCompanyList.
     */
    public static Observable<AllocationCompanyUser> getCompanyUserList(long companyId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getCompanyUserList(companyId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Returns the server's CheckCustomerIsOrdered answer for one customer id.
     */
    public static Observable<CheckCustomerIsOrdered> checkCustomerIsOrdered(long customerId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).checkCustomerIsOrdered(customerId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * allotClient sends both the customer id and the target company id. Like joinPublic,
     * receiveClient and applyClient, it emits only a String.
     */
    public static Observable<String> allotClient(long customerId, long companyId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).allotClient(customerId, companyId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<String> joinPublic(long customerId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).joinPublic(customerId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<String> receiveClient(long customerId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).receiveClient(customerId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * Sends applyReason as given, together with the customer id.
     */
    public static Observable<String> applyClient(long customerId, String applyReason) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).applyClient(customerId, applyReason)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * gender is a primitive int, so it is always sent. customerId stays a String, as in
     * getContactsList.
     */
    public static Observable<String> addContacts(String customerId, String name, String position,
                                                 int gender, String phone, String email,
                                                 String weixin, String job) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).addContacts(customerId, name, position, gender, phone, email, weixin, job)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * Takes the same fields as addContacts with contactId in front. All nine are forwarded by
     * position to editContacts.
     */
    public static Observable<String> editContacts(long contactId, String customerId, String name, String position,
                                                  int gender, String phone, String email,
                                                  String weixin, String job) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).editContacts(contactId, customerId, name, position, gender, phone, email, weixin, job)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * Takes no arguments and unwraps the department statistics into a
     * CustomerStatisticsDepartment.
     */
    public static Observable<CustomerStatisticsDepartment> getCustomerStatisticDepartment() {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getCustomerStatisticDepartment()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Paged statistics. departmentId is a boxed Long and may be null, while type is a primitive
     * int and always sent.
     */
    public static Observable<CustomerStatistic> getCustomerStatisticList(int pageNum, int pageSize, Long departmentId, int type) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).getCustomerStatisticList(pageNum, pageSize,
                departmentId, type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Paged agent users filtered by realName, departmentId and type. These are String or boxed, so
     * each may be left null.
     */
    public static Observable<AgencyUser> getAgentUserList(int pageNum, int pageSize, String realName,
                                                          Long departmentId, Integer type) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class)
                .getAgentUserList(pageNum, pageSize, realName, departmentId, type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * agentUser and cancelAgentUser take the same customer and user ids and differ only in the
     * endpoint called. Each emits a String.
     */
    public static Observable<String> agentUser(long customerId, long userId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).agentUser(customerId, userId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<String> cancelAgentUser(long customerId, long userId) {
        return HttpUtils.retrofitForSell().create(CustomerManagementApi.class).cancelAgentUser(customerId, userId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }
}
