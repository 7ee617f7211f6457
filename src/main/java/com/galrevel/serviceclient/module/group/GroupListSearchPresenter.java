/*
 * Fetches groups through GroupService for a keyword and type. Successful results go to the view,
 * tagged with the keyword the request used.
 */
package com.galrevel.serviceclient.module.group;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.Group;
import com.galrevel.serviceclient.service.GroupService;

import java.util.List;

public class GroupListSearchPresenter extends BasePresenter<GroupListSearchContract.IGroupListSearchView> implements GroupListSearchContract.IGroupListSearchPresenter{

    private GroupListSearchContract.IGroupListSearchView mView;

    public GroupListSearchPresenter(GroupListSearchContract.IGroupListSearchView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getGrouplist(final String keyword, int type) {
        // A negative type, such as the -1 default used by the activities, is sent as null; 1 or 2
        // is passed as is. The request runs through the view's bindUntilDestroy transformer, and
        // this class forwards only successes to the view.
        GroupService.getGrouplist(keyword, type < 0 ? null : type)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<Group>>() {
                    @Override
                    protected void onSucceed(List<Group> result) throws Exception {
                        mView.getGrouplistSuccess(keyword, result);
                    }
                });
    }

}
