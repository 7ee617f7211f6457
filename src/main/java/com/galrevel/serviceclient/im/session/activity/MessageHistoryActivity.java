/*
 * Reuses the search screen with no search box and every message type, so it lists the whole
 * session: with an empty keyword, listsWithoutKeyword lets the scan start and each scanned message
 * is kept.
 */
package com.galrevel.serviceclient.im.session.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Arrays;
import java.util.List;

/**
 * 聊天记录: every message of one session, newest first, loaded page by page while scrolling; a tap
 * shows the message among its neighbours.
 */
public class MessageHistoryActivity extends SearchMessageActivity {

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra(EXTRA_UID, sessionId);
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenTitle() {
        return "聊天记录";
    }

    @Override
    protected boolean hasSearchBox() {
        // Without a search box, onCreate runs a single search with an empty keyword.
        return false;
    }

    @Override
    protected List<MsgTypeEnum> getTypes() {
        // All message types are scanned, not only text.
        return Arrays.asList(MsgTypeEnum.values());
    }

    @Override
    protected boolean listsWithoutKeyword() {
        return true;
    }

    @Override
    protected boolean matches(IMMessage message, String keyword) {
        // Every message is listed whatever the keyword.
        return true;
    }
}
