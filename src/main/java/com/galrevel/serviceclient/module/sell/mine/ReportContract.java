/*
 * Pairs the list view's callback, which receives one page of report records with its page number,
 * with the presenter call that requests a page by number, size, keyword and type.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Report;

import java.util.List;

public class ReportContract {
    interface IView extends IBaseView {

        void getReportListSucceed(int pageNo, List<Report.RecordsBean> records);
    }

    interface IPresenter {
        void getReportList(int pageNo, int pageSize, String keyword, int type);
    }
}
