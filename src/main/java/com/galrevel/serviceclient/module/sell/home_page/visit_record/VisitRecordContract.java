/*
 * Declares the view and presenter sides of the visit-record screen: first-level and next-level
 * organization lists, and an address list whose type is also a parameter of getAddressListSucceed,
 * letting a reply carry the request's type.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.VisitRecordAddress;

public class VisitRecordContract {
    interface IVisitRecordView extends IBaseView {
        void getFirstOrganizationListSucceed(OrganizationDepartment data);

        void getNextOrganizationListSucceed(OrganizationDepartment data);

        void getAddressListSucceed(int type, VisitRecordAddress data);
    }

    interface IVisitRecordPresenter {
        void getFirstOrganizationList();

        void getNextOrganizationList(long id, int type);

        void getAddressList(long id, int type);
    }
}
