/*
 * Fetches order and bill details. getOrderDetail and getBillDetail take String ids and use the
 * general client with ResponseTransformer. getOrderDetailNew takes a long id and uses the sell
 * client with ResponseTransformerBySell, so each client is paired with its own transformer family.
 */
package com.galrevel.serviceclient.service;

import com.galrevel.serviceclient.api.OrderApi;
import com.galrevel.serviceclient.http.HttpUtils;
import com.galrevel.serviceclient.http.ResponseTransformer;
import com.galrevel.serviceclient.http.ResponseTransformerBySell;
import com.galrevel.serviceclient.http.RxHelper;
import com.galrevel.serviceclient.model.Bill;
import com.galrevel.serviceclient.model.Order;
import com.galrevel.serviceclient.model.OrderDetail;

import io.reactivex.Observable;

public class OrderService {

    /**
     * The private constructor stops instantiation; the class only holds static calls.
     */
    private OrderService() {
    }

    public static Observable<Order> getOrderDetail(String orderId) {
        return HttpUtils.retrofit().create(OrderApi.class).getOrderDetail(orderId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    public static Observable<Bill> getBillDetail(String billId) {
        return HttpUtils.retrofit().create(OrderApi.class).getBillDetail(billId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformer.transform());
    }

    public static Observable<OrderDetail> getOrderDetailNew(long orderId) {
        // The id is a long here, while getOrderDetail takes a String, so callers must supply the
        // id in the form each endpoint expects.
        return HttpUtils.retrofitForSell().create(OrderApi.class).getOrderDetailNew(orderId)
                .compose(RxHelper.ioMainThread())
                .compose(ResponseTransformerBySell.transform());
    }
}
