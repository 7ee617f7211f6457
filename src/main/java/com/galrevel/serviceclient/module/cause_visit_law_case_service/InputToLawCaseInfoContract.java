/*
 * Declares what the fill-in activity and its presenter call on each other: the presenter loads a
 * case by id and posts the edited record, and the view receives the loaded record and the post
 * message.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.LawCaseInfo;

public interface InputToLawCaseInfoContract {
    interface IView extends IBaseView {

        void postInfoSucceed(String msg);

        void getLawCaseInfoSucceed(LawCaseInfo.CaseLawInfoBean data);
    }

    interface IPresenter {

        void posInfo(LawCaseInfo.CaseLawInfoBean infoBean);

        void getLawCaseInfo(int caseLawId);
    }
}
