package com.galrevel.serviceclient.im.event;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.event.EventSubscribeService;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Online state of IM contacts, from the SDK's online-state events. The first question about an
 * account subscribes to its events (with the current value); until the answer arrives the state is
 * unknown and shown as nothing. The own account follows the SDK login status.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    /**
     * Event type of the SDK's online-state events and its "logged in" value.
     */
    public static final int EVENT_TYPE_ONLINE_STATE = 1;
    private static final int EVENT_VALUE_LOGIN = 1;
    /**
     * Subscriptions last one day.
     */
    private static final long SUBSCRIBE_EXPIRY_SECONDS = 24 * 60 * 60;

    private static final Map<String, Boolean> STATES = new ConcurrentHashMap<>();

    /**
     * Takes the online-state events among the given ones (fed by NIMInitManager's observer).
     */
    public static void onEvents(List<Event> events) {
        if (events == null) {
            return;
        }
        for (Event event : events) {
            if (event.getEventType() == EVENT_TYPE_ONLINE_STATE && event.getPublisherAccount() != null) {
                STATES.put(event.getPublisherAccount(), event.getEventValue() == EVENT_VALUE_LOGIN);
            }
        }
    }

    @Override
    public String getSimpleDisplay(String account) {
        Boolean online = state(account);
        if (online == null) {
            return "";
        }
        return online ? "[在线]" : "[离线]";
    }

    @Override
    public boolean isOnline(String account) {
        Boolean online = state(account);
        return online != null && online;
    }

    private Boolean state(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        if (account.equals(NimUIKit.getAccount())) {
            return NIMClient.getStatus() == StatusCode.LOGINED;
        }
        if (!STATES.containsKey(account)) {
            subscribe(account);
        }
        return STATES.get(account);
    }

    private void subscribe(String account) {
        EventSubscribeRequest request = new EventSubscribeRequest();
        request.setEventType(EVENT_TYPE_ONLINE_STATE);
        request.setPublishers(Collections.singletonList(account));
        request.setExpiry(SUBSCRIBE_EXPIRY_SECONDS);
        request.setSyncCurrentValue(true);
        NIMClient.getService(EventSubscribeService.class).subscribeEvent(request);
    }
}
