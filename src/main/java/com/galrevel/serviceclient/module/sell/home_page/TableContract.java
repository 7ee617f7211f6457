/*
 * Pairs a presenter interface that requests four report data sets with a view interface that
 * receives each result through a matching success callback. The department-list callback gets a
 * type and end time along with the data, mirroring the request's arguments. The report requests
 * take boxed `Long` values, which may be null, while the department request takes primitives.
 */
package com.galrevel.serviceclient.module.sell.home_page;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.PerCapitaReport;
import com.galrevel.serviceclient.model.ReportTableConfig;
import com.galrevel.serviceclient.model.ReportTableDepartment;
import com.galrevel.serviceclient.model.SiLingReport;

public class TableContract {
    interface IPresenter {
        void getSiLingReport(Long startTime, Long endTime, Long department_id);

        void getPerCapitaReport(Long startTime, Long endTime, Long department_id, String type, String field);

        void getReportTableDepartment(int type, long startTime, long endTime);

        void getReportTableConfig();
    }

    interface IView extends IBaseView {
        void getSiLingReportSuccess(SiLingReport data);

        void getPerCapitaReportSuccess(PerCapitaReport data);

        void getReportTableDepartmentSuccess(int type, long endTime, ReportTableDepartment data);

        void getReportTableConfigSuccess(ReportTableConfig data);
    }
}
