// Stand-in for the (customised) NetEase IM UIKit class SessionCustomization: the UIKit is not
// served as a library. Describes one chat screen: its '+' actions, title bar buttons, background
// and the send gate. Serializable because it travels in the chat screen's Intent.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    /** Chat background colour; 0 keeps the default. */
    public int backgroundColor;

    /** Actions listed in the '+' panel, in order. */
    public ArrayList<BaseAction> actions;

    /** Buttons shown at the right of the chat's title bar. */
    public ArrayList<OptionsButton> buttons;

    /** Whether stickers may be sent (createStickerAttachment builds them). */
    public boolean withSticker;

    public static abstract class OptionsButton implements Serializable {
        /** Drawable id of the button. */
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    /** Called with every activity result the chat screen receives. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /** Gate checked before a message leaves the chat; false keeps it from being sent. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
