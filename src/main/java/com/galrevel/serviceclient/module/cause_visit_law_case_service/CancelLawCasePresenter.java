/*
 * Sends the cancel-or-stop request through FaceToFaceService. On success it broadcasts a refresh
 * notice and passes the server's message to the view.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.service.FaceToFaceService;

public class CancelLawCasePresenter extends BasePresenter<CancelLawCaseContract.IView> implements CancelLawCaseContract.IPresenter {


    private CancelLawCaseContract.IView mView;

    public CancelLawCasePresenter(CancelLawCaseContract.IView view) {
        super(view);
        this.mView = view;
    }


    @Override
    public void cancelOrStopLawCase(int type,int caseId,String reason) {
        // The view's bindUntilDestroy transformer is applied before subscribing.
        // BaseHttpObserverBySell takes the view and calls onSucceed with the result.
        FaceToFaceService.cancelOrStopLawCase(type,caseId,reason).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<String>(mView) {
            @Override
            protected void onSucceed(String data) {
                // REFRESH_LAW_CASE carries the case id and is sent before the view shows the
                // message and closes.
                NoticeManager.sendNotice("REFRESH_LAW_CASE",caseId);
                CancelLawCasePresenter.this.mView.cancelOrStopLawCaseSucceed(data);
            }
        });

    }
}
