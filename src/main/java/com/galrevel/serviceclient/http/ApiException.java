package com.galrevel.serviceclient.http;

/**
 * Error answer of the server: carries its code and message to the http observers.
 */
public class ApiException extends Exception {

    private final String code;
    private final String errMsg;

    public ApiException(String code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
