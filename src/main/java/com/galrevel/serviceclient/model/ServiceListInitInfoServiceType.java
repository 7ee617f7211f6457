/*
 * One service type with its id, name and status list. The list starts empty, and getList returns
 * the statusList field despite the getter's name.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceListInitInfoServiceType implements Serializable{
    private Integer serviceType=null;
    private String serviceTypeName=null;
    private List<ServiceState> statusList=new ArrayList<>();
    public Integer getServiceType() {
        return serviceType;
    }
    public String getServiceTypeName() {
        return serviceTypeName;
    }
    public List<ServiceState> getList() {
        return statusList;
    }
}
