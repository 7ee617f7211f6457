/*
 * Contract for the group member grid: the presenter deletes a member or loads the member list from
 * the server, and the view receives each result.
 */
package com.galrevel.serviceclient.module.group;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.galrevel.serviceclient.base.IBaseView;

import java.util.List;

public interface GroupMemberListContract {
    interface IGroupMemberListPresenter {
        void deleteMember(String tid, String account);

        void findImGroupMember(String tid);
    }

    interface IGroupMemberListView extends IBaseView {
        void deleteMemberSuccess(String account);

        void updateTeamMember(List<TeamMember> data);
    }
}
