package com.galrevel.serviceclient.model;

import java.util.List;

/**
 * Permission codes of the signed-in user.
 */
public class UserPermissions {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
