/*
 * Runs the customer check and customer receive requests for the check screen and reports the
 * results to its view. Each request is composed with the view's bindUntilDestroy transformer and
 * subscribed with a BaseHttpObserverBySell that calls back into the view on success.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.CustomerCheck;
import com.galrevel.serviceclient.service.CustomerManagementService;

public class CustomerCheckPresenter extends BasePresenter<CustomerCheckContract.IView> implements CustomerCheckContract.IPresenter {
    private CustomerCheckContract.IView view;
    public CustomerCheckPresenter(CustomerCheckContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void checkCustomer(String keyword) {
        // A one-element array so the anonymous observer can change the flag; toastEnable hands its
        // value to the base observer.
        final boolean[] mark = {true};//查重错误已由弹窗提示时，关闭默认的错误提示
        CustomerManagementService.checkCustomer(keyword).compose(view.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<CustomerCheck>(view) {
            @Override
            protected void onSucceed(CustomerCheck result) throws Exception {
                CustomerCheckPresenter.this.view.checkCustomerSucceed(result.getRecords());
            }

            @Override
            protected boolean toastEnable() {
                return mark[0];
            }

            @Override
            protected void onApiException(String status, String message) {
                // For the statuses client_404, client_414 and client_403, the message goes to the
                // view's failure dialog and the flag turns off the default toast. Any other status
                // is handled by the base observer.
                if (status.equals("client_404")
                        || status.equals("client_414")||status.equals("client_403")) {
                    CustomerCheckPresenter.this.view.checkCustomerFailure(message);
                    mark[0] =false;
                } else super.onApiException(status, message);
            }
        });
    }

    @Override
    public void receiveClient(long id) {
        CustomerManagementService.receiveClient(id).compose(view.bindUntilDestroy()).subscribe(new BaseHttpObserverBySell<String>(view) {
            @Override
            protected void onSucceed(String result) throws Exception {
                CustomerCheckPresenter.this.view.receiveClientSucceed();
            }
        });
    }
}
