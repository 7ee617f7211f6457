/*
 * Requests one page of reports from ReportService for a page number, size, keyword and type, and
 * passes the records to the view. The stream is bound through the view's bindUntilDestroy
 * transformer, and non-success outcomes go to BaseHttpObserverBySell.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.Report;
import com.galrevel.serviceclient.service.ReportService;

import java.util.ArrayList;

public class ReportPresenter extends BasePresenter<ReportContract.IView> implements ReportContract.IPresenter {

    private ReportContract.IView mView;

    public ReportPresenter(ReportContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getReportList(int pageNo, int pageSize, String keyword, int type) {
        ReportService.getReportList(pageNo, pageSize, keyword, type)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<Report>(mView) {
                    @Override
                    protected void onSucceed(Report report) throws Exception {
                        // A null response becomes an empty list, so the view always receives a
                        // list. pageNo is echoed back so the view knows which page the records
                        // belong to.
                        mView.getReportListSucceed(pageNo, report != null ? report.getRecords() : new ArrayList<Report.RecordsBean>());
                    }
                });
    }

}
