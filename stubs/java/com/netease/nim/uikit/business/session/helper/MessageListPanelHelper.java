// Stand-in for the NetEase IM UIKit class MessageListPanelHelper: the UIKit is not served as a
// library. Lets code outside an open chat tell its message list to drop cleared or revoked
// messages.
package com.netease.nim.uikit.business.session.helper;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListPanelHelper {

    public interface LocalMessageObserver {
        void onClearMessages(String account);

        void onRevokeMessage(IMMessage message);
    }

    private static final MessageListPanelHelper instance = new MessageListPanelHelper();

    private final List<LocalMessageObserver> observers = new ArrayList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static MessageListPanelHelper getInstance() {
        return instance;
    }

    public synchronized void registerObserver(LocalMessageObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /** The chat history with this account/team was cleared. */
    public void notifyClearMessages(final String account) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                for (LocalMessageObserver o : copy()) {
                    o.onClearMessages(account);
                }
            }
        });
    }

    /** The message was revoked. */
    public void notifyRevokeMessage(final IMMessage message) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                for (LocalMessageObserver o : copy()) {
                    o.onRevokeMessage(message);
                }
            }
        });
    }

    private synchronized List<LocalMessageObserver> copy() {
        return new ArrayList<>(observers);
    }

    private void runOnUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            uiHandler.post(r);
        }
    }
}
