// Stand-in for the NetEase IM UIKit interface CustomPushContentProvider: the UIKit is not served as
// a library. The host app supplies the push text/payload of the messages the kit sends.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {

    String getPushContent(IMMessage message);

    Map<String, Object> getPushPayload(IMMessage message);
}
