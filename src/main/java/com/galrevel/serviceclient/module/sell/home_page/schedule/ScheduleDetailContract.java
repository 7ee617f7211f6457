/*
 * Pairs the detail screen's two result callbacks with the two presenter requests that trigger
 * them.
 */
package com.galrevel.serviceclient.module.sell.home_page.schedule;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.CalenderConfig;
import com.galrevel.serviceclient.model.ScheduleDetail;

public interface ScheduleDetailContract {
    interface IView extends IBaseView {
        void getDetailByIdSucceed(ScheduleDetail scheduleDetail);

        void getConfigSucceed(CalenderConfig config);
    }

    interface IPresenter {
        void getDetailById(long id);

        void getConfig();
    }
}
