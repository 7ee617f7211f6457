/*
 * A Serializable order summary read only through getters; nothing in the class assigns its fields,
 * so each reads null on a fresh instance.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    private Integer ordersId;
    private String orderCode;
    /**
     * A boxed Double, so unboxing an unset cost to double throws NullPointerException.
     */
    private Double cost;
    private String companyName;
    private String statusName;
    private String goodsName;
    /**
     * Serializing an Order also serializes these entries; this keeps working because OrderService
     * implements Serializable.
     */
    private List<OrderService> stockList;
    private String compressUrl;

    /**
     * Boxed Longs, so a missing time reads as null rather than 0.
     */
    private Long endTime;
    private Long startTime;

    private String auditstatusName;

    public Integer getOrdersId() {
        return ordersId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public Double getCost() {
        return cost;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<OrderService> getStockList() {
        return stockList;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getCompressUrl() {
        return compressUrl;
    }

    public String getAuditstatusName() {
        return auditstatusName;
    }
}
