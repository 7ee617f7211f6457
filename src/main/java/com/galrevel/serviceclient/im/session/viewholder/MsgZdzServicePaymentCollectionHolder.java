/*
 * Shows a one-line notice that a service link was sent for a payment-collection attachment, laid
 * out as a middle item with no tap action. It shares its layout resource with the submit-entrance
 * holder.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzPaymentCollectionEntranceServiceAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;

/**
 * 服务链接
 */
public class MsgZdzServicePaymentCollectionHolder extends MsgViewHolderBase {
    private ZdzPaymentCollectionEntranceServiceAttachment attachment;
    private TextView tv_content;

    public MsgZdzServicePaymentCollectionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        attachment = (ZdzPaymentCollectionEntranceServiceAttachment) message.getAttachment();
        // The title comes first, then the fixed suffix meaning service link sent, e.g. "催款函" shows
        // "催款函服务链接已发送"; a null title shows "null" before the suffix.
        tv_content.setText(attachment.getTitle() + "服务链接已发送");
    }

    /**
     * Left empty, so tapping this notice does nothing.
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
