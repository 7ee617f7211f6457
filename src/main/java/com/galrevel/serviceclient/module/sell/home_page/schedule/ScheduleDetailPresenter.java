/*
 * Sends the detail and config requests through ScheduleService and passes each successful result
 * to the matching view callback. Both are tied to the view's lifetime with bindUntilDestroy. The
 * two requests are independent, so either result may arrive first.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.ScheduleDetail;
import com.galrevel.serviceclient.service.ScheduleService;

public class ScheduleDetailPresenter extends BasePresenter<ScheduleDetailContract.IView> implements ScheduleDetailContract.IPresenter{

    private ScheduleDetailContract.IView mView;

    public ScheduleDetailPresenter(ScheduleDetailContract.IView mView) {
        super(mView);
        this.mView = mView;
    }

    @Override
    public void getDetailById(long id) {
        // Only a successful response reaches the view; the observer receives the view as well.
        ScheduleService.getDetailById(id)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ScheduleDetail>(mView) {
                    @Override
                    protected void onSucceed(ScheduleDetail scheduleDetail) throws Exception {
                        mView.getDetailByIdSucceed(scheduleDetail);
                    }
                });
    }

    @Override
    public void getConfig() {
        // The config takes no arguments; its maps supply the remind status labels the view shows.
        ScheduleService.getCalenderConfig()
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<CalenderConfig>(mView) {
                    @Override
                    protected void onSucceed(CalenderConfig calenderConfig) throws Exception {
                        mView.getConfigSucceed(calenderConfig);
                    }
                });
    }
}
