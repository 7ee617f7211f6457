/*
 * Pairs the view and presenter for the visit statistics screen, and each presenter request has a
 * matching success callback on the view. Both interfaces are package-private, so only classes in
 * this package can implement them.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.model.VisitRecordStatistics;

public class VisitRecordStatisticsContract {

    interface IView extends IBaseView {

        void getVisitRecordStatisticsSucceed(VisitRecordStatistics visitRecordStatistics);

        void getFirstOrganizationListSucceed(OrganizationDepartment organizationDepartment);

        void getNextOrganizationListSucceed(OrganizationDepartment organizationDepartment);

        void getAddressListSucceed(int index, VisitRecordAddress visitRecordAddress);

    }

    interface IPresenter {

        /**
         * The ids, region and date range match the values the activity receives through its launch
         * extras.
         */
        void getVisitRecordStatistics(long organizationId, int organizationType, long provinceId, long cityId, long districtId, String startDate, String endDate);

        void getFirstOrganizationList();

        void getNextOrganizationList(long id, int index);

        void getAddressList(long id, int index);
    }
}
