/*
 * Pairs the contact picker's callback for one loaded page and its page number with the presenter
 * request, which takes a page number, page size and keyword.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.CustomerContacts;

import java.util.List;

public interface SelectCustomerContactsContract {

    interface IView extends IBaseView{
        void getCustomerContactsSucceed(int pageNo, List<CustomerContacts.RecordsBean> records);
    }

    interface IPresenter{
        /**
         * The second argument is used as the page size; the activity passes 15.
         */
        void getCustomerContacts(int pageNo, int Constant,String keyword);
    }
}
