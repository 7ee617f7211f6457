// Part of the stand-in for the NetEase IM UIKit (not served as a library): the default chat row,
// showing a text message's content (or the digest of a message no holder is registered for).
package com.netease.nim.uikit.business.session.viewholder;

import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderText extends MsgViewHolderBase {

    public static final String TAG_TEXT = "nim_msg_text";

    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        float d = context.getResources().getDisplayMetrics().density;
        bodyTextView = new TextView(context);
        bodyTextView.setTag(TAG_TEXT);
        bodyTextView.setTextSize(16);
        bodyTextView.setTextColor(0xff333333);
        bodyTextView.setPadding((int) (10 * d), (int) (8 * d), (int) (10 * d), (int) (8 * d));
        contentContainer.addView(bodyTextView);
    }

    @Override
    protected void bindContentView() {
        MoonUtil.identifyFaceExpressionAndATags(context, bodyTextView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
    }

    protected String getDisplayText() {
        return RecentCustomization.digestOf(message.getMsgType(), message.getContent());
    }
}
