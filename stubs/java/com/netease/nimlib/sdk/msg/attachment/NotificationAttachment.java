// Stand-in for the NetEase IM SDK class NotificationAttachment: the SDK is not served; attachment of a team notification.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAttachment implements MsgAttachment {
    private final NotificationType type;

    public NotificationAttachment(NotificationType type) {
        this.type = type;
    }

    public NotificationType getType() {
        return type;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("id", type == null ? null : type.name()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
