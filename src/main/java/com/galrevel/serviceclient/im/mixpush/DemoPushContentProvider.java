package com.galrevel.serviceclient.im.mixpush;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.business.session.attach.StickerAttachment;
import com.netease.nim.uikit.business.session.attach.ZdzFileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.module.login.SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Push text and payload of the messages this app sends. The payload names the session as the
 * receiver sees it (sessionID, sessionType), which the splash screen reads when a push is tapped.
 */
public class DemoPushContentProvider implements CustomPushContentProvider {

    /**
     * Custom messages get a short text; null keeps the SDK's default text for the others.
     */
    @Override
    public String getPushContent(IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.custom) {
            return null;
        }
        if (message.getAttachment() instanceof StickerAttachment) {
            return "[贴图]";
        } else if (message.getAttachment() instanceof ZdzFileAttachment) {
            return "[文件]";
        }
        return "[消息]";
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // For a P2P message the receiver's session is the sender's account.
        String sessionId = message.getSessionType() == SessionTypeEnum.P2P ? NimUIKit.getAccount() : message.getSessionId();
        payload.put(SplashActivity.PAYLOAD_SESSION_ID, sessionId);
        payload.put(SplashActivity.PAYLOAD_SESSION_TYPE, String.valueOf(message.getSessionType().getValue()));
        return payload;
    }
}
