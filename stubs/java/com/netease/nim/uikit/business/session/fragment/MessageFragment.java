// Stand-in for the (customised) NetEase IM UIKit class MessageFragment: the UIKit is not served as
// a library. The body of a chat screen, built in code: message list, input row and '+' actions.
// It sends messages (after the customization's gate and the one-time tip callback), shows
// incoming ones and hands activity results back to the action that asked for them.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.AppContext;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.constant.Extras;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MessageFragment extends TFragment implements ModuleProxy {

    public static final String TAG_ROOT = "nim_message_fragment";

    /** Called once, with the first message the user sends, before that message goes out. */
    public interface ITipInterface {
        void sendTipAndMessage(IMMessage message);
    }

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected SessionCustomization customization;
    protected Container container;
    protected InputPanel inputPanel;
    protected MessageListPanelEx messageListPanel;
    private ITipInterface iTipInterface;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(final List<IMMessage> messages) {
            Runnable show = new Runnable() {
                @Override
                public void run() {
                    if (messageListPanel != null && messages != null) {
                        messageListPanel.onIncomingMessage(messages);
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                show.run();
            } else {
                uiHandler.post(show);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        sessionId = args.getString(Extras.EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) args.getSerializable(Extras.EXTRA_TYPE);
        customization = (SessionCustomization) args.getSerializable(Extras.EXTRA_CUSTOMIZATION);
        IMMessage anchor = (IMMessage) args.getSerializable(Extras.EXTRA_ANCHOR);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setTag(TAG_ROOT);
        if (customization != null && customization.backgroundColor != 0) {
            root.setBackgroundColor(customization.backgroundColor);
        }
        container = new Container(getActivity(), sessionId, sessionType, this);
        RecyclerView list = new RecyclerView(getActivity());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        messageListPanel = new MessageListPanelEx(container, list, anchor);
        inputPanel = new InputPanel(container, root, customization != null ? customization.actions : null);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sessionId != null && sessionType != null) {
            // This stub only clears the unread count. The UIKit fragment instead marks this
            // session as the chatting account in onResume and resets that in onPause, which this
            // stub never does.
            NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
        }
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        super.onDestroyView();
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    public MessageListPanelEx getMessageListPanel() {
        return messageListPanel;
    }

    public void setiTipInterface(ITipInterface iTipInterface) {
        this.iTipInterface = iTipInterface;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // Here a blocked message only raises a toast and returns false, so the input text is kept.
        // The UIKit fragment instead swaps it for a local tip message with this text, saves that
        // tip to the local history, shows it in the list and still counts the send as done.
        if (customization != null && !customization.isAllowSendMessage(message)) {
            ToastHelper.showToast(getActivity(), "该消息无法发送");
            return false;
        }
        if (AppContext.getBaseEnv() != null) {
            message.setEnv(AppContext.getBaseEnv());
        }
        if (iTipInterface != null) {
            ITipInterface tip = iTipInterface;
            iTipInterface = null;
            tip.sendTipAndMessage(message);
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        return true;
    }

    /** Closes the actions panel if it is open; true when the back press was used for that. */
    public boolean onBackPressed() {
        return inputPanel != null && inputPanel.collapse();
    }

    /** Results of activities started by actions (request codes from BaseAction.makeRequestCode). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index < 0 || customization == null || customization.actions == null || index >= customization.actions.size()) {
            return;
        }
        BaseAction action = customization.actions.get(index);
        action.onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
