/*
 * Pairs the detail view's callback, which receives a fetched report, with the presenter call that
 * requests a report by id.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.ReportDetail;

public interface ReportDetailContract {
    interface IView extends IBaseView{

        void getReportDetailSucceed(ReportDetail reportDetail);
    }

    interface IPresenter{
        void getReportDetail(long id);
    }
}
