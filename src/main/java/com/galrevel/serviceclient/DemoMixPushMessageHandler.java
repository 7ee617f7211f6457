package com.galrevel.serviceclient;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.galrevel.serviceclient.module.login.SplashActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Handles taps on vendor push notifications: a payload naming a session opens the app through the
 * splash screen with that session, as a tap on an IM notification does.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        if (payload == null) {
            return false;
        }
        String sessionId = payload.get(SplashActivity.PAYLOAD_SESSION_ID);
        String sessionType = payload.get(SplashActivity.PAYLOAD_SESSION_TYPE);
        if (sessionId == null || sessionType == null) {
            return false;
        }
        SessionTypeEnum type;
        try {
            type = SessionTypeEnum.typeOfValue(Integer.parseInt(sessionType));
        } catch (NumberFormatException e) {
            return false;
        }
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(MessageBuilder.createEmptyMessage(sessionId, type, 0));
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }

    /**
     * The app posts no push notifications of its own, so the SDK clears them.
     */
    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        return false;
    }
}
