/*
 * Holds one contact person of a client company (name, identity, phone and email) behind read-only
 * getters. It is Serializable so a whole contact can be written with Java serialization.
 */
package com.galrevel.serviceclient.model;

import java.io.Serializable;

/**
 * A contact person of a client company.
 */
public class CompanyContact implements Serializable {

    private String name;
    private String identity;
    private String phone;
    private String email;

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return identity;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
