/*
 * Exposes two account calls for the current user over a fresh SellUserManagementApi proxy on the
 * retrofitForSell() client. Each call passes through RxHelper.ioMainThread() and then a BySell
 * response transformer.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.SellUserManagementApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.SellUserInfo;

import io.reactivex.Observable;

public class SellUserManagementService {

    /**
     * The private constructor keeps the class static-only.
     */
    private SellUserManagementService() {}

    public static Observable<SellUserInfo> getUserInfo() {
        return HttpUtils.retrofitForSell().create(SellUserManagementApi.class).getUserInfo()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * The five profile fields are forwarded by position. The no-data transformer yields a String
     * instead of an updated SellUserInfo.
     */
    public static Observable<String> modifyUserInfo(String username, String url, String phone, String email,
                                                  String company) {
        return HttpUtils.retrofitForSell().create(SellUserManagementApi.class)
                .modifyUserInfo(username, url, phone, email, company)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }
}
