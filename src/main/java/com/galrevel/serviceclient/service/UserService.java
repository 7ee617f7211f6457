/*
 * Collects login, account and setting calls over UserApi, split across the two HTTP clients.
 * Login, password change, permission config, logout and the phone-code calls use retrofitForSell()
 * with the BySell transformers. getUserInfo, changeSettingInfo and getSettingInfo use retrofit()
 * with the plain transformers. Each method creates a new UserApi proxy, composes
 * RxHelper.ioMainThread(), and then applies the transformer that matches its client.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.UserApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformer;
import com.galrevel.serviceclient.http.ResponseNoDataTransformerBySell;
import com.galrevel.serviceclient.http.ResponseTransformer;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.UserInfo;
import com.galrevel.serviceclient.model.UserPermissions;
import com.galrevel.serviceclient.utils.AppUtils;
import com.galrevel.serviceclient.utils.SystemUtil;

import io.reactivex.Observable;

import java.util.Map;

public class UserService {

    private UserService() {
    }

    /**
     * Besides the credentials, sends a device description built from SystemUtil: the label 型号: and
     * the model, a comma, then the label 系统: and the system version. For example, model "X1" on
     * version "10" gives "型号:X1,系统:10". The app's version name from AppUtils is sent as the fourth
     * argument.
     */
    public static Observable<UserInfo> login(String username, String password) {
        return HttpUtils.retrofitForSell().create(UserApi.class)
                .login(username, password,
                        "型号:" + SystemUtil.getSystemModel() + ",系统:" + SystemUtil.getSystemVersion(),
                        AppUtils.getVersionName())
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    /**
     * Returns UserInfo like login does, but through retrofit() and ResponseTransformer rather than
     * the Sell client.
     */
    public static Observable<UserInfo> getUserInfo() {
        return HttpUtils.retrofit().create(UserApi.class).getUserInfo()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * The three password strings are forwarded by position, and password and confirmpassword are
     * not compared here.
     */
    public static Observable<String> updatePsw(String repassword, String password, String confirmpassword) {
        return HttpUtils.retrofitForSell().create(UserApi.class).updatePsw(repassword, password, confirmpassword)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<UserPermissions> getPermissionConfig() {
        return HttpUtils.retrofitForSell().create(UserApi.class).getPermissionConfig()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }

    public static Observable<String> changeSettingInfo(String type, String value) {
        return HttpUtils.retrofit().create(UserApi.class).changeSettingInfo(type, value)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    public static Observable<String> logout() {
        return HttpUtils.retrofitForSell().create(UserApi.class).logout()
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * The String-to-Integer map comes straight from the response data; no key is checked or
     * defaulted here.
     */
    public static Observable<Map<String, Integer>> getSettingInfo(String type) {
        return HttpUtils.retrofit().create(UserApi.class).getSettingInfo(type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    public static Observable<String> getPhoneCode(String tel) {
        return HttpUtils.retrofitForSell().create(UserApi.class).getPhoneCode(tel)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    /**
     * tel and code are passed as given. No value is kept between getPhoneCode, checkCode and
     * resetPassword, so the caller supplies tel to each one.
     */
    public static Observable<String> checkCode(String tel, String code) {
        return HttpUtils.retrofitForSell().create(UserApi.class).checkCode(tel, code)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

    public static Observable<String> resetPassword(String tel, String code, String password, String repassword) {
        return HttpUtils.retrofitForSell().create(UserApi.class).resetPassword(tel, code, password, repassword)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformerBySell.transform());
    }

}
