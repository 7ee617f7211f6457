package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.base.BaseResponseNoDataBySell;

/**
 * 销售项目不带数据的返回结果
 */
public class ResponseNoDataBySell implements BaseResponseNoDataBySell {

    private String code;
    private String msg;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    /**
     * Succeeds only when code is exactly the string "0", as in ResponseDataBySell.
     */
    @Override
    public Boolean isSuccess() {
        return "0".equals(code);
    }
}
