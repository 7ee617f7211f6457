/*
 * Runs the two customer-statistics requests for a CustomerStatisticsContract.IView and hands the
 * results back through the view's success callbacks. Each request is bound to the view's lifetime
 * through bindUntilDestroy, and BaseHttpObserverBySell also receives the view.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.CustomerStatistic;
import com.galrevel.serviceclient.model.CustomerStatisticsDepartment;
import com.galrevel.serviceclient.service.CustomerManagementService;

import java.util.ArrayList;

public class CustomerStatisticsPresenter extends BasePresenter<CustomerStatisticsContract.IView> implements CustomerStatisticsContract.IPresenter {

    private CustomerStatisticsContract.IView mView;

    public CustomerStatisticsPresenter(CustomerStatisticsContract.IView view) {
        super(view);
        mView = view;
    }

    @Override
    public void getCustomerStatisticList(int pageNo, int pageSize, long id, int type) {
        // A negative id is sent as null, so the -1 that means no selection reaches the service as
        // no filter; type is passed unchanged.
        CustomerManagementService.getCustomerStatisticList(pageNo, pageSize, id < 0 ? null : id, type)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<CustomerStatistic>(mView) {
                    @Override
                    protected void onSucceed(CustomerStatistic data) {
                        // A null body still counts as success with an empty list, so the view gets
                        // its page callback even then; pageNo is the one that was requested.
                        mView.getCustomerStatisticListSucceed(pageNo, data != null ? data.getRecords() : new ArrayList<>());
                    }
                });
    }

    @Override
    public void getCustomerStatisticDepartment() {
        CustomerManagementService.getCustomerStatisticDepartment()
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<CustomerStatisticsDepartment>(mView) {
                    @Override
                    protected void onSucceed(CustomerStatisticsDepartment data) {
                        mView.getCustomerStatisticDepartmentSucceed(data);
                    }
                });
    }
}
