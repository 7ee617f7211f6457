/*
 * Pairs the requests the group detail presenter serves with the callbacks its view gets back for
 * the order, the announcement and the member list.
 */
package com.galrevel.serviceclient.module.group;

import com.netease.nimlib.sdk.team.model.TeamMember;
import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Order;

import java.util.List;

public interface GroupDetailContract {

    interface IGroupDetailPresenter {

        void getOrderDetail(String id);

        void updateGroupAnnouncement(final String id, final String content);

        void findImGroupMember(String tid);
    }

    interface IGroupDetailView extends IBaseView {

        void getOrderDetailSuccess(Order order);

        void updateGroupAnnouncementSuccess(String param);

        void updateTeamMember(List<TeamMember> result);

    }
}
