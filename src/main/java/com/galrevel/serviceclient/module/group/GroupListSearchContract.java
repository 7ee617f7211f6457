/*
 * Defines both sides of the group search. The presenter takes a keyword and a type. The view
 * receives the result list along with the keyword that produced it, so it can tell which request a
 * list answers.
 */
package com.galrevel.serviceclient.module.group;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Group;

import java.util.List;

public interface GroupListSearchContract {
    interface IGroupListSearchPresenter {
        void getGrouplist(String keyword, int type);
    }

    interface IGroupListSearchView extends IBaseView {
        void getGrouplistSuccess(String keyword, List<Group> contactSearchVoList);
    }
}
