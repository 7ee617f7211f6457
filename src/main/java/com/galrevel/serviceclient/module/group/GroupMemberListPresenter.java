/*
 * Connects the member grid to GroupService. One call deletes a member and reports the removed
 * account; the other loads the group's members and reshapes them into TeamMember objects. Both
 * requests are bound to the view through bindUntilDestroy and reach it only on success.
 */
package com.galrevel.serviceclient.module.group;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.GroupMemberInfo;
import com.galrevel.serviceclient.service.GroupService;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListPresenter extends BasePresenter<GroupMemberListContract.IGroupMemberListView> implements GroupMemberListContract.IGroupMemberListPresenter {

    private GroupMemberListContract.IGroupMemberListView mView;

    public GroupMemberListPresenter(GroupMemberListContract.IGroupMemberListView view) {
        super(view);

        mView = view;
    }

    @Override
    public void deleteMember(String tid, String accid) {
        GroupService.deleteGroupMember(tid, accid)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<Object>() {
                    @Override
                    protected void onSucceed(Object o) throws Exception {
                        // The account passed in is captured so the view can remove the matching
                        // tile; the response object is ignored.
                        mView.deleteMemberSuccess(accid);
                    }
                });
    }

    @Override
    public void findImGroupMember(String tid) {
        GroupService.findImGroupMember(tid)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<GroupMemberInfo>>(mView) {
                    @Override
                    protected void onSucceed(List<GroupMemberInfo> list) throws Exception {
                        List<TeamMember> data = new ArrayList<>();
                        // Each entry is rebuilt with the requested tid, the account and the team
                        // nick. An empty server list gives an empty data list, which the view
                        // ignores.
                        for (int i = 0; i < list.size(); i++) {
                            data.add(new GroupMemberInfo(tid, list.get(i).getAccount(), list.get(i).getTeamNick()));
                        }
                        mView.updateTeamMember(data);
                    }
                });
    }
}
