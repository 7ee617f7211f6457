/*
 * Pairs the view callbacks with the presenter requests for config, performance and behavior data.
 * Each IPresenter request answers through the matching Succeed method on IView.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.Behavior;
import com.galrevel.serviceclient.model.Performance;
import com.galrevel.serviceclient.model.ProfessionalWordConfig;

public class ProfessionalWordContract {
    interface IView extends IBaseView {
        void getConfigSucceed(ProfessionalWordConfig config);

        void getPerformanceSucceed(Performance performance);

        void getBehaviorSucceed(Behavior behavior);
    }

    interface IPresenter {

        void getConfig();

        /**
         * variable may be null for a period type with no sub-period.
         */
        void getPerformance(long timeType, int year, Integer variable);

        void getBehavior(long timeType, int year, Integer variable);
    }
}
