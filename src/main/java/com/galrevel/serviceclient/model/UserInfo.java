/*
 * Holds a user's account credentials, an imAccount and imPassword pair, a token, and profile data
 * such as picture URL, name, role name, type, sid and user id.
 */
package com.galrevel.serviceclient.model;

public class UserInfo {

    private String account;
    private String password;
    private String imAccount;
    private String imPassword;
    private String token;
    private String picUrl;
    private String name;
    private String roleName;
    private Integer type;
    private String sid;
    private String userId;

    /**
     * Only account and password have setters; every other field can be read here but not written
     * through a method.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getImPassword() {
        return imPassword;
    }

    public String getToken() {
        return token;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }

    public Integer getType() {
        return type;
    }

    public String getSid() {
        return sid;
    }

    public String getUserId() {
        return userId;
    }
}
