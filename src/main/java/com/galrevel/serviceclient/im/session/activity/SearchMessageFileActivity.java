/*
 * Lists the file messages of one chat session in pages of twenty and opens a message when its row
 * is tapped. Each start or new intent reads the session and time window from the intent, then
 * resets. A reset clears the shared result list, makes an empty anchor message at the end time and
 * queries the first page. Reaching the list end fetches the next page from the last shown message.
 * A generation counter drops replies that arrive after a reset.
 */
package com.galrevel.serviceclient.im.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.blankj.utilcode.util.BarUtils;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.galrevel.serviceclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件消息搜索Activity
 */
public class SearchMessageFileActivity extends UI {

    // constant
    private static final String INTENT_EXTRA_UID = "intent_extra_uid";
    private static final String INTENT_EXTRA_SESSION_TYPE = "intent_extra_session_type";
    private static final int SEARCH_COUNT = 20; // 每次上拉查询条数
    // view
    private SearchView searchView;
    private AutoRefreshListView searchResultListView;
    // data
    private List<TeamMember> members;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private SearchMessageFileAdapter adapter;
    /**
     * Set while a query is in flight, so repeated end-of-list refreshes cannot start overlapping
     * queries; the reply or a reset clears it.
     */
    private boolean searching;
    /**
     * Each reset increments this. A reply is applied only if the counter still equals the value
     * taken when its query began.
     */
    private int searchGeneration;
    /**
     * Anchor for a first page: an empty message in this session placed at endTime, so the query
     * starts at the end of the window.
     */
    private IMMessage emptyMsg;
    private long startTime;
    private long endTime;
    private String pendingText;
    private QueryDirectionEnum direction = QueryDirectionEnum.QUERY_OLD;
    private boolean asc = false;
    /**
     * Holds only MsgTypeEnum.file, added in onCreate, so every query returns file messages.
     */
    List<MsgTypeEnum> types = new ArrayList<>();
    /**
     * The adapter holds this same instance, so it must be changed in place and never reassigned.
     */
    private List<IMMessage> searchResultList = new ArrayList<>();

    /**
     * 启动消息搜索
     *
     * @param context     上下文
     * @param uid         用户或群组id
     * @param sessionType 会话类型
     */
    public static final void start(Context context, String uid, SessionTypeEnum sessionType,long startTime,long endTime) {
        Intent intent = new Intent();
        intent.setClass(context, SearchMessageFileActivity.class);
        // The window bounds go under plain string keys that handleIntent reads back. startTime is
        // the lower limit given to the query, and endTime places the anchor.
        intent.putExtra(INTENT_EXTRA_UID, uid);
        intent.putExtra(INTENT_EXTRA_SESSION_TYPE, sessionType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_search_file_activity);
        BarUtils.setStatusBarLightMode(this, true);
        setToolBar(R.id.toolbar, new NimToolBarOptions());
        setTitle("文件");
        // Must run before handleIntent, which starts the first query with this type list.
        types.add(MsgTypeEnum.file);
        // The adapter must exist before handleIntent, because reset calls notifyDataSetChanged on
        // it.
        initSearchListView();
        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the old intent and handleIntent would
        // reload the old session.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        sessionId = getIntent().getStringExtra(INTENT_EXTRA_UID);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(INTENT_EXTRA_SESSION_TYPE);
        // With no extras, the window runs from time 0 to the moment the intent is handled.
        startTime = getIntent().getLongExtra("startTime",0);
        endTime = getIntent().getLongExtra("endTime",System.currentTimeMillis());
        reset();
    }

    /**
     * -----------------搜索结果显示----------------
     */
    private void initSearchListView() {
        searchResultListView = (AutoRefreshListView) findViewById(R.id.searchResultList);

        searchResultListView.setMode(AutoRefreshListView.Mode.END);
        searchResultListView.setEmptyView(findView(R.id.emptyBg));
        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IMMessage message = (IMMessage) searchResultListView.getAdapter().getItem(position);
                DisplayMessageActivity.start(SearchMessageFileActivity.this, message);
            }
        });

        searchResultListView.setOnRefreshListener(new AutoRefreshListView.OnRefreshListener() {
            @Override
            public void onRefreshFromStart() {
            }

            @Override
            public void onRefreshFromEnd() {
                loadMoreSearchResult();
            }
        });

        adapter = new SearchMessageFileAdapter(this, searchResultList);
        searchResultListView.setAdapter(adapter);
    }

    private void loadMoreSearchResult() {
        // An empty list has no last message to anchor on, so this falls back to a first-page
        // search from emptyMsg instead of reading index -1.
        doSearch(searchResultList.size() > 0);
    }

    public void doSearch(final boolean append) {
        if (searching) {
            return;
        }

        searching = true;
        // Captured so the callback can tell whether a reset happened meanwhile. A stale reply
        // returns without touching searching, which the newer query now owns.
        final int generation = searchGeneration;
        // Example: after a first page of 20, the next query anchors on entry 19 and asks for up to
        // 20 more in the QUERY_OLD direction, bounded by startTime.
        IMMessage anchor = append ? searchResultList.get(searchResultList.size() - 1) : emptyMsg;
        NIMClient.getService(MsgService.class).queryMessageListByTypes(types,anchor,startTime,direction,SEARCH_COUNT,asc).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (generation != searchGeneration) {
                    return;
                }
                searching = false;
                if (result != null) {
                    // Reports how many messages came back against the page size of 20.
                    searchResultListView.onRefreshComplete(result.size(), SEARCH_COUNT, true);
                    // A first page replaces the list contents, and a later page is appended to
                    // them.
                    if (!append) {
                        searchResultList.clear();
                    }
                    searchResultList.addAll(result);
                    adapter.notifyDataSetChanged();
                    if (!append && searchResultList.size() > 0) {
                        searchResultListView.setSelection(0);
                    }
                } else {
                    // On a null result the list is left unchanged, and the refresh is closed with
                    // the page size for both counts.
                    searchResultListView.onRefreshComplete(SEARCH_COUNT, SEARCH_COUNT, true);
                }
            }

        });
    }

    private void reset() {
        searchResultList.clear();
        adapter.notifyDataSetChanged();
        emptyMsg = MessageBuilder.createEmptyMessage(sessionId, sessionType, endTime);
        // Incrementing the generation makes any running query's reply stale. Clearing searching
        // lets the new first-page query start instead of being blocked by the old one.
        searchGeneration++;
        searching = false;
        doSearch(false);
    }
}
