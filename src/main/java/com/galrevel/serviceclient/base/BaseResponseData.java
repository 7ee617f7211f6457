/*
 * Shape of a response body with code, message, success flag and payload.
 */
package com.galrevel.serviceclient.base;

/**
 * 接口响应body的基类
 */

public interface BaseResponseData<T> {
    String getCode();

    String getMessage();

    Boolean isSuccess();

    T getData();

}
