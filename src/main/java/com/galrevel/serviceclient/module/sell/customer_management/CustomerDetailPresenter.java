/*
 * Runs the customer detail screen's four requests: load a customer, save changes, fetch provinces
 * or cities, and fetch list configuration. Each method calls CustomerManagementService, composes
 * the view's bindUntilDestroy transformer, and subscribes with an observer that overrides only
 * onSucceed. That observer passes the result to the view's matching callback, and failures are
 * left to BaseHttpObserverBySell. The methods share no state besides the view, so they can be
 * called in any order.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.ModifyCustomerInfoEntity;
import com.galrevel.serviceclient.model.CustomerInfo;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.ProvinceCity;
import com.galrevel.serviceclient.service.CustomerManagementService;

public class CustomerDetailPresenter extends BasePresenter<CustomerDetailContract.IView> implements CustomerDetailContract.IPresenter {
    private CustomerDetailContract.IView mView;

    public CustomerDetailPresenter(CustomerDetailContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getProvinceOrCity(long parentId) {
        CustomerManagementService.getProvinceOrCityForEdit(parentId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ProvinceCity>(mView) {
                    @Override
                    protected void onSucceed(ProvinceCity data) {
                        // parentId comes from the captured argument, not the response, so a call
                        // with 1 is reported as 1 and the view can tell a province list from a
                        // city list.
                        mView.getProvinceOrCitySucceed(parentId, data.getList());
                    }
                });
    }

    @Override
    public void getListConfig(ListConfigKey key) {
        CustomerManagementService.getListConfig(key)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
                    @Override
                    protected void onSucceed(ListConfig data) {
                        // The whole ListConfig is passed on; picking entries out of it is up to
                        // the view.
                        mView.getListConfigSucceed(data);
                    }
                });

    }

    @Override
    public void getCustomerInfo(long customerId) {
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
    public void modifyCustomerInfo(ModifyCustomerInfoEntity entity) {
        CustomerManagementService.modifyCustomerInfo(entity)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        // As in the contact save paths, the response string is discarded and the
                        // view gets only a success signal.
                        mView.modifyCustomerInfoSucceed();
                    }
                });
    }
}
