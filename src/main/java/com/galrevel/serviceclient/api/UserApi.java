/*
 * Declares the Retrofit calls for the signed-in user: login and logout, password change,
 * phone-based password reset, user detail, permission config, and the on/off switches, which are
 * read by a codes string and set one code at a time. Calls under /api/user return the BySell
 * response wrappers, while those under /zdzLawyerApi return ResponseData or ResponseNoData, so
 * callers handle two wrapper families. Each call returns an Observable that the caller subscribes
 * to.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.ResponseData;
import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.ResponseNoData;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;
import com.galrevel.serviceclient.model.UserInfo;
import com.galrevel.serviceclient.model.UserPermissions;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * login sends its phoneType argument under the form name modelStr, so the wire name differs from
 * the Java name. All three reset calls take the phone number. checkCode sends the verification
 * code as code, while resetPassword sends it as authCode. getSettingInfo yields a map from each
 * switch code to an integer value.
 */
public interface UserApi {

    /**
     * 获取跳转开关设置项
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/applicationSwitch/v1/findSwitchByCodes")
    Observable<ResponseData<Map<String, Integer>>> getSettingInfo(@Field("codes") String codes);


    /**
     * 修改跳转开关设置项
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/applicationSwitch/v1/setSwitch")
    Observable<ResponseNoData> changeSettingInfo(@Field("code") String code, @Field("isSwitch") String isSwitch);

    /**
     * 登陆接口
     */
    @FormUrlEncoded
    @POST("/api/user/login.json")
    Observable<ResponseDataBySell<UserInfo>> login(@Field("name") String name, @Field("pwd") String pwd, @Field("modelStr") String phoneType, @Field("appVersion") String appVersion);

    /**
     * 登出接口
     */
    @POST("/api/user/logout.json")
    Observable<ResponseNoDataBySell> logout();

    /**
     * 获取用户详情
     */
    @POST("/zdzLawyerApi/user/v1/userInfo")
    Observable<ResponseData<UserInfo>> getUserInfo();

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("/api/user/updatePwd.json")
    Observable<ResponseNoDataBySell> updatePsw(@Field("oriPwd") String oriPwd, @Field("newPwd") String newPwd, @Field("cfiPwd") String cfiPwd);

    //首先获取手机验证码
    @FormUrlEncoded
    @POST("/api/user/retrievePwd/sendAuthCode.json")
    Observable<ResponseNoDataBySell> getPhoneCode(@Field("phone") String phone);

    //校验验证码
    @FormUrlEncoded
    @POST("/api/user/retrievePwd/checkCode.json")
    Observable<ResponseNoDataBySell> checkCode(@Field("phone") String phone, @Field("code") String code);

    //设置新密码
    @FormUrlEncoded
    @POST("/api/user/retrievePwd/reset.json")
    Observable<ResponseNoDataBySell> resetPassword(@Field("phone") String phone, @Field("authCode") String authCode, @Field("newPwd") String newPwd, @Field("cfiPwd") String cfiPwd);

    /**
     * 获取权限配置
     */
    @POST("/api/user/getPermissions.json")
    Observable<ResponseDataBySell<UserPermissions>> getPermissionConfig();
}
