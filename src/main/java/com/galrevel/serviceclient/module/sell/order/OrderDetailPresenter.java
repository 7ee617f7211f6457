/*
 * Loads one order's details through OrderService.getOrderDetailNew, ties the request to the view's
 * lifecycle with bindUntilDestroy, and passes a successful result to getOrderDetailSucceed.
 */
package com.galrevel.serviceclient.module.sell.order;

import com.galrevel.serviceclient.base.BaseHttpObserverBySell;
import com.galrevel.serviceclient.base.BasePresenter;
import com.galrevel.serviceclient.model.OrderDetail;
import com.galrevel.serviceclient.service.OrderService;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.IView> implements OrderDetailContract.IPresenter {

    /**
     * Holds the same view that was passed to super, typed so the success callback can call
     * getOrderDetailSucceed.
     */
    private OrderDetailContract.IView mView;

    public OrderDetailPresenter(OrderDetailContract.IView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getOrderDetail(long id) {
        // Handling for results other than success is left to BaseHttpObserverBySell, which is
        // given the view.
        OrderService.getOrderDetailNew(id)
                .compose(mView.bindUntilDestroy())
                .subscribe(new BaseHttpObserverBySell<OrderDetail>(mView) {
                    @Override
                    protected void onSucceed(OrderDetail orderDetail) throws Exception {
                        OrderDetailPresenter.this.mView.getOrderDetailSucceed(orderDetail);
                    }
                });
    }
}
