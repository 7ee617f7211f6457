/*
 * Response body shape with code, message and success flag, no payload.
 */
package com.galrevel.serviceclient.base;

public interface BaseResponseNoData {
    String getCode();

    String getMessage();

    Boolean isSuccess();
}
