// Stand-in for the NetEase IM SDK enum StatusCode: the SDK is not served; online states of the in-process IM client.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINING,
    LOGINED,
    /** the token given does not match the one the account registered with */
    PWD_ERROR;

    /** States after which the client will not log in again by itself. */
    public boolean wontAutoLogin() {
        return this == PWD_ERROR;
    }
}
