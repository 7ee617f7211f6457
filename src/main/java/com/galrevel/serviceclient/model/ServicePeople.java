/*
 * Serializable person entry holding a user id, a name and a role id.
 */
package com.galrevel.serviceclient.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ServicePeople implements Serializable{
    private Integer userId=null;
    private String trueName=null;
    private Integer roleId=null;
    public Integer getUserId() {
        return userId;
    }
    public String getTrueName() {
        return trueName;
    }
    public Integer getRoleId() {
        return roleId;
    }

    /**
     * Returns trueName, or an empty string when it is null or empty, so code that renders the
     * object through toString never shows the text "null".
     */
    @Override
    public String toString() {
        if (!TextUtils.isEmpty(trueName)) {
            return trueName;
        }
        return "";
    }
}
