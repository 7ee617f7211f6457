// Stand-in for the NetEase IM UIKit class RecentCustomization: the UIKit is not served as a
// library. Gives the default one-line digest of a recent contact's (or a message's) last message.
package com.netease.nim.uikit.api.model.recent;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class RecentCustomization {

    public String getDefaultDigest(RecentContact recent) {
        return digestOf(recent.getMsgType(), recent.getContent());
    }

    /** Digest by message type; text-like types show their content. */
    public static String digestOf(MsgTypeEnum type, String content) {
        String name = type == null ? "" : type.name();
        switch (name) {
            case "text":
            case "tip":
                return content == null ? "" : content;
            case "image":
                return "[图片]";
            case "video":
                return "[视频]";
            case "audio":
                return "[语音消息]";
            case "location":
                return "[位置]";
            case "file":
                return "[文件]";
            case "avchat":
                return "[音视频通话]";
            case "notification":
                return "[通知消息]";
            case "robot":
                return "[机器人消息]";
            case "custom":
                return TextUtils.isEmpty(content) ? "[自定义消息]" : content;
            default:
                return TextUtils.isEmpty(content) ? "[未知]" : content;
        }
    }
}
