// Stand-in for the NetEase IM SDK class ChatRoomMessageBuilder: the SDK is not served; builds chat-room messages for the in-process IM core.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.impl.Attachments;
import com.netease.nimlib.impl.ImMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.File;

public class ChatRoomMessageBuilder {

    public static ChatRoomMessage createChatRoomVideoMessage(String roomId, File file, long duration, int width, int height, String displayName) {
        return (ChatRoomMessage) ImMessage.outgoing(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.video, "",
                Attachments.video(file, duration, width, height, displayName));
    }
}
