/*
 * Sends one add-member request through GroupService. When the server answers with success, it
 * calls the view's addMemberSuccess and does not read the response body.
 */
package com.galrevel.serviceclient.module.group;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.service.GroupService;

public class GroupMemberAddPresenter extends BasePresenter<GroupMemberAddContract.IGroupMemberAddView> implements GroupMemberAddContract.IGroupMemberAddPresenter {

    private GroupMemberAddContract.IGroupMemberAddView mView;

    public GroupMemberAddPresenter(GroupMemberAddContract.IGroupMemberAddView view) {
        super(view);

        mView = view;
    }

    @Override
    public void addMember(String tid, String account, String realName, String nickName, Integer pic, Integer allowChat) {
        // All six arguments are passed through unchanged. The request is composed with the view's
        // bindUntilDestroy transformer, so the subscription follows the view's lifetime.
        GroupService.addGroupMember(tid, account, realName, nickName, pic, allowChat)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<String>() {
                    @Override
                    protected void onSucceed(String json) throws Exception {
                        mView.addMemberSuccess();
                    }
                });
    }
}
