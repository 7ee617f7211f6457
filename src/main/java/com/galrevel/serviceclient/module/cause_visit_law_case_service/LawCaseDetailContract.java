/*
 * Pairs the detail screen's callback with its presenter request: getLawCaseDetail(caseId) ends in
 * getLawCaseDetailSucceed with the case bean, which may be null.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.LawCaseDetail;

public interface LawCaseDetailContract {

    interface IView extends IBaseView {
        void getLawCaseDetailSucceed(LawCaseDetail.CaseLawDetailBean case_law_detail);
    }

    interface IPresenter {
        void getLawCaseDetail(int caseId);
    }
}
