// Part of the stand-in for the NetEase IM SDK (not served): delivers callbacks and observer events on the main thread, as the SDK does
// (run at once when no main looper exists, e.g. in plain JVM use).
package com.netease.nimlib.impl;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Dispatch {
    static final String ONLINE = "online";
    static final String RECEIVE = "receive";
    static final String RECENT = "recent";
    static final String REVOKE = "revoke";
    static final String EVENT = "event";

    private static final Map<String, List<Observer<?>>> OBSERVERS = new HashMap<>();

    private Dispatch() {
    }

    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    static void clear() {
        synchronized (OBSERVERS) {
            OBSERVERS.clear();
        }
    }

    static void register(String event, Observer<?> observer, boolean register) {
        synchronized (OBSERVERS) {
            List<Observer<?>> list = OBSERVERS.get(event);
            if (list == null) {
                list = new ArrayList<>();
                OBSERVERS.put(event, list);
            }
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }
    }

    /** Posts the event to every observer registered for it at the time of the call. */
    @SuppressWarnings("unchecked")
    static void fire(String event, final Object value) {
        List<Observer<?>> list;
        synchronized (OBSERVERS) {
            List<Observer<?>> l = OBSERVERS.get(event);
            if (l == null || l.isEmpty()) {
                return;
            }
            list = new ArrayList<>(l);
        }
        for (final Observer<?> o : list) {
            post(new Runnable() {
                @Override
                public void run() {
                    ((Observer<Object>) o).onEvent(value);
                }
            });
        }
    }
}
