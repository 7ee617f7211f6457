/*
 * Loads one group's saler list from GroupService and hands the server's GroupMemberInfo list to
 * the view unchanged, with no reshaping.
 */
package com.galrevel.serviceclient.module.group;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.GroupMemberInfo;
import com.galrevel.serviceclient.service.GroupService;

import java.util.List;

public class GroupSalerListPresenter extends BasePresenter<GroupSalerListContract.IGroupSalerListView> implements GroupSalerListContract.IGroupSalerListPresenter {

    private GroupSalerListContract.IGroupSalerListView mView;

    public GroupSalerListPresenter(GroupSalerListContract.IGroupSalerListView view) {
        super(view);

        mView = view;
    }

    @Override
    public void findImGroupSale(String tid) {
        GroupService.findImGroupSale(tid)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<GroupMemberInfo>>(mView) {
                    @Override
                    protected void onSucceed(List<GroupMemberInfo> list) throws Exception {
                        mView.updateTeamSaler(list);
                    }
                });
    }
}
