/*
 * Defines the callbacks for the customer picker: the presenter fetches a page by number, size and
 * keyword, and the view receives that page's records.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.CustomerCompany;

import java.util.List;

public class SelectCustomerContract {

	interface IView extends IBaseView {
		void getCustomerSucceed(int index,List<CustomerCompany.RecordsBean> customer);
	}

	interface IPresenter {
		void getCustomer(int index, int i, String keyword);

	}
}
