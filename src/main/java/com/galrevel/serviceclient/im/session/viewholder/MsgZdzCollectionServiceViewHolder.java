/*
 * Renders a chat card for a service collection attachment with title, subtitle, content and status
 * text. On tap it asks the server whether the service still exists before starting
 * ServiceMoneyPressDetailActivity. bindContentView caches the attachment and toggles each view's
 * selected state by message direction. onItemClick depends on that cached attachment, so a bind
 * must come first.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzCollectionServiceAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.module.service.detail.ServiceMoneyPressDetailActivity;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.utils.ToastUtils;

public class MsgZdzCollectionServiceViewHolder extends MsgViewHolderBase {

    private TextView tv_title, tv_sub_title, tv_content, tv_status;
    private ImageView icon;
    private View view_line;
    private LinearLayout ll_bg;

    private ZdzCollectionServiceAttachment attachment;


    public MsgZdzCollectionServiceViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_sub_title = (TextView) view.findViewById(R.id.tv_sub_title);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        view_line = view.findViewById(R.id.view_line);
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);

    }

    @Override
    public void bindContentView() {
        attachment = (ZdzCollectionServiceAttachment) message.getAttachment();
        // Text is copied straight from the attachment with no defaults, so whatever the getters
        // return is shown as is.
        tv_title.setText(attachment.getTitle());
        tv_content.setText(attachment.getContent());
        tv_status.setText(attachment.getStatusName());
        tv_sub_title.setText(attachment.getSubTitle());

        // Received messages select the views and sent ones deselect them, and both branches touch
        // every text view and the icon so a recycled holder keeps no earlier state. The divider
        // gets a fixed hex colour for each direction.
        if (isReceivedMessage()) {
            icon.setSelected(true);
            tv_title.setSelected(true);
            tv_content.setSelected(true);
            tv_status.setSelected(true);
            tv_sub_title.setSelected(true);
            view_line.setBackgroundColor(Color.parseColor("#e8e8e8"));
        } else {
            icon.setSelected(false);
            tv_title.setSelected(false);
            tv_content.setSelected(false);
            tv_status.setSelected(false);
            tv_sub_title.setSelected(false);
            view_line.setSelected(false);
            view_line.setBackgroundColor(Color.parseColor("#FFBA7E"));
        }
    }

    @Override
    public void onItemClick() {
        // The id is copied to a local so the callback opens the tapped message's service even if
        // the holder is rebound before the server answers.
        String serviceId = attachment.getServiceId();
        // Only onSucceed is overridden here, so any error path is left to BaseHttpObserver's own
        // handling.
        CommonService.checkService(attachment.getServiceId()).subscribe(new BaseHttpObserver<Boolean>() {
            @Override
            protected void onSucceed(Boolean bool) {
                // A true answer means the service still exists and may be opened; false leads to
                // the toast below.
                if (bool) {
                    // The answer arrives in a callback, so context is checked before starting the
                    // screen.
                    if (context != null) {
                        ServiceMoneyPressDetailActivity.start(context, serviceId);
                    }
                } else {
                    // The toast says the work order application was deleted and cannot be viewed.
                    ToastUtils.show("工单申请已删除，无法查看");
                }
            }

        });
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_custom_message_service_collection;
    }

}
