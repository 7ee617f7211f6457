/*
 * Fetches one page of a day's schedule records. It calls the own-records or others' endpoint
 * depending on type, and both branches report through the same view callback. Each request is tied
 * to the view's lifetime with bindUntilDestroy.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.ScheduleDay;
import com.galrevel.serviceclient.service.ScheduleService;
import com.galrevel.serviceclient.utils.StringUtil;

public class ScheduleDayListPresenter extends BasePresenter<ScheduleDayListContract.IView> implements ScheduleDayListContract.IPresenter {

    private ScheduleDayListContract.IView mView;

    public ScheduleDayListPresenter(ScheduleDayListContract.IView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getMyScheduleByDay(String day, Integer page, Integer pageSize, int type, String keyword, long organizationId, int organizationType) {
        // The user's own records can only be filtered by keyword; an empty keyword becomes null.
        if (type == ScheduleDayListFragment.MY_RECORD) {
            ScheduleService.getMyScheduleByDay(day, page, pageSize, StringUtil.isEmpty(keyword) ? null : keyword)
                    .compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<ScheduleDay>(mView) {
                        @Override
                        protected void onSucceed(ScheduleDay scheduleDay) throws Exception {
                            // The page number comes from the request, not from the response.
                            mView.getMyScheduleByDaySucceed(page, scheduleDay.getRecords());
                        }
                    });
        } else {
            // Negative organization values mean no filter and go out as null. For example, the
            // fragment's default of -1 sends both as null.
            ScheduleService.getOtherScheduleByDay(day, page, pageSize,
                    StringUtil.isEmpty(keyword) ? null : keyword,
                    organizationId < 0 ? null : organizationId,
                    organizationType < 0 ? null : organizationType)
                    .compose(mView.bindUntilDestroy())
                    .subscribe(new BaseHttpObserverBySell<ScheduleDay>(mView) {
                        @Override
                        protected void onSucceed(ScheduleDay scheduleDay) throws Exception {
                            mView.getMyScheduleByDaySucceed(page, scheduleDay.getRecords());
                        }
                    });
        }
    }

}
