/*
 * Base activity for lists that load all their data at once inside the toolbar screen. initView
 * finds recycler_view, sets up the subclass adapter, an empty view and the layout manager, and
 * registers item clicks. A subclass fetches data in onLoad and passes it to onLoadSuccess, which
 * replaces the whole list. There is no paging or load-more.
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

public abstract class SimpleListActivity <Adapter extends BaseQuickAdapter,Entity,T> extends ProgressActivity<T> implements BaseQuickAdapter.OnItemClickListener{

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
        View emptyView = getEmptyView();
        if (emptyView == null) {
            // Fallback empty layout when getEmptyView() is not overridden.
            emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_empty, null);
        }
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(this);
        layoutManager = onCreateLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public View getEmptyView() {
        return null;
    }

    /**
     * Redeclared abstract, so every subclass must implement the load.
     */
    @Override
    public abstract void onLoad();

    /**
     * Replaces all items on each call; a null list leaves the data and adapter unchanged.
     */
    protected void onLoadSuccess(List<Entity> list) {
        if (list != null) {
            // Clear and addAll keep the same list instance, which matters if a subclass handed it
            // to the adapter.
            if (this.list != null) {
                this.list.clear();
                this.list.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
