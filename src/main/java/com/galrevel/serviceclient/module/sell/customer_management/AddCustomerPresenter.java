/*
 * Sends the add-customer screen's requests through CustomerManagementService and reports each
 * successful response back to the view. Each call composes its observable with the view's
 * bindUntilDestroy, which ties the subscription to the view's lifecycle. It then subscribes a
 * BaseHttpObserverBySell built with the view. Only onSucceed is overridden, so errors are left to
 * that base observer. The three flows are independent: child regions of a parent id, dropdown
 * option lists for a key, and submitting a new customer.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.AddCustomerInfoEntity;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.ProvinceCity;
import com.galrevel.serviceclient.service.CustomerManagementService;

public class AddCustomerPresenter extends BasePresenter<AddCustomerContract.IView> implements AddCustomerContract.IPresenter {
    /**
     * Same view object as the one given to super; used both for the success callbacks and for
     * bindUntilDestroy.
     */
    private AddCustomerContract.IView mView;

    public AddCustomerPresenter(AddCustomerContract.IView view) {
        super(view);
        mView = view;
    }

    /**
     * 获取用于编辑的省市区
     */
    @Override
    public void getProvinceOrCity(long parentId) {
        CustomerManagementService.getProvinceOrCityForEdit(parentId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ProvinceCity>(mView) {
                    @Override
                    protected void onSucceed(ProvinceCity data) throws Exception {
                        // parentId is passed back with the list so the view can tell which parent
                        // the returned children belong to when several lookups are in flight.
                        mView.getProvinceOrCitySucceed(parentId, data.getList());
                    }
                });
    }

    /**
     * 获取下拉选项数据
     */
    @Override
    public void getListConfig(ListConfigKey listConfigKey) {
        CustomerManagementService.getListConfig(listConfigKey)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
                    @Override
                    protected void onSucceed(ListConfig data) throws Exception {
                        mView.getListConfigSucceed(data);
                    }
                });
    }

    /**
     * 加客
     */
    @Override
    public void addCustomerInfo(AddCustomerInfoEntity baseEntity) {
        CustomerManagementService.addCustomerInfo(baseEntity)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) throws Exception {
                        // The String response body is ignored; the view only learns that the
                        // submission succeeded.
                        mView.addCustomerInfoSucceed();
                    }
                });
    }
}
