/*
 * Declares the customer detail screen's contract: the presenter loads a customer, saves edits,
 * fetches province or city lists and fetches list configuration by key. Each request has a
 * matching success callback on the view.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.entity.ModifyCustomerInfoEntity;
import com.galrevel.serviceclient.model.CustomerInfo;
import com.galrevel.serviceclient.model.ListConfig;

import java.util.List;

public interface CustomerDetailContract {

    /**
     * The presenter calls each of these only from a success handler. getProvinceOrCitySucceed
     * receives back the parentId it was asked with, so the view can tell provinces (parentId 1)
     * from the cities under a given id.
     */
    interface IView extends IBaseView {

        /**
         * 获取客户详情成功
         */
        void getCustomerInfoSucceed(CustomerInfo itemInfo);

        /**
         * 修改客户信息成功
         */
        void modifyCustomerInfoSucceed();

        /**
         * 获取省市成功
         *
         * @param parentId 1为省，其他为对应城市的id
         * @param list     省市列表
         */
        void getProvinceOrCitySucceed(long parentId, List<IdName> list);

        /**
         * 获取列表配置信息成功
         */
        void getListConfigSucceed(ListConfig data);
    }

    interface IPresenter {

        /**
         * 获取客户详情
         *
         * @param customerId 客户ID
         */
        void getCustomerInfo(long customerId);

        /**
         * 修改客户信息
         *
         * @param entity 客户实体类
         */
        void modifyCustomerInfo(ModifyCustomerInfoEntity entity);

        /**
         * 获取省市数据
         *
         * @param parentId 1: 获取省份信息 非1获取对应parentId的城市信息
         */
        void getProvinceOrCity(long parentId);

        /**
         * 获取列表配置信息
         *
         * @param key 配置信息KEY
         */
        void getListConfig(ListConfigKey key);
    }
}
