/*
 * Shows a tip message as a single line of text in the middle of the chat. The prompt layout's text
 * view is found once when the view is inflated, and each bind sets the message content on it.
 * Because isMiddleItem returns true, the row is laid out centred, like a system prompt.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;

/**
 * Tip message (e.g. "消息来自…", revoke notes): its text centred in the chat, like a system prompt.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    private TextView tvContent;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_chat_system_prompt;
    }

    @Override
    public void inflateContentView() {
        tvContent = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        // The content is set as it is, so a null or empty content leaves the line blank.
        tvContent.setText(message.getContent());
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
