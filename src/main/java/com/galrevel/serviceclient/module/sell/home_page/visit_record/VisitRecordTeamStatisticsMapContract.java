/*
 * Pairs the team-map screen's single request, getTeamMapData, with its single result callback,
 * getTeamMapDataSucceed, which the activity implements and the presenter calls on success.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.VisitRecordTeamStatisticsMap;

public class VisitRecordTeamStatisticsMapContract {

  interface IView extends IBaseView {

    public void getTeamMapDataSucceed(VisitRecordTeamStatisticsMap visitRecordTeamStatisticsMap);

  }

  interface IPresenter {

    public void getTeamMapData(long organizationId, int organizationType, long provinceId, long cityId, long districtId, String startDate, String endDate);

  }
}
