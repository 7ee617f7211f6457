/*
 * Fetches one page of customer contacts for the list view. The request goes through
 * CustomerManagementService and is composed with the view's bindUntilDestroy transformer. On
 * success the records are handed to the view; other outcomes are left to BaseHttpObserverBySell.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.CustomerContacts;
import com.galrevel.serviceclient.service.CustomerManagementService;

public class CustomerContactsListPresenter extends BasePresenter<CustomerContactsListContract.IView> implements CustomerContactsListContract.IPresenter {
    private CustomerContactsListContract.IView mView;

    public CustomerContactsListPresenter(CustomerContactsListContract.IView view) {
        super(view);
        this.mView = view;
    }
    @Override
    public void getContactsList(int currentPage, int pageSize, String query) {
        CustomerManagementService.getContactsList(currentPage, pageSize, query)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<CustomerContacts>(mView) {
                    @Override
                    protected void onSucceed(CustomerContacts data) {
                        // The page number passed on is the one requested, captured from the call,
                        // not one read from the response.
                        mView.getContactsListSucceed(currentPage, data.getRecords());
                    }
                });
    }
}
