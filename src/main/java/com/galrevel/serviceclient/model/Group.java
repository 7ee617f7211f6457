/*
 * A group record whose private fields are read only through getters and toString; nothing in the
 * class assigns them.
 */
package com.galrevel.serviceclient.model;

import android.text.TextUtils;

public class Group {

    private String tid;        // 群id
    private String icon;
    private String groupName;  // 群名称
    private String name;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getTid() {
        return tid;
    }

    @Override
    public String toString() {
        // TextUtils.isEmpty is true for null or zero-length text, so a null or empty groupName
        // yields "" rather than "null".
        return TextUtils.isEmpty(groupName)?"":groupName;
    }
}
