// Stand-in for the NetEase IM SDK enum MsgStatusEnum: the SDK is not served; states of messages in the in-process IM core.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    fail,
    read,
    unread
}
