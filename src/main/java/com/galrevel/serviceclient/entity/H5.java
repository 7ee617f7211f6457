package com.galrevel.serviceclient.entity;

/**
 * Data handed to an H5 page after it has loaded (serialised to JSON through the getters).
 */
public class H5 {

    private String tag;
    private String token;
    private String sid;

    public H5(String tag, String token, String sid) {
        this.tag = tag;
        this.token = token;
        this.sid = sid;
    }

    public String getTag() {
        return tag;
    }

    public String getToken() {
        return token;
    }

    public String getSid() {
        return sid;
    }
}
