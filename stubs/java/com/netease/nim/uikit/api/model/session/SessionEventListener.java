// Stand-in for the NetEase IM UIKit interface SessionEventListener: the UIKit is not served as a
// library. Receives taps on the avatars of the chat screen.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {

    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
