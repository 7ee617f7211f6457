package com.galrevel.serviceclient.manage;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app notices: listeners register for keys and receive onNotice(key, data) for every notice
 * sent with one of those keys, until they are removed. A notice sent on the main thread is
 * delivered at once, before send returns; one sent from another thread (e.g. a JavaScript
 * bridge) is posted to the main thread.
 */
public class NoticeManager {

    private static final Map<String, List<Notice>> NOTICES = new HashMap<>();
    private static Handler mainHandler;

    private NoticeManager() {
    }

    public static void registerNotice(Notice notice, String... keys) {
        if (notice == null || keys == null) {
            return;
        }
        synchronized (NOTICES) {
            for (String key : keys) {
                List<Notice> list = NOTICES.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    NOTICES.put(key, list);
                }
                if (!list.contains(notice)) {
                    list.add(notice);
                }
            }
        }
    }

    public static void removeNotice(Notice notice, String... keys) {
        if (notice == null || keys == null) {
            return;
        }
        synchronized (NOTICES) {
            for (String key : keys) {
                List<Notice> list = NOTICES.get(key);
                if (list != null) {
                    list.remove(notice);
                    if (list.isEmpty()) {
                        NOTICES.remove(key);
                    }
                }
            }
        }
    }

    public static void sendEmptyNotice(String key) {
        sendNotice(key, null);
    }

    public static void sendNotice(final String key, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(key, data);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatch(key, data);
                }
            });
        }
    }

    private static void dispatch(String key, Object data) {
        List<Notice> targets;
        synchronized (NOTICES) {
            List<Notice> list = NOTICES.get(key);
            if (list == null) {
                return;
            }
            // A copy, so listeners may register or remove themselves while being notified.
            targets = new ArrayList<>(list);
        }
        for (Notice notice : targets) {
            // Skips a listener that an earlier one removed during this dispatch.
            synchronized (NOTICES) {
                List<Notice> list = NOTICES.get(key);
                if (list == null || !list.contains(notice)) {
                    continue;
                }
            }
            notice.onNotice(key, data);
        }
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public interface Notice {
        void onNotice(String key, Object data);
    }
}
