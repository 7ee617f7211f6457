/*
 * Presenter for the schedule screen. Each public method starts exactly one request through
 * ScheduleService, ties it to the view with bindUntilDestroy, and on success passes the result to
 * the matching callback on the view. Failures go to BaseHttpObserverBySell, which is given the
 * view; no method here handles errors itself. Nothing is cached between calls, so every call makes
 * a fresh request.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.OrganizationDepartment;
import com.galrevel.serviceclient.model.ScheduleMonth;
import com.galrevel.serviceclient.service.ScheduleService;

public class SchedulePresenter extends BasePresenter<ScheduleContract.ICalendarView> implements ScheduleContract.ICalendarPresenter {

  /**
   * A second reference to the view, kept here so the anonymous observers can call the view's
   * success callbacks directly.
   */
  private ScheduleContract.ICalendarView mView;

  public SchedulePresenter(ScheduleContract.ICalendarView view) {
    super(view);
    mView = view;
  }

  @Override
  public void getScheduleByMonth(String yearMonth) {
    // The view's bindUntilDestroy transformer is applied before subscribing, so the request runs
    // under whatever lifecycle limit the view supplies.
    ScheduleService.getScheduleByMonth(yearMonth)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<ScheduleMonth>(mView) {
          @Override
          protected void onSucceed(ScheduleMonth scheduleMonth) throws Exception {
            mView.getScheduleByMonthSucceed(scheduleMonth);
          }
        });
  }

  @Override
  public void getConfig() {
    ScheduleService.getCalenderConfig()
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<CalenderConfig>(mView) {
          @Override
          protected void onSucceed(CalenderConfig calenderConfig) throws Exception {
            mView.getConfigSucceed(calenderConfig);
          }
        });
  }

  /**
   * The server's string reply is ignored. The view is told only that the delay succeeded.
   */
  @Override
  public void delaySchedule(long id, long receiverId) {
    ScheduleService.delaySchedule(id,receiverId)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<String>(mView) {
          @Override
          protected void onSucceed(String s) throws Exception {
            mView.delayScheduleSucceed();
          }
        });
  }

  @Override
  public void deleteSchedule(long scheduleId) {
    // As with delaying, the string reply is discarded and only success is reported to the view.
    ScheduleService.deleteSchedule(scheduleId)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<String>(mView) {
          @Override
          protected void onSucceed(String s) throws Exception {
            mView.deleteScheduleSucceed();
          }
        });
  }

  @Override
  public void getFirstOrganizationList() {
    // Loads the top level of the organization tree. Deeper levels come from
    // getNextOrganizationList, and each level reports to its own view callback.
    ScheduleService.getFirstOrganizationList()
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<OrganizationDepartment>(mView) {
          @Override
          protected void onSucceed(OrganizationDepartment department) {
            mView.getFirstOrganizationListSucceed(department);
          }
        });
  }

  @Override
  public void getNextOrganizationList(long id, int type) {
    // The id and type of the chosen node are passed through unchanged. The result goes to a
    // different callback than the first level, so the view can tell the two responses apart.
    ScheduleService.getNextOrganizationList(id, type)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<OrganizationDepartment>(mView) {
          @Override
          protected void onSucceed(OrganizationDepartment department) {
            mView.getNextOrganizationListSucceed(department);
          }
        });
  }
}
