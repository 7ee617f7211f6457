// Part of the stand-in for the NetEase IM SDK (not served): the IMMessage object. One is built by MessageBuilder for sending;
// reads from the in-process store build a fresh copy for the reading account.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

public class ImMessage implements IMMessage {
    private static final long serialVersionUID = 1L;

    final String uuid;
    final String sessionId;
    final SessionTypeEnum sessionType;
    final MsgTypeEnum msgType;
    String fromAccount;
    MsgDirectionEnum direct = MsgDirectionEnum.Out;
    MsgStatusEnum status = MsgStatusEnum.sending;
    String content;
    long time;
    MsgAttachment attachment;
    Map<String, Object> remoteExtension;
    CustomMessageConfig config;
    String env;
    boolean clientAntiSpam;

    ImMessage(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** A new message from the logged-in account, stamped now. */
    public static ImMessage outgoing(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        ImMessage m = type == SessionTypeEnum.ChatRoom ? new ChatRoom(UUID.randomUUID().toString(), sessionId, msgType)
                : new ImMessage(UUID.randomUUID().toString(), sessionId, type, msgType);
        m.fromAccount = ImCore.currentAccount();
        m.time = System.currentTimeMillis();
        m.content = content;
        m.attachment = attachment;
        return m;
    }

    /** A placeholder that only marks a session and a time (used as a query anchor); it has an empty uuid. */
    public static ImMessage empty(String sessionId, SessionTypeEnum type, long time) {
        ImMessage m = new ImMessage("", sessionId, type, MsgTypeEnum.undef);
        m.time = time;
        return m;
    }

    /** A chat-room message. */
    public static class ChatRoom extends ImMessage implements ChatRoomMessage {
        private static final long serialVersionUID = 1L;

        ChatRoom(String uuid, String roomId, MsgTypeEnum msgType) {
            super(uuid, roomId, SessionTypeEnum.ChatRoom, msgType);
        }
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && !uuid.isEmpty() && uuid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public void setEnv(String env) {
        this.env = env;
    }

    @Override
    public void setClientAntiSpam(boolean hit) {
        this.clientAntiSpam = hit;
    }
}
