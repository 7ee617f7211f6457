/*
 * Sends the four report-table requests through ReportTableService and passes each successful
 * result to the matching view callback. Every request is tied to the view's lifecycle with
 * bindUntilDestroy. Errors are left to BaseHttpObserverBySell, which receives the view, because
 * only onSucceed is overridden. Negative ids are turned into null before the service is called.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.PerCapitaReport;
import com.galrevel.serviceclient.model.ReportTableConfig;
import com.galrevel.serviceclient.model.ReportTableDepartment;
import com.galrevel.serviceclient.model.SiLingReport;
import com.galrevel.serviceclient.service.ReportTableService;

public class TablePresenter extends BasePresenter<TableContract.IView> implements TableContract.IPresenter {
    private TableContract.IView mView;

    public TablePresenter(TableContract.IView View) {
        super(View);
        mView = View;
    }

    @Override
    public void getReportTableConfig() {
       ReportTableService.getReportTableConfig()
                .compose(mView.<ReportTableConfig>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ReportTableConfig>(mView) {
                    @Override
                    protected void onSucceed(ReportTableConfig reportTableConfig) {
                        mView.getReportTableConfigSuccess(reportTableConfig);
                    }
                });
    }

    @Override
    public void getReportTableDepartment(int tag, long juniorId, long seniorId) {
        // A negative id is sent as null. Here juniorId comes before seniorId, the reverse of the
        // report requests. The tag and the original juniorId are echoed to the view so it can tell
        // which request a result answers.
        ReportTableService.getReportTableDepartment(juniorId < 0 ? null : juniorId, seniorId < 0 ? null : seniorId)
                .compose(mView.<ReportTableDepartment>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ReportTableDepartment>(mView) {
                    @Override
                    protected void onSucceed(ReportTableDepartment reportTableDepartment) {
                        mView.getReportTableDepartmentSuccess(tag, juniorId, reportTableDepartment);
                    }
                });
    }

    @Override
    public void getPerCapitaReport(Long seniorId, Long juniorId, Long departmentId, String startTime, String endTime) {
        // The ids are boxed Longs, and the < 0 checks unbox them, so seniorId and juniorId must
        // not be null. departmentId is passed through unchanged, null included. For example,
        // seniorId -1 with juniorId 42 reaches the service as null and 42.
        ReportTableService.getPerCapitaReport(seniorId < 0 ? null : seniorId, juniorId < 0 ? null : juniorId, departmentId, startTime, endTime)
                .compose(mView.<PerCapitaReport>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<PerCapitaReport>(mView) {
                    @Override
                    protected void onSucceed(PerCapitaReport perCapitaReport) {
                        mView.getPerCapitaReportSuccess(perCapitaReport);
                    }
                });
    }

    @Override
    public void getSiLingReport(Long seniorId, Long juniorId, Long departmentId) {
        // Same id handling as getPerCapitaReport, but with no time range.
        ReportTableService.getSiLingReport(seniorId < 0 ? null : seniorId, juniorId < 0 ? null : juniorId, departmentId)
                .compose(mView.<SiLingReport>bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<SiLingReport>(mView) {
                    @Override
                    protected void onSucceed(SiLingReport siLingReport) {
                       mView.getSiLingReportSuccess(siLingReport);
                    }
                });
    }
}
