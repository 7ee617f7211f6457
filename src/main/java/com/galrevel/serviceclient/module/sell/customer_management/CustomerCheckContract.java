/*
 * Contract for the customer-check screen: the presenter checks customers by a credit string and
 * calls receiveClient with an id, while the view receives the matching records, a failure message,
 * or receiveClient success.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.CustomerCheck;

import java.util.List;

public interface CustomerCheckContract {
    interface IView extends IBaseView {
        void checkCustomerSucceed(List<CustomerCheck.RecordsBean> recordsBeans);

        void checkCustomerFailure(String msg);

        void receiveClientSucceed();
    }

    interface IPresenter {
        void checkCustomer(String credit);

        void receiveClient(long id);

    }
}
