/*
 * Holds an account name with an operation code ope and an unread count. The values are set through
 * the constructor or the setters.
 */
package com.galrevel.serviceclient.entity;

/**
 * 包含未读消息的id
 */
public class LogRecord {


    /**
     * account : string
     * unread : 0
     * ope : 0
     */

    private int ope;
    private String account;
    /**
     * unread is a boxed Integer and may be null, while ope is a primitive int and always has a
     * value.
     */
    private Integer unread;

    public LogRecord(int ope, String account, Integer unread) {
        this.ope = ope;
        this.account = account;
        this.unread = unread;
    }

    public int getOpe() {
        return ope;
    }

    public void setOpe(int ope) {
        this.ope = ope;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }
}
