/*
 * Fetches one law case's detail from FaceToFaceService and passes the inner case bean to the view.
 * The request is bound to the view's lifetime through bindUntilDestroy, and only the success path
 * is overridden here.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.LawCaseDetail;
import com.galrevel.serviceclient.service.FaceToFaceService;

public class LawCaseDetailPresenter extends BasePresenter<LawCaseDetailContract.IView> implements LawCaseDetailContract.IPresenter {

    private LawCaseDetailContract.IView mView;

    public LawCaseDetailPresenter(LawCaseDetailContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getLawCaseDetail(int caseId) {
        FaceToFaceService.getLawCaseDetail(caseId).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<LawCaseDetail>(mView) {
            @Override
            protected void onSucceed(LawCaseDetail grabResultList) {
                // A null response is passed on as a null bean, which getLawCaseDetailSucceed
                // ignores; otherwise only the inner case-law detail is passed on.
                mView.getLawCaseDetailSucceed(grabResultList != null ? grabResultList.getCaseLawDetail() : null);
            }

        });
    }
}
