package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.Contact;
import com.galrevel.serviceclient.model.ContactGroup;
import com.galrevel.serviceclient.model.ResponseData;
import com.galrevel.serviceclient.model.ResponseNoData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 类的介绍：联系人相关
 */
public interface ContactApi {

    /**
     * 获取IM同事组列表
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imUser/v1/serviceImFriendListGroup")
    Observable<ResponseData<List<ContactGroup>>> getContactColleagueGroupList(@Field("keyWords") String keyWords);

    /**
     * 获取IM同事列表
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imUser/v1/serviceImFriendList")
    Observable<ResponseData<List<Contact>>> getContactColleagueList(@Field("keyWords") String keyWords);

    /**
     * 获取IM客户列表
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imUser/v1/clientImFriendList")
    Observable<ResponseData<List<Contact>>> getContactCustomList(@Field("keyWords") String keyWords);

    /**
     * 获取IM联系人详情
     * 参数：accid
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imUser/v1/imUserInfo")
    Observable<ResponseData<Contact>> getContactDetail(@Field("accid") String accid);

    /**
     * 添加好友
     * 参数：accid
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imFriend/v1/addFriend")
    Observable<ResponseNoData> addFriend(@Field("fAccid") String accid);

    /**
     * 删除好友
     * 参数：accid
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imFriend/v1/delFriend")
    Observable<ResponseNoData> delFriend(@Field("fAccid") String accid);
}
