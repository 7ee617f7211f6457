package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.Company;
import com.galrevel.serviceclient.model.ResponseData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 类的介绍：公司信息相关
 */
public interface CompanyApi {
    /**
     * 获取公司信息
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/client/v1/clientInfo")
    Observable<ResponseData<Company>> getCompanyInfo(@Field("tid") String tid);
}
