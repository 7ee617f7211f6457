/*
 * Looks up an order, its invoice and a second form of order detail. The two tid-keyed calls use
 * the /zdzLawyerApi prefix and ResponseData, while getOrderDetailNew uses /api and
 * ResponseDataBySell.
 */
package com.galrevel.serviceclient.api;

import com.galrevel.serviceclient.model.Bill;
import com.galrevel.serviceclient.model.Order;
import com.galrevel.serviceclient.model.OrderDetail;
import com.galrevel.serviceclient.model.ResponseData;
import com.galrevel.serviceclient.model.ResponseDataBySell;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {

    /**
     * Keyed by a String tid, and a null tid is left out of the form.
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/orders/v1/orderInfo")
    Observable<ResponseData<Order>> getOrderDetail(@Field("tid") String tid);




    /**
     * Keyed by a primitive long id, which is always sent, zero included.
     */
    @FormUrlEncoded
    @POST("/api/orders/getOrdersDetail.json")
    Observable<ResponseDataBySell<OrderDetail>> getOrderDetailNew(@Field("id") long id);

    /**
     * 订单发票-发票详情
     */
    @FormUrlEncoded
    @POST("/zdzLawyerApi/ordersInvoice/v1/InvoiceInfo")
    Observable<ResponseData<Bill>> getBillDetail(@Field("tid") String tid);

}
