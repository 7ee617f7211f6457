/*
 * Holds an account and a token, read only through getters; nothing in the class assigns them.
 */
package com.galrevel.serviceclient.model;

public class LoginInfo {

    private String account;
    private String token;
    public String getAccount(){
        return  account;
    }

    public String getToken() {
        return token;
    }
}
