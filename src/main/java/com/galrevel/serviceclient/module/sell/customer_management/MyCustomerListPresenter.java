/*
 * Turns the customer-list screen's requests into CustomerManagementService calls and sends each
 * successful result back to the view. Each method subscribes through BaseHttpObserverBySell, which
 * is given the view, and passes only the success payload to a matching view callback. Each call is
 * composed with mView.bindUntilDestroy(), so the subscription is tied to the view's lifetime.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.MyCustomer;
import com.galrevel.serviceclient.model.ProvinceCity;
import com.galrevel.serviceclient.service.CustomerManagementService;
import com.galrevel.serviceclient.utils.StringUtil;

public class MyCustomerListPresenter extends BasePresenter<MyCustomerListContract.IView> implements MyCustomerListContract.IPresenter {

  /**
   * Kept here for the success callbacks below, which reach it through
   * MyCustomerListPresenter.this.
   */
  private MyCustomerListContract.IView mView;

  public MyCustomerListPresenter(MyCustomerListContract.IView mView) {
    super(mView);
    this.mView = mView;
  }

  /**
   * Negative ids and empty strings mean "no filter" and are sent as null, while name is passed
   * through unchanged, even when empty.
   */
  @Override
  public void getMyCustomerList(int pageNo, int size, String name, long industryId, String phone, long clientTypeId, long provinceId, long cityId, long followUserId, String startTime, String endTime) {
    // Example: industryId -1 and phone "" become null and null, while cityId 0 passes as 0 because
    // only values below zero are dropped.
    CustomerManagementService.getMyCustomerList(pageNo, size, name, industryId >= 0 ? industryId : null, StringUtil.isEmpty(phone) ? null : phone, clientTypeId >= 0 ? clientTypeId : null, provinceId >= 0 ? provinceId : null, cityId >= 0 ? cityId : null, followUserId >= 0 ? followUserId : null, StringUtil.isEmpty(startTime) ? null : startTime, StringUtil.isEmpty(endTime) ? null : endTime)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<MyCustomer>(mView) {
          @Override
          protected void onSucceed(MyCustomer myCustomer) throws Exception {
            // pageNo is echoed back so the view knows which page these records belong to.
            MyCustomerListPresenter.this.mView.getMyCustomerListSucceed(pageNo, myCustomer.getRecords());
          }
        });
  }

  @Override
  public void getListConfig(ListConfigKey key) {
    CustomerManagementService.getListConfig(key)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<ListConfig>(mView) {
          @Override
          protected void onSucceed(ListConfig listConfig) throws Exception {
            MyCustomerListPresenter.this.mView.getListConfigSucceed(listConfig);
          }
        });
  }

  @Override
  public void joinPublic(long customerId) {
    CustomerManagementService.joinPublic(customerId)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<String>(mView) {
          @Override
          protected void onSucceed(String s) throws Exception {
            // The server's string payload is ignored, and only the success is reported.
            MyCustomerListPresenter.this.mView.joinPublicSucceed();
          }
        });
  }

  @Override
  public void getProvinceOrCity(long parentId) {
    CustomerManagementService.getProvinceOrCity(parentId)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<ProvinceCity>(mView) {
          @Override
          protected void onSucceed(ProvinceCity provinceCity) throws Exception {
            // parentId is echoed back so the view can match the returned list to the request that
            // produced it.
            MyCustomerListPresenter.this.mView.getProvinceOrCitySucceed(parentId, provinceCity.getList());
          }
        });
  }

  @Override
  public void cancelAgentUser(long userId, long customerId) {
    CustomerManagementService.cancelAgentUser(userId, customerId)
        .compose(mView.bindUntilDestroy())
        .subscribe(new BaseHttpObserverBySell<String>(mView) {
          @Override
          protected void onSucceed(String s) {
            // Unlike joinPublic, the server's string is passed on to the view.
            MyCustomerListPresenter.this.mView.cancelAgentUserSucceed(s);
          }
        });
  }
}
