/*
 * Wraps one OrdersMapBean whose only field is an int audit status.
 */
package com.galrevel.serviceclient.model;

public class OrderDetail {

    /**
     * ordersMap : {"auditstatus":0}
     */

    private OrdersMapBean ordersMap;

    public OrdersMapBean getOrdersMap() {
        return ordersMap;
    }

    public void setOrdersMap(OrdersMapBean ordersMap) {
        this.ordersMap = ordersMap;
    }

    public static class OrdersMapBean {
        /**
         * auditstatus : 0
         */

        private int auditstatus;

        /**
         * A primitive int, so an unset status reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        public int getAuditstatus() {
            return auditstatus;
        }

        public void setAuditstatus(int auditstatus) {
            this.auditstatus = auditstatus;
        }
    }
}
