/*
 * Fetches one page of customers for a keyword and hands the records to the view with the requested
 * page number. The request is tied to the view's lifetime through bindUntilDestroy.
 */
package com.galrevel.serviceclient.module.sell.home_page.visit_record;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.CustomerCompany;
import com.galrevel.serviceclient.service.VisitRecordService;

public class SelectCustomerPresenter extends BasePresenter<SelectCustomerContract.IView> implements SelectCustomerContract.IPresenter {
	private SelectCustomerContract.IView mView;

	public SelectCustomerPresenter(SelectCustomerContract.IView view) {
		super(view);
		mView = view;
	}

	@Override
	public void getCustomer(int pageNo, int pageSize, String keyword) {
		VisitRecordService.getCustomer(pageNo, pageSize, keyword).compose(mView.bindUntilDestroy())
				.subscribe(new BaseHttpObserverBySell<CustomerCompany>(mView) {
					@Override
					protected void onSucceed(CustomerCompany customerCompany) throws Exception {
						// The requested page number is passed back so the list can tell a first
						// page from a later one.
						SelectCustomerPresenter.this.mView.getCustomerSucceed(pageNo, customerCompany.getRecords());
					}
				});
	}

}
