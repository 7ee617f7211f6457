// Stand-in for the NetEase IM SDK class NIMPushClient: the SDK is not served; keeps the app's push handler (no vendor push reaches the in-process client).
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
