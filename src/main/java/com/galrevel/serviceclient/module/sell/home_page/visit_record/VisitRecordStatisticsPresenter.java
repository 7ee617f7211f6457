/*
 * Turns the statistics screen's requests into VisitRecordService calls and hands each successful
 * response back to the view through a matching ...Succeed callback. Every request is composed with
 * the view's bindUntilDestroy and subscribed with a BaseHttpObserverBySell built on the view. Only
 * the success path is written here; everything else is left to that observer.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.model.VisitRecordStatistics;
import com.galrevel.serviceclient.service.VisitRecordService;
import com.galrevel.serviceclient.utils.StringUtil;

public class VisitRecordStatisticsPresenter extends BasePresenter<VisitRecordStatisticsContract.IView> implements
    VisitRecordStatisticsContract.IPresenter {

  private VisitRecordStatisticsContract.IView mView;

  public VisitRecordStatisticsPresenter(VisitRecordStatisticsContract.IView view) {
    super(view);
    mView = view;
  }

  @Override
  public void getVisitRecordStatistics(long organizationId, int organizationType, long provinceId,
      long cityId, long districtId, String startDate, String endDate) {
    // Negative numbers and empty dates mean no filter and are sent as null. For example,
    // provinceId -1, cityId 5 and startDate "" become null, 5 and null, while 0 is still sent
    // because only values below zero are dropped.
    VisitRecordService.getVisitRecordStatistics(organizationId < 0 ? null : organizationId,
        organizationType < 0 ? null : organizationType,
        provinceId < 0 ? null : provinceId, cityId < 0 ? null : cityId,
        districtId < 0 ? null : districtId,
        StringUtil.isEmpty(startDate) ? null : startDate, StringUtil.isEmpty(endDate) ? null : endDate)
        .compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<VisitRecordStatistics>(mView) {
      @Override
      protected void onSucceed(VisitRecordStatistics visitRecordStatistics) {
        mView.getVisitRecordStatisticsSucceed(visitRecordStatistics);
      }
    });
  }

  @Override
  public void getFirstOrganizationList() {
    VisitRecordService.getFirstOrganizationList().compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<OrganizationDepartment>(mView) {
          @Override
          protected void onSucceed(OrganizationDepartment organizationDepartment) {
            mView.getFirstOrganizationListSucceed(organizationDepartment);
          }
        });
  }

  @Override
  public void getNextOrganizationList(long id, int type) {
    // Both the id and the type of the chosen node are sent, and the result goes to
    // getNextOrganizationListSucceed, kept apart from the first-level callback.
    VisitRecordService.getNextOrganizationList(id, type).compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<OrganizationDepartment>(mView) {
          @Override
          protected void onSucceed(OrganizationDepartment organizationDepartment) {
            mView.getNextOrganizationListSucceed(organizationDepartment);
          }
        });
  }

  @Override
  public void getAddressList(long id, int type) {
    // Only id is sent to the service; type is captured by the observer and passed back with the
    // result, so the view can tell apart responses to calls made with different type values.
    VisitRecordService.getAddressList(id).compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<VisitRecordAddress>(mView) {
          @Override
          protected void onSucceed(VisitRecordAddress visitRecordAddress) {
            mView.getAddressListSucceed(type, visitRecordAddress);
          }
        });
  }
}
