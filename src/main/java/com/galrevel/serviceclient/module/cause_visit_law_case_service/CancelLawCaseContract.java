/*
 * Pairs the view callback for a successful cancel or stop with the presenter call that sends type,
 * case id and reason.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;

public interface CancelLawCaseContract {
    interface IView extends IBaseView {
        void cancelOrStopLawCaseSucceed(String data);
    }

    interface IPresenter  {

        void cancelOrStopLawCase(int type,int caseId,String reason );
    }
}
