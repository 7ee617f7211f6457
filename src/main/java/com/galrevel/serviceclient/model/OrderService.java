/*
 * A Serializable service entry of an order: a type code with its name, plus total, used and elder
 * as boxed Integers, all read-only here.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;

public class OrderService implements Serializable {

    private Integer serviceType;
    private String serviceTypeName;
    private Integer total;
    private Integer used;
    private Integer elder;

    public Integer getServiceType() {
        return serviceType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * total and used are boxed, so arithmetic on them throws NullPointerException if either is
     * unset.
     */
    public Integer getUsed() {
        return used;
    }

    public Integer getElder() {
        return elder;
    }
}
