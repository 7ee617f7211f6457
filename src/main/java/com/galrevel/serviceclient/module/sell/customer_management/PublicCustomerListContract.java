/*
 * Defines the view and presenter roles for the public customer list: the presenter's four requests
 * (paged list, list config, region lookup, claiming a customer) each pair with a success callback
 * on the view.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.PublicCustomer;

import java.util.List;

public interface PublicCustomerListContract {
  interface IView extends IBaseView {
    void getPublicCustomerListSucceed(int pageNo, List<PublicCustomer.RecordsBean> list);

    void getListConfigSucceed(ListConfig listConfig);

    /**
     * The id passed here is the one sent to getProvinceOrCity, letting the view tell which lookup
     * a list answers.
     */
    void getProvinceOrCitySucceed(long provinceId, List<IdName> cityList);

    void receiveClientSucceed();
  }

  interface IPresenter {
    /**
     * The long filters are ids, and the string filters are the phone, time range and sort field.
     */
    void getPublicCustomerList(int pageNo, int size, String phone, String startTime, String endTime, long industryId, long clientTypeId, String sortField, long userId);

    void getListConfig(ListConfigKey listConfigKey);

    void getProvinceOrCity(long provinceId);

    void receiveClient(long customerId);
  }
}
