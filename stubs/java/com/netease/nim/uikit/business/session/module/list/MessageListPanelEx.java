// Stand-in for the NetEase IM UIKit class MessageListPanelEx: the UIKit is not served as a library.
// The chat's message list: loads the session's history (older pages when scrolled to the top),
// appends sent and incoming messages, drops cleared/revoked ones and offers the message menu
// (copy, revoke, delete, report) on long press.
package com.netease.nim.uikit.business.session.module.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.AppContext;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageListPanelEx implements MessageListPanelHelper.LocalMessageObserver, MsgAdapter.ViewHolderEventListener {

    public static final String TAG_LIST = "nim_message_list";
    private static final int LOAD_COUNT = 20;

    private final Container container;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private final IMMessage anchor;

    public MessageListPanelEx(Container container, RecyclerView messageListView, IMMessage anchor) {
        this.container = container;
        this.messageListView = messageListView;
        this.anchor = anchor;
        messageListView.setTag(TAG_LIST);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        adapter = new MsgAdapter(messageListView, items, container);
        adapter.setEventListener(this);
        adapter.setOnFetchMoreListener(new BaseFetchLoadAdapter.RequestFetchMoreListener() {
            @Override
            public void onFetchMoreRequested() {
                loadOlderMessages();
            }
        });
        messageListView.setAdapter(adapter);
        MessageListPanelHelper.getInstance().registerObserver(this, true);
        loadMessages();
    }

    public void onDestroy() {
        MessageListPanelHelper.getInstance().registerObserver(this, false);
    }

    /** Shows a message this chat has just sent. */
    public void onMsgSend(IMMessage message) {
        addMessage(message);
    }

    /** Shows the messages that arrived for this chat. */
    public void onIncomingMessage(List<IMMessage> messages) {
        for (IMMessage message : messages) {
            addMessage(message);
        }
    }

    private void addMessage(IMMessage message) {
        if (message == null || !belongsHere(message)) {
            return;
        }
        int index = indexOf(message);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
            return;
        }
        items.add(message);
        adapter.notifyItemInserted(items.size() - 1);
        // Every added message, sent or incoming, scrolls to the newest row. The UIKit list scrolls
        // on incoming messages only when the last row was already in view.
        scrollToBottom();
    }

    private boolean belongsHere(IMMessage message) {
        return message.getSessionType() == container.sessionType && container.account != null
                && container.account.equals(message.getSessionId());
    }

    private int indexOf(IMMessage message) {
        String uuid = message.getUuid();
        for (int i = 0; i < items.size(); i++) {
            IMMessage item = items.get(i);
            if (item == message || (uuid != null && uuid.equals(item.getUuid()))) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    private void loadMessages() {
        // An empty message with time 0 anchors the query at "now".
        IMMessage from = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        query(from, new Loaded() {
            @Override
            public void onLoaded(List<IMMessage> result) {
                items.clear();
                items.addAll(result);
                adapter.notifyDataSetChanged();
                if (result.size() < LOAD_COUNT) {
                    adapter.fetchMoreEnd();
                }
                int anchorIndex = anchor == null ? -1 : indexOf(anchor);
                if (anchorIndex >= 0) {
                    messageListView.scrollToPosition(anchorIndex);
                } else {
                    scrollToBottom();
                }
            }
        });
    }

    private void loadOlderMessages() {
        if (items.isEmpty()) {
            adapter.fetchMoreEnd();
            return;
        }
        query(items.get(0), new Loaded() {
            @Override
            public void onLoaded(List<IMMessage> result) {
                List<IMMessage> older = new ArrayList<>();
                for (IMMessage m : result) {
                    if (indexOf(m) < 0) {
                        older.add(m);
                    }
                }
                adapter.fetchMoreComplete(older);
                if (result.size() < LOAD_COUNT) {
                    adapter.fetchMoreEnd();
                }
            }
        });
    }

    private interface Loaded {
        void onLoaded(List<IMMessage> result);
    }

    private void query(IMMessage from, final Loaded loaded) {
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result == null) {
                            return;
                        }
                        List<IMMessage> sorted = new ArrayList<>(result);
                        Collections.sort(sorted, new Comparator<IMMessage>() {
                            @Override
                            public int compare(IMMessage a, IMMessage b) {
                                return Long.compare(a.getTime(), b.getTime());
                            }
                        });
                        loaded.onLoaded(sorted);
                    }
                });
    }

    @Override
    public void onClearMessages(String account) {
        if (account != null && account.equals(container.account)) {
            adapter.clearData();
        }
    }

    /** Replaces a revoked message with a local tip line. */
    @Override
    public void onRevokeMessage(IMMessage message) {
        int index = indexOf(message);
        if (index < 0) {
            return;
        }
        String who;
        if (message.getFromAccount() != null && message.getFromAccount().equals(NimUIKit.getAccount())) {
            who = "你";
        } else if (container.sessionType == SessionTypeEnum.Team) {
            who = "\"" + TeamHelper.getTeamMemberDisplayName(container.account, message.getFromAccount()) + "\"";
        } else {
            who = "对方";
        }
        IMMessage tip = MessageBuilder.createTipMessage(container.account, container.sessionType);
        tip.setContent(who + "撤回了一条消息");
        // The tip replaces the revoked message only in this in-memory list and is never saved to
        // the local history, so a reload shows no tip. The UIKit instead stores a revoke tip
        // locally through its message helper.
        items.set(index, tip);
        adapter.notifyItemChanged(index);
    }

    @Override
    public void onViewHolderLongClick(View clickView, final IMMessage item) {
        CustomAlertDialog dialog = new CustomAlertDialog(container.activity);
        String type = item.getMsgType() == null ? "" : item.getMsgType().name();
        if ("text".equals(type)) {
            dialog.addItem("复制", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    ClipboardManager cm = (ClipboardManager) container.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("message", item.getContent()));
                        ToastHelper.showToast(container.activity, "已复制");
                    }
                }
            });
        }
        boolean received = item.getDirect() == MsgDirectionEnum.In;
        MsgRevokeFilter revokeFilter = NimUIKitImpl.getMsgRevokeFilter();
        if (!received && !"tip".equals(type) && (revokeFilter == null || !revokeFilter.shouldIgnore(item))) {
            dialog.addItem("撤回", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    revoke(item);
                }
            });
        }
        dialog.addItem("删除", new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                NIMClient.getService(MsgService.class).deleteChattingHistory(item);
                int index = indexOf(item);
                if (index >= 0) {
                    items.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        });
        final AppContext.LibCallBack callBack = AppContext.getLibCallBack();
        if (received && callBack != null) {
            dialog.addItem("举报", new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    callBack.onReportMessage(item.getFromAccount(), NimUIKit.getAccount(), item.getSessionType().getValue(),
                            RecentCustomization.digestOf(item.getMsgType(), item.getContent()),
                            TimeUtil.getDateTimeString(item.getTime(), "yyyy-MM-dd HH:mm:ss"), item.getMsgType().getValue());
                }
            });
        }
        if (dialog.itemCount() > 0) {
            dialog.show();
        }
    }

    private void revoke(final IMMessage item) {
        NIMClient.getService(MsgService.class).revokeMessage(item).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == 200) {
                    MessageListPanelHelper.getInstance().notifyRevokeMessage(item);
                } else {
                    ToastHelper.showToast(container.activity, "撤回失败");
                }
            }
        });
    }
}
