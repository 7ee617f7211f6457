// Part of the stand-in for the NetEase IM UIKit (not served as a library): picks the row class of a
// message from the holders the app registered (tip holder; attachment class, then its super
// classes), falling back to the kit's own text / notification / media rows.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class MsgViewHolderFactory {

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        String type = message.getMsgType() == null ? "" : message.getMsgType().name();
        if ("tip".equals(type)) {
            Class<? extends MsgViewHolderBase> tip = NimUIKitImpl.getTipMsgViewHolder();
            return tip != null ? tip : MsgViewHolderNotification.class;
        }
        if ("notification".equals(type)) {
            return MsgViewHolderNotification.class;
        }
        MsgAttachment attachment = message.getAttachment();
        if (attachment == null) {
            return MsgViewHolderText.class;
        }
        Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> registered = NimUIKitImpl.getMsgViewHolders();
        Class<? extends MsgViewHolderBase> holder = registered.get(attachment.getClass());
        if (holder != null) {
            return holder;
        }
        if (attachment instanceof ImageAttachment || attachment instanceof VideoAttachment || attachment instanceof LocationAttachment) {
            return MsgViewHolderMedia.class;
        }
        for (Class<?> c = attachment.getClass().getSuperclass(); c != null; c = c.getSuperclass()) {
            holder = registered.get(c);
            if (holder != null) {
                return holder;
            }
        }
        return MsgViewHolderText.class;
    }
}
