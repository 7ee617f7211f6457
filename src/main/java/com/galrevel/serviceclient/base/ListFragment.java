/*
 * Base fragment for paged lists inside ProgressFragment's cached view. initView binds
 * recycler_view, the subclass adapter, layout manager and empty view, and registers item clicks. A
 * subclass loads pages in onLoad(Integer) and reports them through onLoadSuccess. That method
 * merges the page into list, sets up load-more for the next page and scrolls to the top after a
 * fresh first page.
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

public abstract class ListFragment <Adapter extends BaseQuickAdapter,Entity,T> extends ProgressFragment<T> implements BaseQuickAdapter.OnItemClickListener {

    protected Adapter adapter;
    protected RecyclerView recyclerView;
    protected List<Entity> list = new ArrayList<>();
    protected RecyclerView.LayoutManager layoutManager;

    protected RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected abstract Adapter onCreateAdapter();

    @Override
    protected void initView() {
        list = new ArrayList<>();
        // Uses ProgressFragment's findViewById, which searches the inflated root view.
        recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Layout must have one RecyclerView, and id must set recycler_view.");
        }
        adapter = onCreateAdapter();
        adapter.openLoadAnimation();
        adapter.setHeaderFooterEmpty(true, true);
        adapter.setEmptyView(new View(getContext()));
        adapter.setOnItemClickListener(this);
        layoutManager = onCreateLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        View emptyView = getEmptyView();
        if (emptyView == null) {
            // Default empty layout used when getEmptyView() returns null.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
        }
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    public View getEmptyView() {
        return null;
    }

    /**
     * No-op hook; paging uses the overload that takes a page.
     */
    public void onLoad(){
    }

    /**
     * Does nothing by default; the load-more listener calls it with the last page plus one.
     */
    public void onLoad(final Integer page){
    }

    /**
     * Page 1 replaces list and later pages append; a null list changes nothing.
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
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    ListFragment.this.page = page + 1;
                    onLoad(ListFragment.this.page);
                }
            }, recyclerView);
            adapter.setEnableLoadMore(true);
            // Checks only this page's size: at least 15 keeps load-more open, fewer ends it.
            if (list.size() >= 15) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            // Returns to the top only when page 1 brought items, so a refresh is shown from the
            // start.
            if(page == 1 && list.size() > 0) recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Last page loaded, starting at 1.
     */
    private Integer page = 1;

}
