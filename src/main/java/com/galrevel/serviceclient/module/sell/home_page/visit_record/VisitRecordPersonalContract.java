/*
 * Defines the two sides of a personal visit-record screen. The presenter takes a user, a page and
 * optional area and date filters, and the view receives the page number back with the result.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.VisitRecordPersonal;

public class VisitRecordPersonalContract
{
    interface IView extends IBaseView
    {
        void getVisitRecordPersonalListSucceed(int pageNo, VisitRecordPersonal visitRecordPersonal);
    }

    interface IPresenter
    {
        void getVisitRecordPersonalList(long userId, int pageNo, int pageSize, long provinceId, long cityId, long districtId, String startDate, String endDate);
    }
}
