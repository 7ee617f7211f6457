/*
 * Fetches behavior statistics, performance statistics and the configuration for the business
 * screen. getBehavior and getPerformance take the same three fields and differ only in path and
 * result type.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.Behavior;
import com.galrevel.serviceclient.model.Performance;
import com.galrevel.serviceclient.model.ProfessionalWordConfig;
import com.galrevel.serviceclient.model.ResponseDataBySell;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * timeType and year are primitives and always sent. variable is an Integer, so Retrofit omits it
 * when it is null. getConfig has no parameters and posts an empty body.
 */
public interface ProfessionalWordApi {

    /**
     *  行为系数统计
     */
    @FormUrlEncoded
    @POST("/api/myself/business/behavior.json")
    Observable<ResponseDataBySell<Behavior>> getBehavior(@Field("timeType") long timeType,
                                                         @Field("year") int year,
                                                         @Field("variable") Integer variable);
    /**
     *  业绩统计
     */
    @FormUrlEncoded
    @POST("/api/myself/business/performance.json")
    Observable<ResponseDataBySell<Performance>> getPerformance(@Field("timeType") long timeType,
                                                               @Field("year") int year,
                                                               @Field("variable") Integer variable);

    /**
     *  获取配置信息
     */
    @POST("/api/myself/business/getConfig.json")
    Observable<ResponseDataBySell<ProfessionalWordConfig>> getConfig();



}
