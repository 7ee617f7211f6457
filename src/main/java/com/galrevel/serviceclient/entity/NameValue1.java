package com.galrevel.serviceclient.entity;

import java.io.Serializable;

/**
 * A label and its text value shown as one row.
 */
public class NameValue1 implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
