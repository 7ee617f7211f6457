/*
 * Shows a one-line notice that a service link was sent for a submit-entrance attachment, as a
 * middle item that ignores taps. It uses the same layout as the payment-collection holder but
 * reads a different attachment type.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzSubmitEntranceServiceAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;

/**
 * 服务链接
 */
public class MsgZdzServiceSubmitEntranceViewHolder extends MsgViewHolderBase {
    private ZdzSubmitEntranceServiceAttachment attachment;
    private TextView tv_content;

    public MsgZdzServiceSubmitEntranceViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        // The cast expects only ZdzSubmitEntranceServiceAttachment messages to be bound here.
        attachment = (ZdzSubmitEntranceServiceAttachment) message.getAttachment();
        // The fixed suffix meaning service link sent follows the title, so a null title still
        // shows "null" before it.
        tv_content.setText(attachment.getTitle() + "服务链接已发送");
    }

    /**
     * No action is attached, so a tap on this notice is ignored.
     */
    @Override
    public void onItemClick() {
    }


    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_custom_message_service_service_submit_entrance;
    }

}
