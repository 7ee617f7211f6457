/*
 * Shows an audio call record message: a direction-specific audio icon and text color, plus a
 * status line built from one of two attachment types. The SDK's AVChatAttachment yields text that
 * depends on the call state (canceled, rejected, missed, or a formatted duration), while the
 * custom ZdzAVChatAttachment always shows its duration. Tapping works out the other party's
 * account and checks their online state through the UI kit's provider. It then either shows an
 * offline toast or starts an outgoing audio call to them.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.session.attach.ZdzAVChatAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.galrevel.serviceclient.R;

public class MsgZdzAVChatViewHolder extends MsgViewHolderBase {

    private TextView statusLabel;

    private ImageView icon;

    /**
     * 音视频消息属性
     */
    private AVChatAttachment attachment;


    /**
     * Set only in refreshZdzContent; attachment above is set only in refreshContent.
     */
    private ZdzAVChatAttachment zdzAVChatAttachment;

    public MsgZdzAVChatViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_audio_finish;
    }

    @Override
    public void inflateContentView() {
        icon = view.findViewById(R.id.message_item_avchat_type_img);
        statusLabel = view.findViewById(R.id.message_item_avchat_state);

    }

    @Override
    public void bindContentView() {

        // Received records get the left-side icon and dark text, sent ones the right-side icon and
        // white text.
        if (isReceivedMessage()) {
            icon.setImageResource(R.drawable.avchat_left_type_audio);
            statusLabel.setTextColor(context.getResources().getColor(R.color.color_text_dark));
        } else {
            icon.setImageResource(R.drawable.avchat_right_type_audio);
            statusLabel.setTextColor(context.getResources().getColor(R.color.color_white));
        }

        // The custom type is tested first; anything else is cast to AVChatAttachment in
        // refreshContent, which throws ClassCastException if it is neither.
        if(message.getAttachment() instanceof ZdzAVChatAttachment){
            refreshZdzContent();
        }else{
            refreshContent();
        }
    }

    private void refreshContent() {
        // AVChatRecord
        attachment = (AVChatAttachment) message.getAttachment();

        // 状态：已取消，拒绝，无应答，成功等
        String content = "";
        // Every handled state also resets the root view to wrap content in both dimensions; an
        // unhandled state leaves the layout params alone and sets empty text.
        switch (attachment.getState()) {
            case Canceled:
                content = context.getString(R.string.avchat_cancel);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            case Rejected:
                // For an incoming record the local user did the rejecting; for an outgoing one the
                // callee rejected the call.
                content = message.getDirect() == MsgDirectionEnum.In ? context.getString(R.string.avchat_has_reject) : context.getString(R.string.avchat_be_rejected);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            case Missed:
                content = context.getString(R.string.avchat_no_pick_up);
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            case Success:
                // The duration passes through TimeUtil.secToTime, so here it is treated as a count
                // of seconds.
                content = String.format("通话时长: %s", TimeUtil.secToTime(attachment.getDuration()));
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                break;
            default:
                break;
        }
        statusLabel.setText(content);
    }


    private void refreshZdzContent() {
        zdzAVChatAttachment = (ZdzAVChatAttachment) message.getAttachment();
        // The custom duration is inserted with %s exactly as the attachment returns it, without
        // the secToTime formatting used for SDK records.
        String content = String.format("通话时长: %s", zdzAVChatAttachment.getDuration());
        statusLabel.setText(content);
    }

    @Override
    public void onItemClick() {
        String account;
        // For a received message the peer is the sender; for a sent one the session id is used as
        // the peer's account.
        if (isReceivedMessage()) {
            account = message.getFromAccount();
        } else {
            account = message.getSessionId();
        }
        // 检测对方是否在线
        if (!NimUIKitImpl.getOnlineStateContentProvider().isOnline(account)) {
            // The toast tells the user the other side is offline and to call again later.
            ToastUtils.showShort("对方离线，请稍后再拨");
        } else {
            startAudioVideoCall(account);
        }
    }

    /**
     * 启动音视频通话
     */
    public void startAudioVideoCall(String account) {
        // This always places an audio call, whatever the recorded call was, using the peer's
        // display name from UserInfoHelper.
        AVChatActivity.outgoingCall(context, account, UserInfoHelper.getUserDisplayName(account), AVChatType.AUDIO.getValue(), 1);

    }
}
