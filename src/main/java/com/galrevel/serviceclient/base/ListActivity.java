/*
 * Base activity for paged lists shown under the toolbar. initView finds recycler_view, builds the
 * subclass adapter, layout manager and empty view, and registers this activity for item clicks. A
 * subclass fetches a page in onLoad(Integer) and passes the result to onLoadSuccess. onLoadSuccess
 * merges the items into list, refreshes the adapter and sets up load-more so that scrolling to the
 * end requests the next page.
 */
package com.galrevel.serviceclient.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ListActivity <Adapter extends BaseQuickAdapter,Entity,T> extends ProgressActivity<T> implements BaseQuickAdapter.OnItemClickListener{

    protected Adapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Backing data for the adapter; page 1 replaces its contents and later pages append to it.
     */
    protected List<Entity> list = new ArrayList<>();
    protected RecyclerView.LayoutManager layoutManager;

    protected RecyclerView.LayoutManager onCreateLayoutManager(){
        return new LinearLayoutManager(this);
    }

    protected abstract Adapter onCreateAdapter();

    @Override
    protected void initView() {
        // Recreated before onCreateAdapter, so a subclass that passes list to its adapter shares
        // the same instance that onLoadSuccess fills.
        list = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Layout must have one RecyclerView, and id must set recycler_view.");
        }
        adapter = onCreateAdapter();
        adapter.openLoadAnimation();
        adapter.setHeaderFooterEmpty(true, true);
        // A blank placeholder, replaced below by getEmptyView() or the default empty layout.
        adapter.setEmptyView(new View(this));
        adapter.setOnItemClickListener(this);
        layoutManager = onCreateLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        View emptyView = getEmptyView();
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_session_search_empty, null);
        }
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    public View getEmptyView() {
        return null;
    }

    /**
     * Left empty because paging goes through onLoad(Integer) instead.
     */
    @Override
    protected void onLoad() {
    }

    /**
     * Does nothing by default; a subclass requests the given page here and then calls
     * onLoadSuccess with the result.
     */
    public void onLoad(final Integer page){
    }

    /**
     * A null list is ignored, so the data, the adapter and load-more state stay as they were.
     */
    protected void onLoadSuccess(final Integer page, List<Entity> list) {
        this.page = page;
        if (list != null) {
            if (page == 1) {
                this.list.clear();
            }
            if (this.list != null) {
                this.list.addAll(list);
            }
            adapter.notifyDataSetChanged();
            // The listener captures this call's page. For example, onLoadSuccess(2, items) makes
            // the next scroll to the end call onLoad(3).
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ListActivity.this.page = page + 1;
                    onLoad(ListActivity.this.page);
                }
            }, recyclerView);
            adapter.setEnableLoadMore(true);
            // The parameter shadows the field, so only the page just received is counted. Fifteen
            // or more items keeps load-more open; fewer ends it.
            if (list.size() >= 15) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Last page passed to onLoadSuccess, starting at 1; load-more advances it before calling
     * onLoad.
     */
    private Integer page = 1;
}
