/*
 * Runs the public-customer screen's network requests and passes each successful result back to the
 * view. The requests cover the filtered customer list, a list configuration, provinces or cities,
 * and claiming a customer. Each request is tied to the view's lifecycle through
 * bindUntilDestroy(), so its result stops arriving once the view is destroyed. Failures go to
 * BaseHttpObserverBySell, and only onSucceed is handled here.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.ProvinceCity;
import com.galrevel.serviceclient.model.PublicCustomer;
import com.galrevel.serviceclient.service.CustomerManagementService;

/**
 * 公海客户
 */
public class PublicCustomerListPresenter extends BasePresenter<PublicCustomerListContract.IView> implements PublicCustomerListContract.IPresenter {

  private PublicCustomerListContract.IView mView;

  public PublicCustomerListPresenter(PublicCustomerListContract.IView view) {
    super(view);
    mView = view;
  }

  @Override
  public void getPublicCustomerList(int pageNo, int pageSize, String clientName, String startTime, String endTime, long provinceId, long cityId, String industry, long level) {
    CustomerManagementService.getPublicCustomerList(pageNo, pageSize, clientName,
      StringUtil.isEmpty(startTime) ? null : startTime,
      StringUtil.isEmpty(endTime) ? null : endTime,
      provinceId >= 0 ? provinceId : null,
      cityId >= 0 ? cityId : null,
      StringUtil.isEmpty(industry) ? null : industry,
      level >= 0 ? level : null)
      .compose(mView.bindUntilDestroy())
      .subscribe(new BaseHttpObserverBySell<PublicCustomer>(mView) {
        @Override
        protected void onSucceed(PublicCustomer publicCustomer) throws Exception {
          mView.getPublicCustomerListSucceed(pageNo, publicCustomer.getRecords());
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
          mView.getListConfigSucceed(listConfig);
        }
      });
  }

  @Override
  public void getProvinceOrCity(long pid) {
    CustomerManagementService.getProvinceOrCity(pid)
      .compose(mView.bindUntilDestroy())
      .subscribe(new BaseHttpObserverBySell<ProvinceCity>(mView) {
        @Override
        protected void onSucceed(ProvinceCity provinceCity) throws Exception {
          mView.getProvinceOrCitySucceed(pid, provinceCity.getList());
        }
      });
  }

  @Override
  public void receiveClient(long clientId) {
    CustomerManagementService.receiveClient(clientId)
      .compose(mView.bindUntilDestroy())
      .subscribe(new BaseHttpObserverBySell<String>(mView) {
        @Override
        protected void onSucceed(String s) throws Exception {
          mView.receiveClientSucceed();
        }
      });
  }
}
