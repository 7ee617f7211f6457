/*
 * Defines the calls between the department target list screen and its presenter: the presenter
 * loads pages and modifies or deletes targets, and the view is told of each success.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.ModifyDepartmentTargetEntity;
import com.galrevel.serviceclient.model.DepartmentTargetGroup;

public interface DepartmentTargetListContract {
    interface IView extends IBaseView {
        /**
         * pageNo echoes the requested page so the view can tell a first page, which replaces the
         * list, from later pages, which append.
         */
        void getListSucceed(int pageNo, DepartmentTargetGroup list);

        void modifySuccess();

        void deleteSuccess();
    }

    interface IPresenter {
        void getList(int pageNo, int pageSize);

        void modify(ModifyDepartmentTargetEntity entity);

        void delete(long id);
    }
}
