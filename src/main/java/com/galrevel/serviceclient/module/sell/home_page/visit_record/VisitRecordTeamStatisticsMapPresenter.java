/*
 * Fetches team map data from VisitRecordService for the given filters and passes a successful
 * result to the view's getTeamMapDataSucceed. The request is composed with the view's
 * bindUntilDestroy and observed by a BaseHttpObserverBySell built on the view.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.VisitRecordTeamStatisticsMap;
import com.galrevel.serviceclient.service.VisitRecordService;
import com.galrevel.serviceclient.utils.StringUtil;

public class VisitRecordTeamStatisticsMapPresenter extends BasePresenter<VisitRecordTeamStatisticsMapContract.IView> implements VisitRecordTeamStatisticsMapContract.IPresenter{

  private VisitRecordTeamStatisticsMapContract.IView mView;

  public VisitRecordTeamStatisticsMapPresenter(VisitRecordTeamStatisticsMapContract.IView view) {
    super(view);
    mView = view;
  }

  @Override
  public void getTeamMapData(long organizationId, int organizationType, long provinceId,
      long cityId,
      long districtId, String startDate, String endDate) {
    // Uses the same convention as the statistics presenter: negative numbers and empty dates
    // become null, so the activity's -1 defaults send no filter. For example, districtId -1 is
    // sent as null while 0 is sent as 0.
    VisitRecordService.getTeamMapData(organizationId < 0 ? null : organizationId,
        organizationType < 0 ? null : organizationType,
        provinceId < 0 ? null : provinceId, cityId < 0 ? null : cityId,
        districtId < 0 ? null : districtId,
        StringUtil.isEmpty(startDate) ? null : startDate, StringUtil.isEmpty(endDate) ? null : endDate)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<VisitRecordTeamStatisticsMap>(mView) {
          @Override
          protected void onSucceed(VisitRecordTeamStatisticsMap visitRecordTeamStatisticsMap) {
            // A null response is passed on unchanged; the activity checks for null before using
            // it.
            mView.getTeamMapDataSucceed(visitRecordTeamStatisticsMap);
          }
        });
  }
}
