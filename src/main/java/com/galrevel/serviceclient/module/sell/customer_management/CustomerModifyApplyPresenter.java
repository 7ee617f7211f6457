/*
 * Makes the three requests of the modify-request screen. Each one goes through
 * CustomerManagementService, is bound to the view's lifetime, and on success is forwarded to the
 * matching view callback. Errors are left to BaseHttpObserverBySell. The presenter keeps no state
 * and enforces no order between loading the options, loading the customer and submitting.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.CustomerModifyApplyEntity;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.CustomerInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.service.CustomerManagementService;

/**
 * Loads the option lists and the current customer data, and submits the modification request.
 */
public class CustomerModifyApplyPresenter extends BasePresenter<CustomerModifyApplyContract.IView> implements CustomerModifyApplyContract.IPresenter {
    private CustomerModifyApplyContract.IView mView;

    public CustomerModifyApplyPresenter(CustomerModifyApplyContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getListConfig(ListConfigKey key) {
        CustomerManagementService.getListConfig(key)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
                    @Override
                    protected void onSucceed(ListConfig data) {
                        // The option lists are passed on whole; choosing the right entries is the
                        // view's job.
                        mView.getListConfigSucceed(data);
                    }
                });
    }

    @Override
    public void getCustomerInfo(long customerId) {
        // Loads the customer's current data so the view can show it before changes are made.
        CustomerManagementService.getCustomerInfo(customerId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<CustomerInfo>(mView) {
                    @Override
                    protected void onSucceed(CustomerInfo data) {
                        mView.getCustomerInfoSucceed(data);
                    }
                });
    }

    @Override
    public void customerModifyApply(CustomerModifyApplyEntity entity) {
        // The entity is sent as built by the view; no checks are made here.
        CustomerManagementService.customerModifyApply(entity)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        // The String body of the reply is dropped; only the fact of success
                        // reaches the view.
                        mView.customerModifyApplySucceed();
                    }
                });
    }
}
