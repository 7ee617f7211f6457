package com.galrevel.serviceclient.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.EventSubscribeServiceObserve;
import com.netease.nimlib.sdk.event.model.Event;
import com.galrevel.serviceclient.im.event.DemoOnlineStateContentProvider;

import java.util.List;

/**
 * Process-wide IM observers, registered once at start-up (main process): the online-state events
 * of subscribed contacts go to the online-state provider.
 */
public class NIMInitManager {

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private final Observer<List<Event>> eventObserver = new Observer<List<Event>>() {
        @Override
        public void onEvent(List<Event> events) {
            DemoOnlineStateContentProvider.onEvents(events);
        }
    };

    private NIMInitManager() {
    }

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param register true registers the observers, false removes them
     */
    public void init(boolean register) {
        NIMClient.getService(EventSubscribeServiceObserve.class).observeEventChanged(eventObserver, register);
    }
}
