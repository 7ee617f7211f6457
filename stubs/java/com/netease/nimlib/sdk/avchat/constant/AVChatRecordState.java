// Stand-in for the NetEase IM SDK enum AVChatRecordState: the SDK is not served; outcome of a call recorded in a call-record message.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success,
    Missed,
    Rejected,
    Canceled
}
