/*
 * Reads a sales user's profile through a parameterless POST and updates it with a form of five
 * string fields, each call returning a cold Observable.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.ResponseDataBySell;
import com.galrevel.serviceclient.model.ResponseNoDataBySell;
import com.galrevel.serviceclient.model.SellUserInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SellUserManagementApi {

    /**
     *  销售用户信息
     */
    @POST("/api/user/getUserInfo.json")
    Observable<ResponseDataBySell<SellUserInfo>> getUserInfo();

    /**
     *  修改用户信息
     */
    @FormUrlEncoded
    @POST("/api/user/update.json")
    Observable<ResponseNoDataBySell> modifyUserInfo(@Field("imageUrl") String imageUrl,
                                                    @Field("nickName") String nickName,
                                                    @Field("email") String email,
                                                    @Field("phone") String phone,
                                                    @Field("remark") String remark);

}
