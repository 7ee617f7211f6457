/*
 * Serializable holder for a list of service types with their statuses. The list starts empty, but
 * setList can replace it with null.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceListInitInfo implements Serializable{
    private String companyName=null;
    private String goodsName=null;
    private List<ServiceListInitInfoServiceType> list=new ArrayList<>();

    public List<ServiceListInitInfoServiceType> getList() {
        return list;
    }

    public void setList(List<ServiceListInitInfoServiceType> list) {
        this.list = list;
    }
}
