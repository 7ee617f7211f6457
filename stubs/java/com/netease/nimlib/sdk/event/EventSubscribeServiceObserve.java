// Stand-in for the NetEase IM SDK interface EventSubscribeServiceObserve: the SDK is not served; events for the
// logged-in account's subscriptions, delivered on the main thread.
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;

public interface EventSubscribeServiceObserve {
    void observeEventChanged(Observer<List<Event>> observer, boolean register);
}
