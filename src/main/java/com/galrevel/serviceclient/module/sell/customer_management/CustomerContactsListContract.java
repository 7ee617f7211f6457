package com.galrevel.serviceclient.module.sell.customer_management;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.CustomerContacts;

import java.util.List;

public interface CustomerContactsListContract {

    /**
     * pageNo is the page that was requested. The view uses it to tell the first page from later
     * ones.
     */
    interface IView extends IBaseView {
        /**
         * 获取联系人列表成功
         * @param pageNo 请求页数
         * @param records 联系人列表
         */
        void getContactsListSucceed(int pageNo, List<CustomerContacts.RecordsBean> records);
    }

    interface IPresenter {
        /**
         * 获取联系人列表
         * @param currentPage 当前页数
         * @param pageSize 每页个数
         * @param query 搜索关键词
         */
        void getContactsList(int currentPage, int pageSize, String query);
    }
}
