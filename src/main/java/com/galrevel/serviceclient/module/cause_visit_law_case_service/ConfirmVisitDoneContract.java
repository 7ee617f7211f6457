/*
 * Declares the callbacks between the confirm-visit screen and its presenter: a signature upload
 * whose resulting URL feeds the visit-done submission.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.IBaseView;

public interface ConfirmVisitDoneContract {

    interface IView extends IBaseView {
        void updateSignatureImageSucceed(String fileUrl);
        void visitDoneSucceed(String data);
    }

    interface IPresenter {
        void updateSignatureImage(String path);
        void visitDone(int serviceId, int isVisitPie, int isServiceGood, String clientSignUrl, String clientContent);
    }
}
