// Stand-in for the NetEase IM UIKit interface ModuleProxy: the UIKit is not served as a library.
// What the chat's parts (input panel, actions) may ask of the chat screen.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {

    /** Sends the message from this chat; false when it was not sent. */
    boolean sendMessage(IMMessage message);
}
