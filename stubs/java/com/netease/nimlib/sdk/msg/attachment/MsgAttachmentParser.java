// Stand-in for the NetEase IM SDK interface MsgAttachmentParser: the SDK is not served; the registered parser turns stored custom-attachment JSON back into objects.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
