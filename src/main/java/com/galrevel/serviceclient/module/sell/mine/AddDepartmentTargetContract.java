/*
 * Defines the two sides of the target-setting screen: the requests the presenter can start, and
 * the callbacks through which the view receives each successful result.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.model.DepartmentTargetConfig;
import com.galrevel.serviceclient.model.HasSavedList;
import com.galrevel.serviceclient.model.SubOrgList;

public interface AddDepartmentTargetContract {

    interface IPresenter{
        void getConfig();
        void add(AddDepartmentTargetEntity entity);
        void getSubOrgList();

        /**
         * Variable is null when the type is yearly and no month or quarter applies.
         */
        void getHasSavedList(int type, int year, Integer variable);
    }

    interface IView extends IBaseView{
        void getConfigSucceed(DepartmentTargetConfig config);
        void addSuccess();
        void getSubOrgListSuccess(SubOrgList subOrgList);

        /**
         * Receives the targets already saved for the requested period, which the view uses to
         * filter out organisations.
         */
        void getHasSavedListSuccess(HasSavedList hasSavedList);
    }
}
