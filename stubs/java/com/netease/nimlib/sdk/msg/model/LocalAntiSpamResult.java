// Stand-in for the NetEase IM SDK class LocalAntiSpamResult: the SDK is not served; operator 0 = no hit, 1 = replace content, 2 = block, 3 = flag for the server.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
