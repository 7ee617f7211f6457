/*
 * Declares the customer-assignment screen's three requests and the three success callbacks that
 * answer them, one for each request.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.IdName;

import java.util.List;

/**
 * 客户分配，选择销售负责人
 */
public interface SelectCustomerAllotClientUserContract {

  interface IView extends IBaseView {

    void getCustomerCompanyListSucceed(List<IdName> customerCompanyList);

    void getCustomerCompanyUserListSucceed(List<IdName> customerCompanyUserList);

    void allotClientSucceed();
  }

  interface IPresenter {

    void getCompanyList();

    void getCompanyUserList(long companyId);

    void allotClient(long clientId, long userId);
  }
}
