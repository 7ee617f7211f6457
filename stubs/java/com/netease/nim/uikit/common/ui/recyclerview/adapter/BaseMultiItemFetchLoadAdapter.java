// Stand-in for the NetEase IM UIKit class BaseMultiItemFetchLoadAdapter: the UIKit is not served as
// a library. The chat list adapter base: item types with their own holder classes, one holder
// object per item key, plus fetching older items at the top.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseFetchLoadAdapter<T, K> {

    private final ItemHolderCache cache = new ItemHolderCache();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, 0, data);
    }

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        cache.addItemType(type, layoutResId, viewHolderClass);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return cache.getLayoutId(viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        RecyclerViewHolder h = cache.getHolder(this, getViewType(item), getItemKey(item));
        h.convert(holder, item, position, isScrolling);
    }

    /** Forgets the per-item holder objects (after the list was emptied). */
    protected void clearHolders() {
        cache.clear();
    }

    protected abstract int getViewType(T item);

    protected abstract String getItemKey(T item);
}
