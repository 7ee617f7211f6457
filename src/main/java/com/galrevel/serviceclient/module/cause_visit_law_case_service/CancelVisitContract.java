/*
 * Defines the success callback for a visit cancellation and the presenter call that takes service
 * id, ready flag and reason.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;

public interface CancelVisitContract {
    interface IView extends IBaseView {
        void cancelSucceed(String data);
    }

    interface IPresenter  {

        void cancel(int serviceId,int ready,String reason);
    }
}
