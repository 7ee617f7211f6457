/*
 * Lists messages of one session that pass matches for the current keyword, newest first, found by
 * scanning history backwards through the SDK in pages of 100. A search resets the list and starts
 * a load; a load scans page after page until it has added 20 matches or a short page shows the
 * history has ended, and reaching the end of the list starts the next load. The generation counter
 * discards answers of a superseded search, and searching keeps loads from overlapping. Subclasses
 * change title, search box, types, matching and empty-keyword behaviour through the protected
 * hooks.
 */
package com.galrevel.serviceclient.im.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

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
import com.galrevel.serviceclient.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 搜索聊天记录: the text messages of one session that contain the typed keyword, newest first.
 * History is scanned backwards page by page until a page of matches is found; scrolling to the end
 * scans on. A tap shows the message among its neighbours.
 */
public class SearchMessageActivity extends UI {

    /**
     * Extras: the session id, the session type (a serializable enum) and an optional preset
     * keyword.
     */
    protected static final String EXTRA_UID = "intent_extra_uid";
    protected static final String EXTRA_SESSION_TYPE = "intent_extra_session_type";
    protected static final String EXTRA_KEYWORD = "intent_extra_keyword";
    /**
     * Matches wanted per load, and messages scanned per query.
     */
    private static final int SEARCH_COUNT = 20;
    /**
     * A page of 100 that yields fewer than 20 matches is followed at once by another.
     */
    private static final int SCAN_COUNT = 100;

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    /**
     * Trimmed keyword; empty lists nothing unless listsWithoutKeyword holds.
     */
    private String keyword = "";
    private AutoRefreshListView listView;
    private SearchMessageCustomAdapter adapter;
    private final List<IMMessage> resultList = new ArrayList<>();
    /**
     * Oldest message scanned so far; the next scan starts below it. Null before the first scan.
     */
    private IMMessage scanAnchor;
    /**
     * True while the last page was full, so older history may remain.
     */
    private boolean hasMore;
    /**
     * True while a load is in flight; set by whoever starts a load, cleared when it ends or a new
     * search begins.
     */
    private boolean searching;
    /**
     * Bumped on every new search, so results of an older search are dropped.
     */
    private int generation;

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        Intent intent = new Intent(context, SearchMessageActivity.class);
        intent.putExtra(EXTRA_UID, sessionId);
        intent.putExtra(EXTRA_SESSION_TYPE, sessionType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_search_file_activity);
        setToolBar(R.id.toolbar, new NimToolBarOptions());
        setTitle(getScreenTitle());
        sessionId = getIntent().getStringExtra(EXTRA_UID);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SESSION_TYPE);

        listView = (AutoRefreshListView) findViewById(R.id.searchResultList);
        listView.setMode(AutoRefreshListView.Mode.END);
        listView.setEmptyView(findView(R.id.emptyBg));
        listView.setOnItemClickListener((parent, view, position, id) ->
                DisplayMessageActivity.start(this, (IMMessage) listView.getAdapter().getItem(position)));
        listView.setOnRefreshListener(new AutoRefreshListView.OnRefreshListener() {
            @Override
            public void onRefreshFromStart() {
            }

            @Override
            public void onRefreshFromEnd() {
                // A new load starts only if history remains and none is running; a refresh from
                // the start does nothing.
                if (hasMore && !searching) {
                    searching = true;
                    scan(generation, 0);
                }
            }
        });
        adapter = new SearchMessageCustomAdapter(this, resultList);
        listView.setAdapter(adapter);

        // With a search box, every keystroke starts a new search, and submit does the same.
        if (hasSearchBox()) {
            SearchView searchView = new SearchView(this);
            searchView.setQueryHint("搜索");
            searchView.setIconified(false);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    search(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    search(newText);
                    return true;
                }
            });
            ((Toolbar) findViewById(R.id.toolbar)).addView(searchView);
            // A preset keyword fills the box without submitting, and the search below runs it;
            // with none, the search runs on an empty keyword.
            String preset = getIntent().getStringExtra(EXTRA_KEYWORD);
            if (!TextUtils.isEmpty(preset)) {
                searchView.setQuery(preset, false);
            }
            search(preset);
        } else {
            search("");
        }
    }

    protected String getScreenTitle() {
        return "搜索聊天记录";
    }

    protected boolean hasSearchBox() {
        return true;
    }

    /**
     * Message kinds scanned.
     */
    protected List<MsgTypeEnum> getTypes() {
        return Collections.singletonList(MsgTypeEnum.text);
    }

    /**
     * Whether a scanned message is listed for the keyword (case-insensitive substring of its text).
     */
    protected boolean matches(IMMessage message, String keyword) {
        // Example: the keyword "Hello" matches the content "say hello there"; a message with null
        // content never matches.
        return message.getContent() != null
                && message.getContent().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /**
     * Whether an empty keyword lists anything.
     */
    protected boolean listsWithoutKeyword() {
        return false;
    }

    private void search(String text) {
        // A null text becomes an empty keyword; surrounding spaces are dropped.
        keyword = text == null ? "" : text.trim();
        // Bumping the generation makes any scan still running for the old keyword drop its answer.
        generation++;
        // Cleared here because the superseded load will never clear it.
        searching = false;
        resultList.clear();
        adapter.notifyDataSetChanged();
        // An empty message stamped with the current time is the starting point, so the first page
        // is the newest history.
        scanAnchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, System.currentTimeMillis());
        // With an empty keyword and no listsWithoutKeyword, nothing is scanned and the list stays
        // empty.
        hasMore = !keyword.isEmpty() || listsWithoutKeyword();
        if (hasMore) {
            searching = true;
            scan(generation, 0);
        }
    }

    /**
     * Scans one page below scanAnchor and goes on until SEARCH_COUNT matches were added in this
     * load or the history ends. Callers set searching first, so only one load runs at a time.
     */
    private void scan(final int searchGeneration, final int foundInThisLoad) {
        NIMClient.getService(MsgService.class).queryMessageListByTypes(getTypes(), scanAnchor, 0,
                QueryDirectionEnum.QUERY_OLD, SCAN_COUNT, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                // Stale answer: a newer search has reset the list, so this one is dropped and
                // leaves searching alone.
                if (searchGeneration != generation) {
                    return;
                }
                int found = foundInThisLoad;
                if (result != null) {
                    for (IMMessage message : result) {
                        // An empty keyword gets here only when listsWithoutKeyword holds, and then
                        // every message is listed without calling matches.
                        if (keyword.isEmpty() || matches(message, keyword)) {
                            resultList.add(message);
                            found++;
                        }
                    }
                    if (!result.isEmpty()) {
                        // The page's last message becomes the next starting point.
                        scanAnchor = result.get(result.size() - 1);
                    }
                    // A page shorter than SCAN_COUNT means the history has ended; a null result
                    // ends it too.
                    hasMore = result.size() == SCAN_COUNT;
                } else {
                    hasMore = false;
                }
                adapter.notifyDataSetChanged();
                // Example: pages adding 7, then 9, then 6 matches give found 7, 16 and 22, so the
                // load stops after the third page with 22 new rows.
                if (hasMore && found < SEARCH_COUNT) {
                    scan(searchGeneration, found);
                } else {
                    searching = false;
                    // Reports SEARCH_COUNT while history remains and the real number of new rows
                    // once it has ended.
                    listView.onRefreshComplete(hasMore ? SEARCH_COUNT : found, SEARCH_COUNT, true);
                }
            }
        });
    }
}
