/*
 * Holds one service type with used, total and elder counts plus a display name; being Serializable
 * lets it travel in Intent extras and Bundles.
 */
package com.galrevel.serviceclient.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ServiceType implements Serializable {


    private Integer serviceType;
    private Integer used;
    private Integer total;
    private Integer elder;
    private String serviceTypeName;

    public Integer getServiceType() {
        return serviceType;
    }

    public Integer getUsed() {
        return used;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getElder() {
        return elder;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    /**
     * Never returns null: a null or empty name gives an empty string, and any other name is
     * returned as is.
     */
    @Override
    public String toString() {
        if (TextUtils.isEmpty(serviceTypeName))return "";
        return serviceTypeName;
    }
}
