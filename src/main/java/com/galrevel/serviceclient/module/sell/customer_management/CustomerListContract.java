package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.CheckCustomerIsOrdered;
import com.galrevel.serviceclient.model.Customer;
import com.galrevel.serviceclient.model.ListConfig;

import java.util.List;

/**
 * Contract for the customer list: paging, region filters, list config and a per-customer edit
 * check.
 */
public interface CustomerListContract {

    /**
     * pageNo is the requested page. In getProvinceOrCitySucceed, parentId is 1 for provinces,
     * otherwise the id whose cities were loaded.
     */
    interface IView extends IBaseView {
        /**
         * 获取客户列表成功
         * @param pageNo 页数
         * @param customerList 客户列表
         */
        void getCustomerListSucceed(int pageNo, List<Customer.RecordsBean> customerList);

        /**
         * 判断是否可以编辑某个区域客户信息
         */
        void checkCustomerIsOrderedSucceed(CheckCustomerIsOrdered result);

        /**
         * 获取省市列表成功
         * @param parentId 1为省 其他为对应城市的id
         * @param data 省市列表
         */
        void getProvinceOrCitySucceed(long parentId, List<IdName> data);

        /**
         * 获取列表配置信息成功
         */
        void getListConfigSucceed(ListConfig data);
    }

    /**
     * In getCustomerList, provinceId and orderByTime are Strings while cityId, districtId and the
     * other filters are long, so callers must keep the types apart. checkCustomerIsOrdered takes a
     * customer id, not a region id.
     */
    interface IPresenter {
        /**
         * 判断是否可以编辑某个区域客户信息
         * @param customerId 客户id
         */
        void checkCustomerIsOrdered(long customerId);

        /**
         * 获取客户列表
         * @param currentPage page
         * @param pageSize pageSize
         * @param query query
         * @param cityId id
         * @param level level
         * @param orderByName orderByName
         * @param isSell isSell
         * @param districtId districtId
         * @param sensorInfo sensorInfo
         * @param orderByTime orderByTime
         * @param provinceId provinceId
         */
        void getCustomerList(int currentPage, int pageSize, String query, long cityId, String level,
                             long orderByName, long isSell, long districtId, long sensorInfo, String orderByTime, String provinceId);

        /**
         * 获取省市信息
         *
         * @param parentId 1: 获取省份信息 非1获取对应parentId的城市信息
         */
        void getProvinceOrCity(long parentId);

        /**
         * 获取列表页配置信息
         *
         * @param key 配置信息KEY
         */
        void getListConfig(ListConfigKey key);
    }
}
