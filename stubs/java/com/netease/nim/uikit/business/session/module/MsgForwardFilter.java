// Stand-in for the NetEase IM UIKit interface MsgForwardFilter: the UIKit is not served as a library.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgForwardFilter {
    /** True when the message must not be forwarded. */
    boolean shouldIgnore(IMMessage message);
}
