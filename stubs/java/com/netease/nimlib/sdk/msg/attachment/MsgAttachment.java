// Stand-in for the NetEase IM SDK interface MsgAttachment: the SDK is not served; custom attachments are stored as toJson(false).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
