// Stand-in for the NetEase IM UIKit interface MsgRevokeFilter: the UIKit is not served as a library.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgRevokeFilter {
    /** True when the message must not be revoked. */
    boolean shouldIgnore(IMMessage message);
}
