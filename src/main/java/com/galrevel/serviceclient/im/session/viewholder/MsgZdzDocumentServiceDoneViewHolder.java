/*
 * Renders a chat card for a finished document-service attachment and, on tap, opens the detail
 * screen that matches the service's numeric type. bindContentView caches the attachment, fills
 * four text fields and toggles each view's selected state by message direction. It shows a secret
 * marker only when the secret flag is "1". onItemClick first enforces the secret-viewing action
 * and then asks the server whether the service still exists. Only inside the success callback does
 * it parse the type and start an activity. Both steps read the attachment cached by the latest
 * bind.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzDocumentServiceDoneAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseHttpObserver;
import com.galrevel.serviceclient.module.service.detail.ServiceAdviceDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceComplaintDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceContractCheckDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceContractDraftDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceFaceToFaceDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceLaywerLetterDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceMoneyPressDetailActivity;
import com.galrevel.serviceclient.module.service.detail.ServiceOtherDetailActivity;
import com.galrevel.serviceclient.service.CommonService;
import com.galrevel.serviceclient.utils.ActionHelper;
import com.galrevel.serviceclient.utils.ToastUtils;

public class MsgZdzDocumentServiceDoneViewHolder extends MsgViewHolderBase {

    private TextView tv_title, tv_sub_title, tv_content, tv_status;
    private ImageView icon, iv_secret;
    private View view_line;
    private LinearLayout ll_bg;

    private ZdzDocumentServiceDoneAttachment attachment;


    public MsgZdzDocumentServiceDoneViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        iv_secret = (ImageView) view.findViewById(R.id.iv_secret);
        ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);

    }

    @Override
    public void bindContentView() {
        attachment = (ZdzDocumentServiceDoneAttachment) message.getAttachment();
        tv_title.setText(attachment.getTitle());
        tv_content.setText(attachment.getContent());
        tv_status.setText(attachment.getStatusName());
        // The subtitle comes from getSubAdminTitle rather than a plain subtitle getter.
        tv_sub_title.setText(attachment.getSubAdminTitle());
        // Received messages select every view and sent ones deselect them, each with its own fixed
        // divider colour, so a recycled holder is fully reset.
        if (isReceivedMessage()) {
            icon.setSelected(true);
            tv_title.setSelected(true);
            tv_content.setSelected(true);
            tv_status.setSelected(true);
            tv_sub_title.setSelected(true);
            view_line.setBackgroundColor(Color.parseColor("#e8e8e8"));
            iv_secret.setSelected(true);
        } else {
            icon.setSelected(false);
            tv_title.setSelected(false);
            tv_content.setSelected(false);
            tv_status.setSelected(false);
            tv_sub_title.setSelected(false);
            view_line.setBackgroundColor(Color.parseColor("#FFBA7E"));
            iv_secret.setSelected(false);
        }

        // The secret flag is a string, and only exactly "1" counts, so null, "0" or "true" hide
        // the marker. Calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(attachment.getSecret())) {
            iv_secret.setVisibility(View.VISIBLE);
        } else {
            iv_secret.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick() {
        // Both values are copied to locals before the request so the callback uses the tapped
        // message's data even if the holder is rebound in the meantime.
        String serviceId = attachment.getServiceId();
        String serviceTypeText = attachment.getServiceType();
        // The same "1" test as in binding decides whether SERVICE_SCRECT is needed. Lacking it
        // shows the no-permission toast and returns before any request is sent.
        if ("1".equals(attachment.getSecret())) {
            if (!ActionHelper.isAction("SERVICE_SCRECT")) {
                ToastUtils.show("没有查看加密工单权限");
                return;
            }
        }

        // Only a true answer opens a screen; false means the application was deleted, and a toast
        // says it cannot be viewed.
        CommonService.checkService(attachment.getServiceId()).subscribe(new BaseHttpObserver<Boolean>() {
            @Override
            protected void onSucceed(Boolean bool) {
                if (bool) {
                    // Checked because the answer comes back in a callback.
                    if (context != null) {
                        // The type text must be a decimal integer: "5" gives 5, while null or ""
                        // makes Integer.valueOf throw NumberFormatException inside the callback.
                        int serviceType = Integer.valueOf(serviceTypeText);
                        // Each listed type starts its own detail activity with the service id. A
                        // type with no case, such as 2, 7 or 10, matches nothing, and the tap
                        // silently opens nothing.
                        switch (serviceType) {
                            case 1:
                                // 咨询服务
                                ServiceAdviceDetailActivity.start(context, serviceId);
                                break;
                            case 11:
                                // 其他文书服务
                                ServiceOtherDetailActivity.start(context, serviceId);
                                break;

                            case 3:
                                // 合同起草
                                ServiceContractDraftDetailActivity.start(context, serviceId);
                                break;
                            case 4:
                                // 商函/律师函服务
                                ServiceLaywerLetterDetailActivity.start(context, serviceId);
                                break;
                            case 5:
                                // 合同审查
                                ServiceContractCheckDetailActivity.start(context, serviceId);
                                break;
                            case 6:
                                // 约见面谈

                                ServiceFaceToFaceDetailActivity.start(context, serviceId);
                                break;

                            case 8:
                                // 我有话说
                                ServiceComplaintDetailActivity.start(context, serviceId);
                                break;
                            case 9:
                                // 催款函
                                ServiceMoneyPressDetailActivity.start(context, serviceId);
                                break;


                        }


                    }
                } else {
                    ToastUtils.show("工单申请已删除，无法查看");
                }
            }

        });
    }

    @Override
    public int getContentResId() {
        return R.layout.chat_custom_message_document_service_done;
    }

}
