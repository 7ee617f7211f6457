// Stand-in for the NetEase IM SDK enum QueryDirectionEnum: the SDK is not served; QUERY_OLD walks to older messages, QUERY_NEW to newer ones.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
