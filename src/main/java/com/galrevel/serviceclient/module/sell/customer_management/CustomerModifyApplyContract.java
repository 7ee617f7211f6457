/*
 * Declares the interfaces between the customer-modify-request screen and its presenter. Each of
 * the three presenter calls is answered, on success only, by the IView method of the same name
 * ending in Succeed.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.CustomerModifyApplyEntity;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.CustomerInfo;
import com.galrevel.serviceclient.model.ListConfig;

/**
 * Contract of the request to modify a customer's registered data.
 */
public interface CustomerModifyApplyContract {

    interface IView extends IBaseView {
        void getListConfigSucceed(ListConfig listConfig);

        void getCustomerInfoSucceed(CustomerInfo customerInfo);

        /**
         * Carries no data; the view learns only that the request was accepted.
         */
        void customerModifyApplySucceed();
    }

    interface IPresenter {
        void getListConfig(ListConfigKey key);

        void getCustomerInfo(long customerId);

        void customerModifyApply(CustomerModifyApplyEntity entity);
    }
}
