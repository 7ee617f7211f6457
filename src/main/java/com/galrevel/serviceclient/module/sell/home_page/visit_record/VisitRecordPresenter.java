/*
 * Serves the organization and address lookups of the visit-record screen. Each method makes one
 * VisitRecordService request, ties it to the view's lifetime and, on success, forwards the result
 * to the matching view callback. Error and loading handling is left to BaseHttpObserverBySell,
 * which receives the view.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.service.VisitRecordService;

public class VisitRecordPresenter extends BasePresenter<VisitRecordContract.IVisitRecordView> implements VisitRecordContract.IVisitRecordPresenter
{
    private VisitRecordContract.IVisitRecordView mView;

    public VisitRecordPresenter(VisitRecordContract.IVisitRecordView view)
    {
        super(view);
        this.mView = view;
    }

    @Override
    public void getFirstOrganizationList()
    {
        VisitRecordService.getFirstOrganizationListForRecord().compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<OrganizationDepartment>(mView)
        {
            @Override
            protected void onSucceed(OrganizationDepartment organizationDepartment)
            {
                mView.getFirstOrganizationListSucceed(organizationDepartment);
            }
        });
    }

    /**
     * parentId and level go to the service unchanged; the view receives only the returned
     * departments, not the level that was asked for.
     */
    @Override
    public void getNextOrganizationList(long parentId, int level)
    {
        VisitRecordService.getNextOrganizationListForRecord(parentId, level).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<OrganizationDepartment>(mView)
        {
            @Override
            protected void onSucceed(OrganizationDepartment organizationDepartment)
            {
                mView.getNextOrganizationListSucceed(organizationDepartment);
            }
        });
    }

    /**
     * type is not sent with the request; it is only handed back with the result in
     * getAddressListSucceed.
     */
    @Override
    public void getAddressList(long departmentId, int type)
    {
        VisitRecordService.getAddressListForRecord(departmentId).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<VisitRecordAddress>(mView)
        {
            @Override
            protected void onSucceed(VisitRecordAddress visitRecordAddress)
            {
                mView.getAddressListSucceed(type, visitRecordAddress);
            }
        });
    }
}
