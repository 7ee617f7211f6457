/*
 * Runs the submit and load requests for the case-info screen, each bound to the view's lifetime. A
 * successful submit broadcasts a REFRESH_LAW_CASE notice with the case id and then hands the
 * response to the view. A successful load unwraps the case bean from the response before passing
 * it on.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.LawCaseInfo;
import com.galrevel.serviceclient.service.FaceToFaceService;

public class InputToLawCaseInfoPresenter extends BasePresenter<InputToLawCaseInfoContract.IView>
        implements InputToLawCaseInfoContract.IPresenter {

    private InputToLawCaseInfoContract.IView mView;

    public InputToLawCaseInfoPresenter(InputToLawCaseInfoContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void posInfo(LawCaseInfo.CaseLawInfoBean info) {
        FaceToFaceService
                .postCaseInfo(info)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String response) {
                        // The notice goes out before the view callback, so registered screens are
                        // told to refresh by the time the view reacts.
                        NoticeManager.sendNotice("REFRESH_LAW_CASE", info.getCaseLawId());
                        mView.postInfoSucceed(response);
                    }
                });
    }

    @Override
    public void getLawCaseInfo(int caseId) {
        FaceToFaceService
                .getLawCaseInfo(caseId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<LawCaseInfo>(mView) {
                    @Override
                    protected void onSucceed(LawCaseInfo response) {
                        // The view receives only the inner case bean, not the whole response.
                        mView.getLawCaseInfoSucceed(response.getCaseLawInfo());
                    }
                });
    }
}
