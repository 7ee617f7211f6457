/*
 * Sends a request to close a case with a reason and type, and fetches list configuration for a
 * given key. It reports each success back to the close-cause view. Both requests are composed with
 * the view's bindUntilDestroy transformer and handled by BaseHttpObserverBySell, which overrides
 * only the success path here.
 */
package com.galrevel.serviceclient.module.cause_visit_law_case_service;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.manage.NoticeManager;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.service.CustomerManagementService;
import com.galrevel.serviceclient.service.FaceToFaceService;

public class CloseCausePresenter extends BasePresenter<CloseCauseContract.IView> implements CloseCauseContract.IPresenter {
    private CloseCauseContract.IView mView;

    public CloseCausePresenter(CloseCauseContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void close(int serviceId, String reason, int type) {
        FaceToFaceService.closeCause(serviceId, reason, type)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        // On success, the REFRESH_CAUSE notice carrying serviceId is sent before
                        // closeSucceed reaches the view.
                        NoticeManager.sendNotice("REFRESH_CAUSE", serviceId);
                        mView.closeSucceed(data);
                    }
                });
    }

    @Override
    public void getListConfig(final ListConfigKey key) {
        CustomerManagementService.getListConfig(key)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
                    @Override
                    protected void onSucceed(ListConfig data) throws Exception {
                        // The requested key is handed back with the data, so one view callback can
                        // tell which list configuration each response belongs to.
                        mView.getListConfigSucceed(key, data);
                    }
                });
    }
}
