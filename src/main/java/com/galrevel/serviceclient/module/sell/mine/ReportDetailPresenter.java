/*
 * Fetches one report detail by id through ReportService and hands a successful result to the view.
 * The request stream passes through the view's bindUntilDestroy transformer before subscribing.
 * Outcomes other than success go to BaseHttpObserverBySell, which is given the view.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.ReportDetail;
import com.galrevel.serviceclient.service.ReportService;

public class ReportDetailPresenter extends BasePresenter<ReportDetailContract.IView> implements ReportDetailContract.IPresenter{
    /**
     * Same view as passed to the base class, kept typed for the success callback.
     */
    private ReportDetailContract.IView mView;

    public ReportDetailPresenter(ReportDetailContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getReportDetail(long id) {
        // The lifecycle transformer is applied before subscribe so it governs the whole request.
        ReportService.getReportDetail(id)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ReportDetail>(mView) {
                    @Override
                    protected void onSucceed(ReportDetail reportDetail) throws Exception {
                        mView.getReportDetailSucceed(reportDetail);
                    }
                });
    }
}
