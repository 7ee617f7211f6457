// Stand-in for the NetEase IM UIKit class BaseFetchLoadAdapter: the UIKit is not served as a
// library. A list adapter that asks for older items when its first row comes into view (chat
// history) and prepends them.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public abstract class BaseFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    private RequestFetchMoreListener fetchMoreListener;
    private boolean fetchMoreEnable = true;
    private boolean fetching;

    public BaseFetchLoadAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        super(recyclerView, layoutResId, data);
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        fetchMoreListener = listener;
    }

    /** Prepends older items and ends the running fetch. */
    public void fetchMoreComplete(List<T> older) {
        fetching = false;
        if (older != null && !older.isEmpty()) {
            mData.addAll(0, older);
            notifyItemRangeInserted(0, older.size());
        }
    }

    /** No older items are left: stop asking. */
    public void fetchMoreEnd() {
        fetching = false;
        fetchMoreEnable = false;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (position == 0 && fetchMoreEnable && !fetching && fetchMoreListener != null && getItemCount() > 0) {
            fetching = true;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    fetchMoreListener.onFetchMoreRequested();
                }
            });
        }
    }
}
