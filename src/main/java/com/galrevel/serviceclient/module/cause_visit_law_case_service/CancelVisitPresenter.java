/*
 * Posts the visit cancellation through FaceToFaceService with the view's bindUntilDestroy
 * transformer. On success it notifies listeners and then the view.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.service.FaceToFaceService;

public class CancelVisitPresenter extends BasePresenter<CancelVisitContract.IView> implements CancelVisitContract.IPresenter {


    /**
     * mView holds the same view that is passed to super; the observer reaches cancelSucceed
     * through this field.
     */
    private CancelVisitContract.IView mView;

    public CancelVisitPresenter(CancelVisitContract.IView view) {
        super(view);
        this.mView = view;
    }


    @Override
    public void cancel(int serviceId,int ready,String reason) {
        // ready is passed on unchanged: the activity sends 1 when its first radio button is
        // checked and 0 otherwise.
        FaceToFaceService.cancelVisit(serviceId,ready,reason).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<String>(mView) {
            @Override
            protected void onSucceed(String data) {
                // Broadcasts REFRESH_VISIT with the service id before telling the view, which then
                // closes the page.
                NoticeManager.sendNotice("REFRESH_VISIT",serviceId);
                CancelVisitPresenter.this.mView.cancelSucceed(data);
            }
        });

    }
}
