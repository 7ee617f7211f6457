package com.galrevel.serviceclient.im.main.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.galrevel.serviceclient.im.session.activity.SearchMessageActivity;

/**
 * The messages of one session that matched a global search, opened from a search hit that
 * counts several messages; the keyword stays editable.
 */
public class GlobalSearchDetailActivity extends SearchMessageActivity {

    public static void start(Context context, MsgIndexRecord record) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity.class);
        intent.putExtra(EXTRA_UID, record.getSessionId());
        intent.putExtra(EXTRA_SESSION_TYPE, record.getSessionType());
        intent.putExtra(EXTRA_KEYWORD, record.getQuery());
        context.startActivity(intent);
    }

    @Override
    protected String getScreenTitle() {
        return "搜索结果";
    }
}
