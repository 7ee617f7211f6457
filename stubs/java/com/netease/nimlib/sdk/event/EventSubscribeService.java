// Stand-in for the NetEase IM SDK interface EventSubscribeService: the SDK is not served; subscriptions of the
// logged-in account are kept by the in-process IM core (only the online-state event, type 1, is published).
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.event.model.EventSubscribeRequest;

import java.util.List;

public interface EventSubscribeService {
    /** Answers the publishers that could not be subscribed. */
    InvocationFuture<List<String>> subscribeEvent(EventSubscribeRequest request);
}
