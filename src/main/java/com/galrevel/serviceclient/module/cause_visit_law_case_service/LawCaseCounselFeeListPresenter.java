/*
 * Requests one page of a case stage's counsel-fee charges and hands the list back to the view
 * together with the page number that was asked for. The request is tied to the view's lifetime
 * through bindUntilDestroy, and only the success path is overridden here.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.StageChargeList;
import com.galrevel.serviceclient.service.FaceToFaceService;

import java.util.ArrayList;

public class LawCaseCounselFeeListPresenter extends BasePresenter<LawCaseCounselFeeListContract.IView> implements LawCaseCounselFeeListContract.IPresenter {

    private LawCaseCounselFeeListContract.IView mView;

    public LawCaseCounselFeeListPresenter(LawCaseCounselFeeListContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getFeeList(int caseId, int stageId, int pageNo, int pageSize) {
        FaceToFaceService.getLawCaseCounselFee(caseId, stageId, pageNo, pageSize).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<StageChargeList>(mView) {
            @Override
            protected void onSucceed(StageChargeList grabResultList) {
                // A null response becomes an empty list, so the view always receives a non-null
                // list plus pageNo and can tell which page the result belongs to.
                mView.getFeeListSucceed(pageNo, grabResultList != null ? grabResultList.getStageChargeList() : new ArrayList<>());
            }

        });
    }
}
