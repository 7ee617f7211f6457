/*
 * Pairs the order detail view and its presenter: the presenter's getOrderDetail(id) request ends
 * by handing the loaded OrderDetail to the view's getOrderDetailSucceed.
 */
package com.galrevel.serviceclient.module.sell.order;

import com.galrevel.serviceclient.base.IBaseView;
import com.galrevel.serviceclient.model.OrderDetail;

public interface OrderDetailContract {
    interface IView extends IBaseView {
        void getOrderDetailSucceed(OrderDetail orderDetail);
    }

    interface IPresenter {
        void getOrderDetail(long id);
    }
}
