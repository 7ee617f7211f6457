/*
 * Payload-free response shape using msg rather than message for its text.
 */
package com.galrevel.serviceclient.base;

public interface BaseResponseNoDataBySell {
    String getCode();

    String getMsg();

    Boolean isSuccess();
}
