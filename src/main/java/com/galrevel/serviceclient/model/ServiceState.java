package com.galrevel.serviceclient.model;

import java.io.Serializable;

/**
 * A status filter choice of the service list: key (0 = all) and label.
 */
public class ServiceState implements Serializable {

    private Integer key;
    private String value;

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
