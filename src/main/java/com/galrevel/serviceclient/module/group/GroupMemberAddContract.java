/*
 * Contract for the add-member screen: the presenter submits one member to a group, and the view
 * hears only of success.
 */
package com.galrevel.serviceclient.module.group;

import com.galrevel.serviceclient.base.IBaseView;

public interface GroupMemberAddContract {
    interface IGroupMemberAddPresenter {
        void addMember(String tid, String account, String realName, String nickName, Integer pic, Integer allowChat);
    }

    interface IGroupMemberAddView extends IBaseView {
        void addMemberSuccess();
    }
}
