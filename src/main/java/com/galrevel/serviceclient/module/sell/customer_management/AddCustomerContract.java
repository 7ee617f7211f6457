/*
 * Pairs the add-customer screen's presenter requests with the view callbacks that deliver their
 * results: the config lists, province or city lists, and a successful add.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.AddCustomerInfoEntity;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.ListConfig;

import java.util.List;

public interface AddCustomerContract {

    interface IPresenter {
        // 获取配置文件
        void getListConfig(ListConfigKey listConfigKey);
        // 获取省份或者城市
        void getProvinceOrCity(long pid);
        // 新增客户
        void addCustomerInfo(AddCustomerInfoEntity addCustomerInfoEntity);
    }

    /**
     * The pid in getProvinceOrCitySucceed lets the activity tell a province list (-1) from a city
     * list under that pid.
     */
    interface IView extends IBaseView {
        // 获取配置文件成功
        void getListConfigSucceed(ListConfig listConfig);
        // 获取省份或者城市成功
        void getProvinceOrCitySucceed(long pid,List<IdName> idNames);
        // 新增客户成功
        void addCustomerInfoSucceed();
    }
}
