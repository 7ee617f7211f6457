/*
 * Fetches the address list for a record id and hands it to the view with the caller's type
 * unchanged, so the view can tell which request each reply answers.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.VisitRecordAddress;
import com.galrevel.serviceclient.service.VisitRecordService;

public class VisitOperatorRecordPresenter extends BasePresenter<VisitOperatorRecordContract.IView>
    implements VisitOperatorRecordContract.IPresenter {
    private VisitOperatorRecordContract.IView mView;
    public VisitOperatorRecordPresenter(VisitOperatorRecordContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getAddressList(long id, int type) {
        // The request is composed with the view's bindUntilDestroy transformer before subscribing;
        // only the success path is handled here, the rest is left to BaseHttpObserverBySell.
        VisitRecordService.getAddressListForRecord(id)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<VisitRecordAddress>(mView) {
                    @Override
                    protected void onSucceed(VisitRecordAddress data) {
                        VisitOperatorRecordPresenter.this.mView.getAddressListSucceed(type, data);
                    }
                });
    }
}
