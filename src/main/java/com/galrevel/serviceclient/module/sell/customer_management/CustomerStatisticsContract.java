package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.CustomerStatistic;
import com.galrevel.serviceclient.model.CustomerStatisticsDepartment;

import java.util.List;

/**
 * Contract of the customer statistics page: paged statistics rows and the department tree.
 */
public interface CustomerStatisticsContract {

    interface IView extends IBaseView {
        void getCustomerStatisticListSucceed(int pageNo, List<CustomerStatistic.RecordsBean> records);

        void getCustomerStatisticDepartmentSucceed(CustomerStatisticsDepartment department);
    }

    interface IPresenter {
        /**
         * @param id   department id, negative for no filter
         * @param type level of the department the id belongs to
         */
        void getCustomerStatisticList(int pageNo, int pageSize, long id, int type);

        void getCustomerStatisticDepartment();
    }
}
