/*
 * Serves the case-info fragment's network requests. Each call subscribes to a service request that
 * is bound to the view's lifetime through bindUntilDestroy. On success it passes the response to
 * the matching view callback, together with the request's type or key, so the view can tell the
 * replies apart.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.Area;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.service.CustomerManagementService;

import java.util.List;

public class InputToLawCaseInfoFragmentPresenter extends BasePresenter<InputToLawCaseInfoFragmentContract.IView>
        implements InputToLawCaseInfoFragmentContract.IPresenter {
    /**
     * Same view as the one given to the base class, kept here for the callbacks.
     */
    private InputToLawCaseInfoFragmentContract.IView mView;

    public InputToLawCaseInfoFragmentPresenter(InputToLawCaseInfoFragmentContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getAreaList(Integer id, Integer type) {
        // The area type is passed back with the result so the view knows which level of areas
        // arrived.
        CommonService
                .getAreaList(id, type)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<Area>>() {
                    @Override
                    protected void onSucceed(List<Area> response) throws Exception {
                        mView.getAreaListSuccess(type, response);
                    }
                });
    }

    @Override
    public void getListConfig(ListConfigKey configKey) {
        // The config observer receives the view; the area observer does not.
        CustomerManagementService
                .getListConfig(configKey)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
                    @Override
                    protected void onSucceed(ListConfig response) throws Exception {
                        // Returns the requesting key so the fragment can match the reply to the
                        // list it asked for.
                        mView.getListConfigSucceed(configKey, response);
                    }
                });
    }
}
