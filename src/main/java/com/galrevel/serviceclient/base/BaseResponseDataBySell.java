/*
 * Response body shape using msg and datas, plus a sign string.
 */
package com.galrevel.serviceclient.base;

/**
 * 接口响应body的基类
 */

public interface BaseResponseDataBySell<T> {
    String getCode();

    String getMsg();

    Boolean isSuccess();

    T getDatas();

    String getSign();
}
