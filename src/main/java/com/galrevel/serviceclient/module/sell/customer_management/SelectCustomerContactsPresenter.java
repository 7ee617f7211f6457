/*
 * Fetches one page of customer contacts from CustomerManagementService and hands its records back
 * to the view with the requested page number. The request is composed with the view's
 * bindUntilDestroy transformer. Error handling is left to BaseHttpObserverBySell, which is given
 * the view.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.CustomerContacts;
import com.galrevel.serviceclient.service.CustomerManagementService;

public class SelectCustomerContactsPresenter extends BasePresenter<SelectCustomerContactsContract.IView> implements SelectCustomerContactsContract.IPresenter {

    /**
     * Kept as the contract type so the success callback can reach getCustomerContactsSucceed
     * directly.
     */
    private SelectCustomerContactsContract.IView mView;

    public SelectCustomerContactsPresenter(SelectCustomerContactsContract.IView iView) {
        super(iView);
        mView = iView;
    }

    @Override
    public void getCustomerContacts(int pageNo, int Constant,String keyword) {
        CustomerManagementService.getContactsList(pageNo,Constant,keyword).compose(mView.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<CustomerContacts>(mView){
            @Override
            protected void onSucceed(CustomerContacts customerContactsBean) throws Exception{
                // The request's pageNo is passed back so the list can tell which page these
                // records belong to.
                mView.getCustomerContactsSucceed(pageNo,customerContactsBean.getRecords());
            }
        });
    }
}
