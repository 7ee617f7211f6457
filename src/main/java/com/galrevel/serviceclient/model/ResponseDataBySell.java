/*
 * Response envelope exposing a code, message, signature and typed payload through
 * BaseResponseDataBySell; nothing in the class assigns the fields.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.base.BaseResponseDataBySell;

/**
 * 销售项目的返回结果
 */
public class ResponseDataBySell<T> implements BaseResponseDataBySell<T> {

    private String code;
    private String msg;
    private String sign;
    private T datas;

    @Override
    public String getCode() {
        return code;
    }


    @Override
    public String getMsg() {
        return msg;
    }


    @Override
    public String getSign() {
        return sign;
    }


    @Override
    public T getDatas() {
        return datas;
    }

    /**
     * Success holds only when code equals "0". A null code makes equals throw NullPointerException
     * here.
     */
    @Override
    public Boolean isSuccess() {
        return code.equals("0");//0代表该条请求无问题
    }
}
