/*
 * Pairs a list view with its presenter: the presenter fetches one page of visit records under the
 * given filters and hands the page number and records back through getVisitRecordListSucceed.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.VisitOperatorRecord;

import java.util.List;

public class VisitOperatorRecordListContract {
    interface IView extends IBaseView {
        void getVisitRecordListSucceed(int page, List<VisitOperatorRecord.RecordsBean> data);
    }

    interface IPresenter {
        void getVisitRecordList(Integer page, Integer pageSize, int type, long provinceId, long cityId, long districtId, String startDate, String endDate);
    }
}
