/*
 * Pairs the view and presenter of the to-do session list: the presenter fetches or changes to-do
 * entries and reports each success back to the view.
 */
package com.galrevel.serviceclient.module.session;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.BacklogSession;

import java.util.List;

public interface BacklogSessionContract {
    interface IView extends IBaseView {
        void getImPlanWorkListSucceed(List<BacklogSession> list);
        void setImPlanWorkSucceed(int type);
    }
    interface IPresenter {
        void getImPlanWorkList();
        /**
         * The shown presenter passes executionOperate through as a status, which the shown view
         * reads as 0 for remove and anything else for add.
         */
        void setImPlanWork(String account, String scene, int executionOperate);
    }
}
