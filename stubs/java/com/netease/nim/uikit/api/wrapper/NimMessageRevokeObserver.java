// Stand-in for the NetEase IM UIKit class NimMessageRevokeObserver: the UIKit is not served as a
// library. Passes a revoke notification to the open chat screens, which drop the message.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {

    @Override
    public void onEvent(RevokeMsgNotification notification) {
        if (notification == null || notification.getMessage() == null) {
            return;
        }
        MessageListPanelHelper.getInstance().notifyRevokeMessage(notification.getMessage());
    }
}
