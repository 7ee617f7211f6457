/*
 * Starts from one message passed in the intent, shows it in the chat's message rows, then asks the
 * SDK for up to 20 older and 20 newer messages of the same session. The two queries run at once;
 * whichever answers first, older ones are inserted at the front and newer ones appended, so the
 * anchor stays between them, and after each answer the list scrolls back to it. A row tap leaves
 * for the team or P2P chat opened at that message.
 */
package com.galrevel.serviceclient.im.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.im.session.SessionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one message among its neighbours in the session (older ones above, newer ones below),
 * oldest first and scrolled to the message, in the chat screen's rows. A tap on a row (outside its
 * bubble) opens the chat at that message.
 */
public class DisplayMessageActivity extends UI {

    /**
     * Extra key holding the serialized message.
     */
    private static final String EXTRA_MESSAGE = "intent_extra_message";
    /**
     * Neighbours loaded on each side.
     */
    private static final int NEIGHBOUR_COUNT = 20;

    private IMMessage anchor;
    /**
     * Backing list shared with the adapter; each change to it is followed by notifyDataSetChanged.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private MsgAdapter adapter;
    private RecyclerView listView;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, DisplayMessageActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_message_activity);
        setToolBar(R.id.toolbar, new NimToolBarOptions());
        setTitle("聊天记录");
        anchor = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        listView = findViewById(R.id.messageListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Without a message the list stays empty and no adapter or query is set up.
        if (anchor == null) {
            return;
        }
        // The Container gives the rows the anchor's session id and type.
        adapter = new MsgAdapter(listView, items, new Container(this, anchor.getSessionId(), anchor.getSessionType(), null));
        adapter.setOnItemClickListener((a, view, position) -> openChat(items.get(position)));
        listView.setAdapter(adapter);
        // The anchor goes in first, so it shows before any neighbour arrives.
        items.add(anchor);
        adapter.notifyDataSetChanged();
        loadNeighbours(QueryDirectionEnum.QUERY_OLD);
        loadNeighbours(QueryDirectionEnum.QUERY_NEW);
    }

    /**
     * Older neighbours go before the message, newer ones after it; the list stays on the message.
     */
    private void loadNeighbours(final QueryDirectionEnum direction) {
        // Each direction asks for up to NEIGHBOUR_COUNT messages next to the anchor.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, direction, NEIGHBOUR_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result == null) {
                            return;
                        }
                        List<IMMessage> neighbours = new ArrayList<>();
                        for (IMMessage message : result) {
                            // The anchor is filtered out in case the SDK includes it, so it never
                            // shows twice.
                            if (!anchor.isTheSame(message)) {
                                neighbours.add(message);
                            }
                        }
                        if (direction == QueryDirectionEnum.QUERY_OLD) {
                            // Example: 20 older messages arriving move the anchor from index 0 to
                            // index 20, whatever the newer query has already appended.
                            items.addAll(0, neighbours);
                        } else {
                            items.addAll(neighbours);
                        }
                        adapter.notifyDataSetChanged();
                        // The scroll repeats after every answer, since an older batch shifts the
                        // anchor's position.
                        listView.scrollToPosition(items.indexOf(anchor));
                    }
                });
    }

    private void openChat(IMMessage message) {
        // Only team and P2P sessions open a chat; a tap on any other kind does nothing.
        if (message.getSessionType() == SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(this, message.getSessionId(), message);
        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            SessionHelper.startP2PSession(this, message.getSessionId(), message);
        }
    }
}
