/*
 * Renders a chat message with a collection attachment as a card with a title, a private marker and
 * an icon, and opens the service edit screen when tapped. inflateContentView looks the views up,
 * and bindContentView caches the attachment and styles the card by message direction. onItemClick
 * reads that cached attachment, so it relies on a bind having run first. A tap must pass up to two
 * action checks before anything opens.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzCollectAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.service.add.ServiceAddActivity;
import com.galrevel.serviceclient.utils.ActionHelper;
import com.galrevel.serviceclient.utils.ToastUtils;

public class MsgZdzCollectViewHolder extends MsgViewHolderBase {

    private TextView tv_name, tv_content;
    private ImageView iv_private, iv_icon;
    private View view_line;
    private static final int REQUEST_CODE_SERVICE_EDIT = 101;

    /**
     * Set on every bind and read on click, so it always holds the attachment of the message most
     * recently bound to this holder.
     */
    private ZdzCollectAttachment attachment;


    public MsgZdzCollectViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        iv_private = (ImageView) view.findViewById(R.id.iv_private);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        view_line = view.findViewById(R.id.view_line);
    }

    @Override
    public void bindContentView() {
        // The cast expects this holder to receive only messages whose attachment is a
        // ZdzCollectAttachment; any other type throws ClassCastException.
        attachment = (ZdzCollectAttachment) message.getAttachment();
        String serviceType = attachment.getServiceType();
        // Appends the fixed suffix meaning data collection to the type, e.g. "合同" shows "合同资料收集";
        // a null type shows "null资料收集".
        tv_name.setText(serviceType + "资料收集");
        // Received messages get dark text and left-side images, and sent ones get white text and
        // right-side images, so a recycled holder is fully restyled on each bind.
        if (isReceivedMessage()) {
            tv_name.setTextColor(context.getResources().getColor(R.color.color_text_dark));
            tv_content.setTextColor(context.getResources().getColor(R.color.color_text_dark));
            view_line.setBackgroundResource(R.color.color_black_333333);
            iv_private.setImageResource(R.mipmap.chat_private_left);
            iv_icon.setImageResource(R.mipmap.chat_message_icon_left);
        } else {
            tv_name.setTextColor(context.getResources().getColor(R.color.color_white));
            tv_content.setTextColor(context.getResources().getColor(R.color.color_white));
            view_line.setBackgroundResource(R.color.color_white);
            iv_private.setImageResource(R.mipmap.chat_private_right);
            iv_icon.setImageResource(R.mipmap.chat_message_icon_right);
        }
        // Visibility is set in both branches so a holder reused from a secret message does not
        // keep showing the marker.
        if (attachment.getSecret()) {
            iv_private.setVisibility(View.VISIBLE);
        } else {
            iv_private.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick() {
        // A secret item needs the SERVICE_SCRECT action; without it a toast says there is no
        // permission to view encrypted work orders, and the method returns.
        if (attachment.getSecret()) {
            if (!ActionHelper.isAction("SERVICE_SCRECT")) {
                ToastUtils.show("没有查看加密工单权限");
                return;
            }
        }
        // Even a permitted or non-secret item opens only with SERVICE_EDIT; otherwise a toast
        // reports no edit permission.
        if (ActionHelper.isAction("SERVICE_EDIT")) {
            ServiceAddActivity.startFromEdit(context, attachment.getServiceId());
        } else {
            ToastUtils.show("没有编辑工单权限");
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_chat_custom_message;
    }

}
