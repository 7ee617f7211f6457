/*
 * Wraps the visit-record endpoints of the sell service as static methods that each return an
 * RxJava Observable. Every method builds a VisitRecordApi proxy from HttpUtils.retrofitForSell()
 * and forwards its arguments unchanged and in the same order. It then composes
 * RxHelper.ioMainThread() and one of two transformers. ResponseTransformerBySell is used for
 * methods typed with a model. ResponseNoDataTransformerBySell is used for the Observable<String>
 * methods that add, change or delete data. No state is kept between calls.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.VisitRecordApi;
import com.galrevel.serviceclient.entity.AddVisitRecordEntity;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.AgencyUser;
import com.galrevel.serviceclient.model.CustomerCompany;
import com.galrevel.serviceclient.model.Operator;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.VisitOperatorRecord;
import com.galrevel.serviceclient.model.VisitRecord;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.model.VisitRecordDetail;
import com.galrevel.serviceclient.model.VisitRecordPersonal;
import com.galrevel.serviceclient.model.VisitRecordStatistics;
import com.galrevel.serviceclient.model.VisitRecordTeamStatisticsMap;
import com.galrevel.serviceclient.model.VisitRecordTrack;

import io.reactivex.Observable;

public class VisitRecordService {

    /**
     * 我的拜访记录列表
     */
    public static Observable<VisitRecord> getMyRecord(int page, int pageSize,
                                                      Long operatorId,
                                                      Long companyId,
                                                      Long customerId,
                                                      String startDate,
                                                      String searchDate) {
        // page and pageSize are primitives and are always sent. The four boxed filters and two
        // date strings can be null. All seven must stay in the order VisitRecordApi.getMyRecord
        // declares.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getMyRecord(page, pageSize, operatorId, companyId, customerId, startDate, searchDate)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 他人拜访记录列表
     */
    public static Observable<VisitRecord> getOtherRecord(int page, int pageSize,
                                                         Long operatorId,
                                                         Integer searchType,
                                                         Long companyId,
                                                         Long groupId,
                                                         Long customerId,
                                                         String startDate,
                                                         String searchDate) {
        // Takes the filters of getMyRecord plus searchType and groupId. companyId, groupId and
        // customerId are adjacent Longs, so swapping them still compiles and silently changes the
        // query.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getOtherRecord(page, pageSize, operatorId, searchType, companyId, groupId, customerId, startDate, searchDate)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 拜访记录客户列表
     *
     * @param name     可选 客户名称关键字
     */
    public static Observable<CustomerCompany> getCustomer(int page, int pageSize, String name) {

        // name is the only filter. page and pageSize are forwarded as given, with no bounds check
        // here.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getCustomer(page, pageSize, name)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 添加拜访记录
     */
    public static Observable<String> addRecord(AddVisitRecordEntity params) {
        // The whole AddVisitRecordEntity is passed as one argument. The reply goes through the
        // no-data transformer, so callers get a String rather than a model.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .addRecord(params)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * 查询拜访记录详情
     */
    public static Observable<VisitRecordDetail> getRecordById(long recordId) {
        // recordId is a primitive long, so an id must always be supplied. The detail arrives typed
        // as VisitRecordDetail.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getRecordById(recordId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 删除当前记录
     */
    public static Observable<String> deleteRecordById(long recordId) {
        // Same id-only shape as getRecordById, but it uses the no-data transformer, so the
        // Observable carries a String rather than a record.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .deleteRecordById(recordId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * 修改当前拜访记录
     */
    public static Observable<String> modificationRecord(long recordId, String title, String content) {
        // Only title and content are sent with the id. Both are Strings, so their order against
        // VisitRecordApi.modificationRecord has to be kept by hand.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .modificationRecord(recordId, title, content)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * 获取拜访记录轨迹
     * recordId 记录id
     */
    public static Observable<VisitRecordTrack> getVisitRecordTrackList(long recordId) {
        // Returns the record's track as VisitRecordTrack through the model transformer. This call
        // takes no paging parameters.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getVisitRecordTrackList(recordId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 拜访记录统计
     */
    public static Observable<VisitRecordStatistics> getVisitRecordStatistics(
            Long operatorId,
            Integer searchType,
            Long companyId,
            Long groupId,
            Long customerId,
            String startDate,
            String searchDate) {
        // Sends the seven filters of getOtherRecord without page and pageSize, so one filter state
        // can drive both the list and its statistics.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getVisitRecordStatistics(operatorId, searchType, companyId, groupId, customerId, startDate, searchDate)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //通过用户id获取组织树(拜访记录)
    public static Observable<OrganizationDepartment> getFirstOrganizationListForRecord() {
        // No parameter is sent from this method, so nothing here chooses the tree root.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getFirstOrganizationListForRecord()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //点击组织机构树加载下一级
    public static Observable<OrganizationDepartment> getNextOrganizationListForRecord(long groupId,
                                                                                      int page) {
        // Loads one page of children for groupId. This ForRecord variant and
        // getNextOrganizationList share a signature, so picking the wrong one compiles but calls
        // the other endpoint.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getNextOrganizationListForRecord(groupId, page)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //获取地址信息
    public static Observable<VisitRecordAddress> getAddressListForRecord(long companyId) {
        // Looks up addresses by companyId through the ForRecord endpoint. getAddressList has the
        // same signature but calls a separate API method.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getAddressListForRecord(companyId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }


    //通过用户id获取组织树(拜访地图)
    public static Observable<OrganizationDepartment> getFirstOrganizationList() {
        // Same shape as getFirstOrganizationListForRecord. The two differ only in which
        // VisitRecordApi method they invoke.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getFirstOrganizationList()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //点击组织机构树加载下一级
    public static Observable<OrganizationDepartment> getNextOrganizationList(long groupId,
                                                                             int page) {
        // groupId selects the parent node and page selects the slice of its children. Both are
        // primitives, so neither can be null.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getNextOrganizationList(groupId, page).compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    //获取地址信息
    public static Observable<VisitRecordAddress> getAddressList(long companyId) {
        // companyId is a required primitive long. The result type matches getAddressListForRecord.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getAddressList(companyId).compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 个人轨迹列表
     */
    public static Observable<VisitRecordPersonal> getVisitRecordPersonalList(long operatorId,
                                                                              int page, int pageSize,
                                                                              Long companyId,
                                                                              Long groupId,
                                                                              Long customerId,
                                                                              String startDate,
                                                                              String searchDate) {
        // Here operatorId is a primitive, unlike in the list methods above, so each personal track
        // request names one operator. The remaining filters stay nullable.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getVisitRecordPersonalList(operatorId, page, pageSize, companyId, groupId, customerId, startDate, searchDate)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 拜访记录_团队_地图
     */
    public static Observable<VisitRecordTeamStatisticsMap> getTeamMapData(Long operatorId,
                                                                   Integer searchType,
                                                                   Long companyId,
                                                                   Long groupId,
                                                                   Long customerId,
                                                                   String startDate,
                                                                   String searchDate) {
        // Takes the same arguments as getVisitRecordStatistics but emits
        // VisitRecordTeamStatisticsMap instead.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getTeamMapData(operatorId, searchType, companyId, groupId, customerId, startDate, searchDate)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 同行人列表(拜访记录-创建面板)
     */
    public static Observable<Operator> getOperator() {
        // Takes no filters. Its result type, Operator, is shared with getCompanyRole and
        // getCompanyUser, so subscribers must know which call produced it.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getOperator()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取公司角色
     */
    public static Observable<Operator> getCompanyRole() {
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getCompanyRole()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取公司角色用户
     */
    public static Observable<Operator> getCompanyUser(long companyId, long roleId) {
        // companyId comes before roleId and both are long, so the compiler cannot catch the two
        // being swapped.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getCompanyUser(companyId, roleId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 添加行程
     */
    public static Observable<String> addVisitOperatorRecord(long recordId, double latitude, double longitude, String address,
                                                            String province, String city, String district,
                                                            Long operatorId, String operatorType, String endDate, String endTime, String content) {
        // Forwards twelve values by position, with latitude before longitude. operatorId is the
        // only boxed value besides the Strings. The result goes through the no-data transformer.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .addVisitOperatorRecord(recordId, latitude, longitude, address, province, city, district,
                        operatorId, operatorType, endDate, endTime, content)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * 我的行程列表
     */
    public static Observable<VisitOperatorRecord> getMyOperatorRecord(int page, int pageSize, Long operatorId, Long companyId, Long customerId, String startDate, String endDate) {
        // Unlike getMyRecord, the second date parameter is endDate rather than searchDate. The
        // other parameters line up with it.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getMyOperatorRecord(page, pageSize, operatorId, companyId, customerId, startDate, endDate)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 他人行程列表
     */
    public static Observable<VisitOperatorRecord> getOtherOperatorRecord(int page, int pageSize, Long operatorId, Long companyId, Long customerId, String startDate, String endDate) {
        // Has the same signature as getMyOperatorRecord, and only the VisitRecordApi method
        // differs. Mixing the two up therefore compiles without error.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getOtherOperatorRecord(page, pageSize, operatorId, companyId, customerId, startDate, endDate)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * 获取陪访人列表
     */
    public static Observable<AgencyUser> getAaccompanyUserList(int page, int pageSize, String equalField, Long equalCompanyId, Integer equalStatus) {
        // equalField, equalCompanyId and equalStatus are passed through as filters. The two boxed
        // ones can be null.
        return HttpUtils.retrofitForSell().create(VisitRecordApi.class)
                .getAaccompanyUserList(page, pageSize, equalField, equalCompanyId, equalStatus)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }
}
