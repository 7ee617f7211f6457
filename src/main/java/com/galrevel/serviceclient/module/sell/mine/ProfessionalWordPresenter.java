/*
 * Sends the config, performance and behavior requests through ProfessionalWordService and passes
 * each successful result to the matching IView callback. Each request is composed with
 * bindUntilDestroy, so it follows the view's lifetime. Only onSucceed is overridden, so every
 * other outcome is handled by BaseHttpObserverBySell. The activity and the performance fragment
 * each create their own instance, so a reply reaches only the view that asked for it.
 */
package com.galrevel.serviceclient.module.sell.mine;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.Behavior;
import com.galrevel.serviceclient.model.Performance;
import com.galrevel.serviceclient.model.ProfessionalWordConfig;
import com.galrevel.serviceclient.service.ProfessionalWordService;

public class ProfessionalWordPresenter extends BasePresenter<ProfessionalWordContract.IView> implements ProfessionalWordContract.IPresenter {
    /**
     * Same view object given to super; kept so the callbacks can reach IView methods.
     */
    private ProfessionalWordContract.IView mView;

    public ProfessionalWordPresenter(ProfessionalWordContract.IView view) {
        super(view);
        this.mView = view;
    }


    @Override
    public void getConfig() {
        ProfessionalWordService.getConfig().compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ProfessionalWordConfig>(mView) {
                    @Override
                    protected void onSucceed(ProfessionalWordConfig professionalWordConfig) throws Exception {
                        mView.getConfigSucceed(professionalWordConfig);
                    }
                });
    }

    @Override
    public void getPerformance(long timeType, int year, Integer variable) {
        // The arguments go to the service unchanged, including a null variable.
        ProfessionalWordService.getPerformance(timeType, year, variable).compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<Performance>(mView) {
                    @Override
                    protected void onSucceed(Performance performance) throws Exception {
                        mView.getPerformanceSucceed(performance);
                    }
                });
    }

    @Override
    public void getBehavior(long type, int year, Integer variable) {
        ProfessionalWordService.getBehavior(type, year, variable).compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<Behavior>(mView) {
                    @Override
                    protected void onSucceed(Behavior behavior) throws Exception {
                        mView.getBehaviorSucceed(behavior);
                    }
                });
    }
}
