/*
 * Sends group-related requests through GroupApi on the general Retrofit client from HttpUtils, not
 * the sell client. Each static method builds a GroupApi proxy and forwards its arguments. It then
 * composes RxHelper.ioMainThread(), followed by ResponseTransformer for list results or
 * ResponseNoDataTransformer for String results. deleteGroupMember is the one method that reshapes
 * its input before sending it. No state is held, so the calls do not depend on each other.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.GroupApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseNoDataTransformer;
import com.galrevel.serviceclient.http.ResponseTransformer;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.BacklogSession;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.model.GroupMemberInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GroupService {

    /**
     * The private constructor stops instantiation; all access goes through the static methods.
     */
    private GroupService() {
    }

    /**
     * 获取群列表
     *
     * @param id
     * @param gtype
     * @return
     */
    public static Observable<List<Group>> getGrouplist(String id, Integer gtype) {
        // gtype is boxed, so null can be passed for it; id is forwarded as given.
        return HttpUtils.retrofit().create(GroupApi.class)
                .getGrouplist(id, gtype)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * 拉用户入群或默认群
     *
     * @param phone
     * @param gmember
     * @param gowner
     * @param id
     * @param gtype
     * @param type
     * @return
     */
    public static Observable<String> addGroupMember(String phone, String gmember, String gowner, String id, Integer gtype, Integer type) {
        // The six values are forwarded in this exact order; gtype and type are boxed Integers that
        // may be null, and the four Strings are not checked.
        return HttpUtils.retrofit().create(GroupApi.class)
                .addGroupMember(phone, gmember, gowner, id, gtype, type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    /**
     * 踢人
     *
     * @param id
     * @param users
     * @return
     */
    public static Observable<String> deleteGroupMember(String id, String users) {
        // The API takes a list, but this method accepts a single String and wraps it, so each call
        // sends a one-element list. A null users gives a list holding one null element, not an
        // empty list.
        List<String> userList = new ArrayList<>();
        userList.add(users);
        return HttpUtils.retrofit().create(GroupApi.class)
                .deleteGroupMember(id, userList)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    /**
     * 增加或更新公告
     *
     * @param id
     * @param gnotice
     * @return
     */
    public static Observable<String> updateGroupAnnouncement(String id, String gnotice) {
        return HttpUtils.retrofit().create(GroupApi.class)
                .updateGroupAnnouncement(id, gnotice)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }

    /**
     * 查看群成员
     *
     * @param id
     * @return
     */
    public static Observable<List<GroupMemberInfo>> findImGroupMember(String id) {
        // findImGroupMember and findImGroupSale take the same id and emit the same
        // List<GroupMemberInfo> type; only the endpoint differs.
        return HttpUtils.retrofit().create(GroupApi.class)
                .findImGroupMember(id)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * 查看销售人
     *
     * @param id
     * @return
     */
    public static Observable<List<GroupMemberInfo>> findImGroupSale(String id) {
        return HttpUtils.retrofit().create(GroupApi.class)
                .findImGroupSale(id)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * 拉取工作计划
     *
     * @param id
     * @return
     */
    public static Observable<List<BacklogSession>> getImPlanWorkList(String id) {
        return HttpUtils.retrofit().create(GroupApi.class)
                .getImPlanWorkList(id)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    /**
     * 设置工作计划
     *
     * @return
     */
    public static Observable<String> setImPlanWork(String id, String imgrouppleader, String phone, int type) {
        // type is a primitive int and must be supplied; id, imgrouppleader and phone are passed to
        // the API unchanged.
        return HttpUtils.retrofit().create(GroupApi.class)
                .setImPlanWork(id, imgrouppleader, phone, type)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseNoDataTransformer.transform());
    }
}
