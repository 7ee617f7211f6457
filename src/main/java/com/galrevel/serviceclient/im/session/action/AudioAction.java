/*
 * Input-panel action that starts an outgoing audio call to the current session's account. onClick
 * first checks network availability and either delegates to startAudioVideoCall or shows a
 * "network not available" toast.
 */
package com.galrevel.serviceclient.im.session.action;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.galrevel.serviceclient.R;

/**
 * 语音聊天
 */

public class AudioAction extends BaseAction {

    public AudioAction() {
        super(R.drawable.action_7_voice_call, R.string.input_panel_audio_call);
    }

    @Override
    public void onClick() {
        if (NetworkUtil.isNetAvailable(getActivity())) {
            startAudioVideoCall();
        } else {
            ToastHelper.showToast(getActivity(), R.string.network_is_not_available);
        }
    }

    public void startAudioVideoCall() {
        // The account that the call targets is also used to look up the display name passed to the
        // call screen, so both always refer to the same peer.
        AVChatActivity.outgoingCall(getActivity(), getContainer().account, UserInfoHelper.getUserDisplayName(getContainer().account),
                AVChatType.AUDIO.getValue(), 1);
    }
}
