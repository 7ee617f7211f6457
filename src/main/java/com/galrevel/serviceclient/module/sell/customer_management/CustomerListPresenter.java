/*
 * Fetches the data for the all-customers list screen. Each public method sends one request through
 * CustomerManagementService, ties it to the view's lifetime with bindUntilDestroy, and on success
 * hands the result to the matching view callback. Failures stay with BaseHttpObserverBySell's own
 * handling, so the view hears only of successes. The presenter keeps no state besides the view and
 * imposes no order between calls.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.CheckCustomerIsOrdered;
import com.galrevel.serviceclient.model.Customer;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.ProvinceCity;
import com.galrevel.serviceclient.service.CustomerManagementService;
import com.galrevel.serviceclient.utils.StringUtil;

/**
 * Presenter of the all-customers list (manager view). Filters follow the my-customer list: a
 * negative id or an empty string means no filter and is sent as null.
 */
public class CustomerListPresenter extends BasePresenter<CustomerListContract.IView> implements CustomerListContract.IPresenter {

    /**
     * Held as the contract's IView type so the callbacks below can call its methods directly.
     */
    private CustomerListContract.IView mView;

    public CustomerListPresenter(CustomerListContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void checkCustomerIsOrdered(long customerId) {
        // The check result goes to the view unchanged; nothing is read from it here.
        CustomerManagementService.checkCustomerIsOrdered(customerId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<CheckCustomerIsOrdered>(mView) {
                    @Override
                    protected void onSucceed(CheckCustomerIsOrdered result) throws Exception {
                        mView.checkCustomerIsOrderedSucceed(result);
                    }
                });
    }

    @Override
    public void getCustomerList(int pageNo, int pageSize, String key, long clientTypeId, String industryIds,
                                long orderedId, long provinceId, long cityId, long isVisit, String startTime, String expireTime) {
        // Each long filter is sent as null when negative, and each string filter as null when
        // empty, so the server applies no filter. For example, provinceId -1 becomes null while 0
        // is sent as 0. The ternaries box the long to Long, which is what lets null through. key
        // is passed as given, even when empty.
        CustomerManagementService.getCustomerList(pageNo, pageSize, key, clientTypeId >= 0 ? clientTypeId : null,
                StringUtil.isEmpty(industryIds) ? null : industryIds, orderedId >= 0 ? orderedId : null,
                provinceId >= 0 ? provinceId : null, cityId >= 0 ? cityId : null, isVisit >= 0 ? isVisit : null,
                StringUtil.isEmpty(startTime) ? null : startTime, StringUtil.isEmpty(expireTime) ? null : expireTime)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<Customer>(mView) {
                    @Override
                    protected void onSucceed(Customer customer) throws Exception {
                        // pageNo is echoed from the request so the view knows which page these
                        // records belong to.
                        mView.getCustomerListSucceed(pageNo, customer.getRecords());
                    }
                });
    }

    @Override
    public void getProvinceOrCity(long parentId) {
        CustomerManagementService.getProvinceOrCity(parentId)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ProvinceCity>(mView) {
                    @Override
                    protected void onSucceed(ProvinceCity provinceCity) throws Exception {
                        // parentId is echoed so the view can tell whose children the returned list
                        // holds.
                        mView.getProvinceOrCitySucceed(parentId, provinceCity.getList());
                    }
                });
    }

    @Override
    public void getListConfig(ListConfigKey key) {
        // Options are fetched per key; the view gets the whole ListConfig and picks what it needs.
        CustomerManagementService.getListConfig(key)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
                    @Override
                    protected void onSucceed(ListConfig listConfig) throws Exception {
                        mView.getListConfigSucceed(listConfig);
                    }
                });
    }
}
