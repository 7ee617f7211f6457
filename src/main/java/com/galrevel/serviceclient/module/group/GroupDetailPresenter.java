package com.galrevel.serviceclient.module.group;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.GroupMemberInfo;
import com.galrevel.serviceclient.model.Order;
import com.galrevel.serviceclient.service.GroupService;
import com.galrevel.serviceclient.service.OrderService;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each request through the view's bindUntilDestroy transformer and hands the result to the
 * matching view callback.
 */
public class GroupDetailPresenter extends BasePresenter<GroupDetailContract.IGroupDetailView> implements GroupDetailContract.IGroupDetailPresenter {

    /**
     * Kept alongside the view given to the base class, and used for the compose and the callbacks
     * below.
     */
    private GroupDetailContract.IGroupDetailView mView;

    public GroupDetailPresenter(GroupDetailContract.IGroupDetailView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getOrderDetail(String id) {
        OrderService.getOrderDetail(id).compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<Order>(mView) {
                    @Override
                    protected void onSucceed(Order data) throws Exception {
                        mView.getOrderDetailSuccess(data);
                    }
                });
    }

    @Override
    public void updateGroupAnnouncement(String id, final String content) {
        GroupService.updateGroupAnnouncement(id, content).compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>() {
                    @Override
                    protected void onSucceed(String data) throws Exception {
                        // Sends back the announcement text that was submitted, not the response
                        // body.
                        mView.updateGroupAnnouncementSuccess(content);
                    }
                });
    }

    @Override
    public void findImGroupMember(String tid) {
        GroupService.findImGroupMember(tid).compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<GroupMemberInfo>>(mView) {
                    @Override
                    protected void onSucceed(List<GroupMemberInfo> data) throws Exception {
                        List<TeamMember> list = new ArrayList<>();
                        // Wraps each server record as a TeamMember carrying this group's tid, its
                        // account and its group nickname. An empty response gives an empty list,
                        // and updateTeamMember then leaves the members unchanged.
                        for (int i = 0; i < data.size(); i++) {
                            list.add(new GroupMemberInfo(tid, data.get(i).getAccount(), data.get(i).getTeamNick()));
                        }
                        // Follows the same path as the UIKit member fetch, so sorting and the
                        // five-member limit apply to both.
                        mView.updateTeamMember(list);
                    }
                });
    }
}
