/*
 * Generic reply envelope with a success flag, code, message and typed payload, exposed through
 * BaseResponseData.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.base.BaseResponseData;

/**
 * 接口的返回结果
 */
public class ResponseData<T> implements BaseResponseData<T> {

    private Boolean success;
    private String code;
    private String message;
    private T data;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Boolean isSuccess() {
        // Returns null, not false, when success was never set.
        return success;
    }

    @Override
    public T getData() {
        return data;
    }
}
