// Stand-in for the NetEase IM SDK class ResponseCode: the SDK is not served; the codes the in-process IM core answers with.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** wrong account or token */
    public static final int RES_EUIDPASS = 302;
    /** not allowed (e.g. revoking someone else's message) */
    public static final int RES_FORBIDDEN = 403;
    /** the team or message does not exist */
    public static final int RES_ENONEXIST = 404;
    /** bad argument */
    public static final int RES_EPARAM = 414;
    /** not logged in */
    public static final int RES_UNLOGIN = 1001;
    /** a local failure (the callback's onException) */
    public static final int RES_EXCEPTION = 1000;
}
