/*
 * Shows a system prompt message as a single line of text. bindContentView casts the message
 * attachment and displays its text, and isMiddleItem returns true so the base holder treats this
 * item as a middle item rather than a sent or received one.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzSystemPromptAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;

public class MsgZdzSystemPromptViewHolder extends MsgViewHolderBase{

    private TextView tv_content;
    private ZdzSystemPromptAttachment attachment;

    public MsgZdzSystemPromptViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_chat_system_prompt;
    }

    @Override
    public void inflateContentView() {
        tv_content=(TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        attachment = (ZdzSystemPromptAttachment) message.getAttachment();
        tv_content.setText(attachment.getText());
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
