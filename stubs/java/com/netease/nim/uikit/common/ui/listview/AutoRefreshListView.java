// Stand-in for the NetEase IM UIKit class AutoRefreshListView: the UIKit is not served as a
// library. A ListView that asks its listener for more rows when it is scrolled to the end (or
// start) it is set to refresh from, until a page comes back shorter than requested.
package com.netease.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {

    public enum Mode {
        START, END, BOTH
    }

    public interface OnRefreshListener {
        void onRefreshFromStart();

        void onRefreshFromEnd();
    }

    private Mode mode = Mode.START;
    private OnRefreshListener refreshListener;
    private OnScrollListener externalScrollListener;
    private boolean refreshing;
    private boolean refreshingFromStart;
    private boolean hasMoreAtStart = true;
    private boolean hasMoreAtEnd = true;

    public AutoRefreshListView(Context context) {
        super(context);
        init();
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (externalScrollListener != null) {
                    externalScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (externalScrollListener != null) {
                    externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (totalItemCount == 0 || visibleItemCount == 0) {
                    return;
                }
                if (firstVisibleItem + visibleItemCount >= totalItemCount && (mode == Mode.END || mode == Mode.BOTH)) {
                    refresh(false);
                } else if (firstVisibleItem == 0 && (mode == Mode.START || mode == Mode.BOTH)) {
                    refresh(true);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        externalScrollListener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void refresh(boolean fromStart) {
        if (refreshing || refreshListener == null || (fromStart ? !hasMoreAtStart : !hasMoreAtEnd)) {
            return;
        }
        refreshing = true;
        refreshingFromStart = fromStart;
        if (fromStart) {
            refreshListener.onRefreshFromStart();
        } else {
            refreshListener.onRefreshFromEnd();
        }
    }

    /**
     * Ends a refresh. A page shorter than requestCount means that end has no more rows. When the
     * list is refreshed without a scroll (a fresh query), both ends may load again.
     */
    public void onRefreshComplete(int count, int requestCount, boolean needUpdate) {
        boolean more = count >= requestCount;
        if (refreshing) {
            if (refreshingFromStart) {
                hasMoreAtStart = more;
            } else {
                hasMoreAtEnd = more;
            }
        } else {
            hasMoreAtStart = more;
            hasMoreAtEnd = more;
        }
        refreshing = false;
    }
}
