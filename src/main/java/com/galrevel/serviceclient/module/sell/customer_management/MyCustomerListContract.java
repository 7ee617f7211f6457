/*
 * Declares the view and presenter pair for a paged list of the user's own customers. The list can
 * be filtered by name, tag, salesman mobile, province, city, district, status and a start and end
 * string. The pair also cancels an agent assignment, moves a customer to the public pool, and
 * loads list settings and regions by parent id.
 */
package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.entity.IdName;
import com.galrevel.serviceclient.entity.ListConfigKey;
import com.galrevel.serviceclient.model.ListConfig;
import com.galrevel.serviceclient.model.MyCustomer;

import java.util.List;

//我的客户列表
public interface MyCustomerListContract {
    interface IView extends IBaseView {
        /**
         * pageNo comes back with the records so the view knows which requested page they fill.
         */
        void getMyCustomerListSucceed(int pageNo, List<MyCustomer.RecordsBean> records);

        //取消托管客户成功
        void cancelAgentUserSucceed(String message);

        void getListConfigSucceed(ListConfig listConfig);

        void getProvinceOrCitySucceed(long id, List<IdName> objs);

        void joinPublicSucceed();
    }

    interface IPresenter {
        //获取我的客户列表
        void getMyCustomerList(int pageNo, int pageSize, String customerName, long customerTagId, String salesmanMobile, long provinceId, long cityId, long districtId, long status, String start, String end);

        //取消托管客户
        void cancelAgentUser(long customerId, long targetUserId);

        void getListConfig(ListConfigKey key);

        void getProvinceOrCity(long parentId);

        //加入公海
        void joinPublic(long customerId);
    }
}
