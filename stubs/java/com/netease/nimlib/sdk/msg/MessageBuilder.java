// Stand-in for the NetEase IM SDK class MessageBuilder: the SDK is not served; builds messages from the
// logged-in account for the in-process IM core (files are "uploaded" when sent: their url becomes the local file URI).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.impl.Attachments;
import com.netease.nimlib.impl.ImMessage;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return ImMessage.outgoing(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    /** Content is set by the caller. */
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return ImMessage.outgoing(sessionId, sessionType, MsgTypeEnum.tip, "", null);
    }

    /** A placeholder marking a session and a time, used as a query anchor. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return ImMessage.empty(sessionId, sessionType, time);
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return ImMessage.outgoing(sessionId, sessionType, MsgTypeEnum.file, "", Attachments.file(file, displayName));
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return ImMessage.outgoing(sessionId, sessionType, MsgTypeEnum.image, "", Attachments.image(file, displayName));
    }

    public static IMMessage createVideoMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration,
                                               int width, int height, String displayName) {
        return ImMessage.outgoing(sessionId, sessionType, MsgTypeEnum.video, "",
                Attachments.video(file, duration, width, height, displayName));
    }

    public static IMMessage createLocationMessage(String sessionId, SessionTypeEnum sessionType, double latitude,
                                                  double longitude, String address) {
        LocationAttachment a = new LocationAttachment();
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setAddress(address);
        return ImMessage.outgoing(sessionId, sessionType, MsgTypeEnum.location, address, a);
    }

    /** The attachment is stored as its toJson(false) text and parsed back with the registered parser when read. */
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return ImMessage.outgoing(sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }
}
