/*
 * Sends add and edit requests for a customer contact and reports success back to the view. Each
 * method passes its arguments straight to CustomerManagementService and composes the view's
 * bindUntilDestroy transformer onto the resulting stream. It then subscribes with an observer that
 * overrides only onSucceed, so every other outcome is left to BaseHttpObserverBySell.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.service.CustomerManagementService;

public class CustomerContactsDetailPresenter extends BasePresenter<CustomerContactsDetailContract.IView> implements CustomerContactsDetailContract.IPresenter {
    private CustomerContactsDetailContract.IView mView;

    public CustomerContactsDetailPresenter(CustomerContactsDetailContract.IView view) {
        super(view);
        this.mView = view;
    }


    @Override
    public void addContacts(String contactsName, String phone1, String phone2, int sex, String company, String department, String post, String email) {
        CustomerManagementService.addContacts(contactsName, phone1, phone2, sex, company, department, post, email)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        // The returned string is ignored; the view only learns that the add
                        // succeeded.
                        mView.addContactsSucceed();
                    }
                });
    }

    @Override
    public void editContacts(long id, String contactsName, String phone1, String phone2, int sex, String company, String department, String post, String email) {
        CustomerManagementService.editContacts(id, contactsName, phone1, phone2, sex, company, department, post, email)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<String>(mView) {
                    @Override
                    protected void onSucceed(String data) {
                        // As on the add path, the response body is discarded and only the
                        // edit-specific callback fires.
                        mView.editContactsSucceed();
                    }
                });
    }
}
