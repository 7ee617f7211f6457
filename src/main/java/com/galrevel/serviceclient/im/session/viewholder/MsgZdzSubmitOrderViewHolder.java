/*
 * Renders an IM message whose attachment describes a submitted service order as a card, and opens
 * that order's detail screen when the card is tapped. The base holder first calls
 * inflateContentView to look up the card's views. It then calls bindContentView for each message,
 * which casts the attachment, fills the texts, styles the card by message direction and keeps the
 * attachment in a field. A tap reads that field, checks a permission for orders flagged "1", asks
 * the server whether the order still exists and, if it does, picks a detail activity by service
 * type.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzSubmitOrderAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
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
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

public class MsgZdzSubmitOrderViewHolder extends MsgViewHolderBase{

    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_content;
    private TextView tv_sub_title;
    private TextView tv_status;
    private ImageView iv_private;

    /**
     * Reassigned on every bind and read by openService, so a tap always acts on the message this
     * holder was most recently bound to.
     */
    private ZdzSubmitOrderAttachment attachment;
    private View view_line;

    public MsgZdzSubmitOrderViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_chat_custom_submit_order;
    }

    @Override
    public void inflateContentView() {
        tv_content=(TextView) view.findViewById(R.id.tv_content);
        tv_name=(TextView) view.findViewById(R.id.tv_name);
        tv_sub_title=(TextView) view.findViewById(R.id.tv_sub_title);
        tv_status=(TextView) view.findViewById(R.id.tv_status);
        iv_icon=(ImageView) view.findViewById(R.id.iv_icon);
        iv_private=(ImageView) view.findViewById(R.id.iv_private);
        view_line=view.findViewById(R.id.view_line);
    }

    @Override
    public void bindContentView() {
        attachment = (ZdzSubmitOrderAttachment) message.getAttachment();
        // Display name of the logged-in IM account, used only in the fallback text when the
        // attachment has no description.
        String secretary=UserInfoHelper.getUserDisplayName(UserInfoSPUtil.getIMAccount());;
        tv_name.setText(attachment.getServiceTypeStr());
        tv_sub_title.setText(attachment.getSubTitle());
        tv_status.setText(attachment.getStatusName());
        // A null or empty desc falls back to a fixed notice that embeds that display name;
        // otherwise desc is shown as is.
        if(TextUtils.isEmpty(attachment.getDesc())){
            tv_content.setText("【客户"+secretary+"已成功提交服务需求,请律师尽快处理】");
        }else {
            tv_content.setText(attachment.getDesc());
        }

        // Received and sent cards differ through each view's selected state, which state-based
        // resources in the layout can react to, plus an explicit divider color. Both branches set
        // every view, so a recycled holder never keeps the other direction's look.
        if(isReceivedMessage()){
            iv_icon.setSelected(true);
            tv_name.setSelected(true);
            tv_content.setSelected(true);
            tv_sub_title.setSelected(true);
            iv_private.setSelected(true);
            view_line.setBackgroundColor(Color.parseColor("#e8e8e8"));
            tv_status.setSelected(true);
        }else {
            iv_icon.setSelected(false);
            tv_name.setSelected(false);
            tv_content.setSelected(false);
            tv_sub_title.setSelected(false);
            iv_private.setSelected(false);
            view_line.setBackgroundColor(Color.parseColor("#FFBA7E"));
            tv_status.setSelected(false);
        }
        // The private icon is visible only when getIsScrect() equals "1"; any other value,
        // including null, hides it.
        if("1".equals(attachment.getIsScrect())){
            iv_private.setVisibility(View.VISIBLE);
        }else {
            iv_private.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick() {
        openService();
    }

    private void openService() {
        String serviceId = attachment.getServiceId();
        // Captured now because bindContentView may reassign the attachment field for another
        // message before the server replies. serviceId is captured above for the same callback.
        final ZdzSubmitOrderAttachment tapped = attachment;
        // Orders flagged "1" require the SERVICE_SCRECT action; without it a toast is shown and no
        // request is sent.
        if("1".equals(attachment.getIsScrect())){
            if(!ActionHelper.isAction("SERVICE_SCRECT")){
                ToastUtils.show("没有查看加密工单权限");
                return;
            }
        }
        // The server reports whether the order still exists: true opens its details, false shows a
        // toast instead.
        CommonService.checkService(attachment.getServiceId()).subscribe(new BaseHttpObserver<Boolean>() {
            @Override
            protected void onSucceed(Boolean result) {
                if(result){
                    // The result arrives asynchronously, so context may be null by then, and in
                    // that case nothing is opened.
                    if(context != null) {
                        // open the detail page matching the service type
                        int status =Integer.valueOf(tapped.getServiceType());
                        // Each handled type code starts its own detail activity with the same
                        // serviceId. Codes without a case, such as 2 or 7, open nothing and show
                        // no message.
                        switch (status) {
                            case 1:
                                ServiceAdviceDetailActivity.start(context, serviceId);
                                break;
                            case 3:
                                ServiceContractDraftDetailActivity.start(context, serviceId);
                                break;
                            case 4:
                                ServiceLaywerLetterDetailActivity.start(context, serviceId);
                                break;
                            case 5:
                                ServiceContractCheckDetailActivity.start(context, serviceId);
                                break;
                            case 6:
                                ServiceFaceToFaceDetailActivity.start(context, serviceId);
                                break;
                            case 8:
                                ServiceComplaintDetailActivity.start(context,serviceId);
                                break;
                            case 9:
                                ServiceMoneyPressDetailActivity.start(context,serviceId);
                                break;
                            case 11:
                                ServiceOtherDetailActivity.start(context,serviceId);
                                break;
                        }
                    }
                }else {
                    ToastUtils.show("工单申请已删除，无法查看");
                }

            }
        });
    }
}
