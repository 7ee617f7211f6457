// Part of the stand-in for the NetEase IM UIKit (not served as a library): a centred grey row for
// tip and notification messages when the app registers no tip holder.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

public class MsgViewHolderNotification extends MsgViewHolderText {

    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        bodyTextView.setTextSize(12);
        bodyTextView.setTextColor(0xff999999);
    }

    @Override
    protected String getDisplayText() {
        if (!TextUtils.isEmpty(message.getContent())) {
            return message.getContent();
        }
        Map<String, Object> ext = message.getRemoteExtension();
        if (ext != null && ext.get("content") != null) {
            return String.valueOf(ext.get("content"));
        }
        return RecentCustomization.digestOf(message.getMsgType(), null);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
