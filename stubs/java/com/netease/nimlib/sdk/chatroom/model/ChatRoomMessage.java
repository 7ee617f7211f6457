// Stand-in for the NetEase IM SDK interface ChatRoomMessage: the SDK is not served; a message whose session is a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
}
