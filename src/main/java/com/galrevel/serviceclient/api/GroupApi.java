/*
 * Calls for the IM group screens: adding and removing members, listing groups, looking up members,
 * editing the announcement, and reading or setting to-do items for an account. Every method is a
 * form-encoded POST under /zdzLawyerApi and returns a cold Observable that sends the request when
 * subscribed. Queries come back as ResponseData wrapping a List, and actions as ResponseNoData.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.BacklogSession;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.model.GroupMemberInfo;
import com.galrevel.serviceclient.model.ResponseData;
import com.galrevel.serviceclient.model.ResponseNoData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * deleteGroupMember passes a List for accids, and Retrofit writes one accids pair per element: two
 * ids give accids=a&accids=b, and an empty list sends no accids field at all. Null String or
 * Integer arguments, such as keyWords, isExpire, identity or isRemind, are dropped from the form
 * rather than sent empty. setImPlanWork's status is a primitive, so it is always sent.
 */
public interface GroupApi {

    /**
     * IM 群组-添加群成员
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imGroup/v1/addMember")
    Observable<ResponseNoData> addGroupMember(@Field("tid") String tid,
                                              @Field("name") String name,
                                              @Field("phone") String phone,
                                              @Field("email") String email,
                                              @Field("identity") Integer identity,
                                              @Field("isRemind") Integer isRemind);


    /**
     * IM群组-删除群成员（可批量）
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imGroup/v1/delMember")
    Observable<ResponseNoData> deleteGroupMember(@Field("tid") String tid,
                                                 @Field("accids") List<String> accids);

    /**
     * IM群组-群列表
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imGroup/v1/imGroupList")
    Observable<ResponseData<List<Group>>> getGrouplist(@Field("keyWords") String keyWords,
                                                       @Field("isExpire") Integer isExpire);

    /**
     * IM群组-查询群成员
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imGroup/v1/findImGroupMember")
    Observable<ResponseData<List<GroupMemberInfo>>> findImGroupMember(@Field("tid") String tid);

    /**
     * IM群组-查询分销群负责人
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imGroup/v1/findImGroupSale")
    Observable<ResponseData<List<GroupMemberInfo>>> findImGroupSale(@Field("tid") String tid);

    /**
     * IM群公告-修改群公告
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imGroup/v1/updateGroupAnnouncement")
    Observable<ResponseNoData> updateGroupAnnouncement(@Field("tid") String tid,
                                                       @Field("announcement") String announcement);

    /**
     * 查询待办事宜
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imPlanWork/v1/getImPlanWorkList")
    Observable<ResponseData<List<BacklogSession>>> getImPlanWorkList(@Field("myAccid") String myAccid);

    /**
     * 设置待办事宜（完成，置顶）
     *
     * @param status 0取消 1完成 2取消待办模块 3置顶
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/imPlanWork/v1/setImPlanWork")
    Observable<ResponseNoData> setImPlanWork(@Field("myAccid") String myAccid,
                                             @Field("toAccount") String toAccount,
                                             @Field("scene") String scene,
                                             @Field("status") int status);
}
