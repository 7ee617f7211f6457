/*
 * Runs the two server requests for the service list screen through ServiceService and passes each
 * successful result to the view. Both requests are tied to the view through bindUntilDestroy
 * before subscribing. BaseHttpObserver receives the view, and only its success hook is overridden
 * here, so every other outcome is left to that base class.
 */
package com.galrevel.serviceclient.module.service.list;

import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.Service;
import com.galrevel.serviceclient.model.ServiceListInitInfo;
import com.galrevel.serviceclient.service.ServiceService;

import java.util.List;

public class ServiceListPresenter extends BasePresenter<ServiceListContract.IServiceListView> implements ServiceListContract.IServiceListPresenter{

    /**
     * Same view that is passed to the base class, kept here for direct callbacks.
     */
    private ServiceListContract.IServiceListView mView;

    public ServiceListPresenter(ServiceListContract.IServiceListView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getServiceList(Integer page, Integer pageSize, String type, String state, String orderId, String orderBy) {
        // Filter values are passed through unchanged, as the strings the activity holds.
        ServiceService.getServiceList(page, pageSize, type, state, orderId, orderBy)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<List<Service>>(mView) {
                    @Override
                    protected void onSucceed(List<Service> list) throws Exception {
                        // The page argument is captured by this observer and handed back with the
                        // list, so the view learns which page the rows belong to even when
                        // requests overlap.
                        mView.getServiceListSuccess(page, list);
                    }
                });
    }

    @Override
    public void getServiceTypeList(String tid) {
        // The catalogue reaches the view as is; the activity then adds the key-0 state entries
        // itself.
        ServiceService.getServiceTypeList(tid)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserver<ServiceListInitInfo>(mView) {
                    @Override
                    protected void onSucceed(ServiceListInitInfo info) throws Exception {
                        mView.getServiceTypeListSuccess(info);
                    }
                });
    }
}
