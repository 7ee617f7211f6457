/*
 * Base activity for paged lists on screens without the toolbar wrapper. initView finds
 * recycler_view, creates the subclass adapter and layout manager, and registers item clicks. The
 * subclass must implement onLoad(Integer) to fetch a page and pass it to onLoadSuccess.
 * onLoadSuccess merges the page into list and sets up load-more for the following page.
 */
package com.galrevel.serviceclient.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrevel.serviceclient.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ListActivityNoToolbar<Adapter extends BaseQuickAdapter,Entity,T> extends ProgressActivityNoToolbar<T> implements BaseQuickAdapter.OnItemClickListener{

    protected Adapter adapter;
    protected RecyclerView recyclerView;
    protected List<Entity> list = new ArrayList<>();
    protected RecyclerView.LayoutManager layoutManager;

    protected RecyclerView.LayoutManager onCreateLayoutManager(){
        return new LinearLayoutManager(this);
    }

    protected abstract Adapter onCreateAdapter();

    @Override
    protected void initView() {
        list = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Layout must have one RecyclerView, and id must set recycler_view.");
        }
        adapter = onCreateAdapter();
        adapter.openLoadAnimation();
        adapter.setHeaderFooterEmpty(true, true);
        // Only this blank view is set, so an empty list shows nothing in place of the items.
        adapter.setEmptyView(new View(this));
        adapter.setOnItemClickListener(this);
        layoutManager = onCreateLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called with the page to fetch, both by the subclass and by the load-more listener with the
     * previous page plus one.
     */
    public abstract void onLoad(final Integer page);

    /**
     * Page 1 clears list before appending; a null list leaves everything unchanged.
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
                    ListActivityNoToolbar.this.page = page + 1;
                    onLoad(ListActivityNoToolbar.this.page);
                }
            }, recyclerView);
            adapter.setEnableLoadMore(true);
            // Counts only the items just received: 15 or more keeps load-more enabled, fewer marks
            // the end.
            if (list.size() >= 15) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    /**
     * Last page loaded, updated again just before each load-more request.
     */
    private Integer page = 1;
}
