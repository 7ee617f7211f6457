/*
 * Renders a service-detail chat message as a single description line, and on tap opens
 * ServiceLogActivity for that service using the attachment cached by the latest bind.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzServiceDetailAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.service.log.ServiceLogActivity;

public class MsgZdzServiceDetailViewHolder extends MsgViewHolderBase {
    private TextView tv_desc;
    private ZdzServiceDetailAttachment attachment;

    public MsgZdzServiceDetailViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
    }

    @Override
    public void bindContentView() {
        // The cast expects only ZdzServiceDetailAttachment messages here; this field is what
        // onItemClick later reads.
        attachment = (ZdzServiceDetailAttachment) message.getAttachment();
        tv_desc.setText(attachment.getDesc());
    }

    @Override
    public void onItemClick() {
        // The service type becomes a string by concatenation with an empty string, e.g. 5 becomes
        // "5", and the service id is passed unchanged.
        ServiceLogActivity.start(context, attachment.getServiceId(), attachment.getServiceType() + "");
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_chat_custom_message_service_detail;
    }

}
