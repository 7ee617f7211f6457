/*
 * Reply envelope without a payload: success flag, code and message behind BaseResponseNoData.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.base.BaseResponseNoData;

/**
 * 不带数据的返回结果
 */
public class ResponseNoData implements BaseResponseNoData {

    private Boolean success;
    private String code;
    private String message;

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
        // Returns null when success was never set.
        return success;
    }
}
