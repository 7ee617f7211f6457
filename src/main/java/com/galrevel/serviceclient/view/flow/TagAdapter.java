/*
 * Holds the item list and a set of selected positions. Each change to the set notifies the one
 * registered listener, a SelectTagFlowLayout set through its setAdapter, which then re-marks the
 * selected states. Subclasses create each tag's view in getView.
 */
package com.galrevel.serviceclient.view.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a SelectTagFlowLayout and keeps which positions are selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    /**
     * Positions are not checked against the item count, and adding an existing position or
     * removing a missing one still notifies.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount gives 0.
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    public void addSelected(int position) {
        selected.add(position);
        notifySelectionChanged();
    }

    public void removeSelected(int position) {
        selected.remove(position);
        notifySelectionChanged();
    }

    public void cleanSelected() {
        selected.clear();
        notifySelectionChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    private void notifySelectionChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onSelectionChanged();
        }
    }

    interface OnDataChangedListener {
        void onSelectionChanged();
    }
}
