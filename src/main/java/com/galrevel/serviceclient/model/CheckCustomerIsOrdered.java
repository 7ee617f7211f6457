package com.galrevel.serviceclient.model;

/**
 * Whether a customer has ordered, with the message to show.
 */
public class CheckCustomerIsOrdered {

    private int isOrdered;
    private String msg;

    public int getIsOrdered() {
        return isOrdered;
    }

    public String getMsg() {
        return msg;
    }
}
