/*
 * Builds one child view per adapter position when the adapter is set and registers itself as that
 * adapter's selection listener, so each selection change in the adapter re-marks the children's
 * selected state. Tap and long-press handlers pass the position fixed at creation to the listener.
 * Views are rebuilt only by calling setAdapter again.
 */
package com.galrevel.serviceclient.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flow layout of tags built by a TagAdapter. Selected tags are shown in the selected state, and
 * taps and long presses are reported with the tag's position.
 */
public class SelectTagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public SelectTagFlowLayout(Context context) {
        super(context);
    }

    public SelectTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        // The old adapter is detached so its selection changes no longer reach this layout.
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        adapter.setOnDataChangedListener(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Views are added in position order, so child index i is adapter position i, which
            // onSelectionChanged relies on.
            addView(createTagView(adapter, i));
        }
        onSelectionChanged();
    }

    private <T> View createTagView(TagAdapter<T> adapter, final int position) {
        View tagView = adapter.getView(this, position, adapter.getItem(position));
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, SelectTagFlowLayout.this);
                }
            }
        });
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagLongClick(v, position, SelectTagFlowLayout.this);
                    // Returning true consumes the long press so no tap follows it; without a
                    // listener the press is left unhandled.
                    return true;
                }
                return false;
            }
        });
        return tagView;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    public void onSelectionChanged() {
        if (adapter == null) {
            return;
        }
        // Copies each position's selection into its child's selected state, which state-based
        // drawables and colours react to.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(adapter.isSelected(i));
        }
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);

        void onTagLongClick(View view, int position, FlowLayout parent);
    }
}
