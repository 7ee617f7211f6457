/*
 * Contract for the saler grid: the presenter loads the list for a group id, and the view replaces
 * its tiles with the result.
 */
package com.galrevel.serviceclient.module.group;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.GroupMemberInfo;

import java.util.List;

public interface GroupSalerListContract {
    interface IGroupSalerListPresenter {
        void findImGroupSale(String tid);
    }

    interface IGroupSalerListView extends IBaseView {
        void updateTeamSaler(List<GroupMemberInfo> list);
    }
}
