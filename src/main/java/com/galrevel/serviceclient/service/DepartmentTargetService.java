/*
 * Wraps the department-target endpoints of DepartmentTargetApi as static calls, each returning an
 * RxJava Observable built on the sell Retrofit client from HttpUtils. Every method creates a fresh
 * API proxy, passes its arguments to one endpoint unchanged, then applies RxHelper.ioMainThread()
 * and after that a response transformer. Calls that return a model (list, config, sub-organisation
 * list, saved list) go through ResponseTransformerBySell. Calls that return a String (add, modify,
 * delete) go through ResponseNoDataTransformerBySell. The class keeps no state, so the calls may
 * be made in any order.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.DepartmentTargetApi;
import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.entity.ModifyDepartmentTargetEntity;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.DepartmentTargetConfig;
import com.galrevel.serviceclient.model.DepartmentTargetGroup;
import com.galrevel.serviceclient.model.HasSavedList;
import com.galrevel.serviceclient.model.SubOrgList;

import io.reactivex.Observable;

/**
 * There is no private constructor, unlike GroupService and OrderService, so this class can be
 * instantiated even though every member is static.
 */
public class DepartmentTargetService {

    /**
     * Retrofit sends nothing until the returned Observable is subscribed, and each subscription
     * issues its own request; pageIndex and pageSize reach the API without any range check.
     */
    public static Observable<DepartmentTargetGroup> getList(int pageIndex, int pageSize) {
        return HttpUtils.retrofitForSell().create(
                DepartmentTargetApi.class)
                .getList(pageIndex, pageSize)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<String> modify(ModifyDepartmentTargetEntity modifyDepartmentTargetEntity) {
        return HttpUtils.retrofitForSell().create(
                DepartmentTargetApi.class)
                .modify(modifyDepartmentTargetEntity)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<String> delete(long id) {
        return HttpUtils.retrofitForSell().create(
                DepartmentTargetApi.class)
                .delete(id)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<DepartmentTargetConfig> getConfig() {
        return HttpUtils.retrofitForSell().create(
                DepartmentTargetApi.class)
                .getConfig()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<SubOrgList> getSubOrgList() {
        return HttpUtils.retrofitForSell().create(
                DepartmentTargetApi.class)
                .getSubOrgList()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * checkTargetType is a boxed Integer, so callers may pass null, while departmentId and
     * targetPeriodId are primitives that must always be supplied.
     */
    public static Observable<HasSavedList> getHasSavedList(int departmentId, int targetPeriodId,
                                                           Integer checkTargetType) {
        return HttpUtils.retrofitForSell().create(
                DepartmentTargetApi.class)
                .getHasSavedList(departmentId, targetPeriodId, checkTargetType)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<String> add(AddDepartmentTargetEntity addDepartmentTargetEntity) {
        return HttpUtils.retrofitForSell().create(
                DepartmentTargetApi.class)
                .add(addDepartmentTargetEntity)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }
}
