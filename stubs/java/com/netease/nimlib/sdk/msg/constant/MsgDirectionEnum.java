// Stand-in for the NetEase IM SDK enum MsgDirectionEnum: the SDK is not served; Out = sent by the viewing account, In = received.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
