// Part of the stand-in for the NetEase IM UIKit multi-type adapters (the UIKit is not served as a
// library): remembers which RecyclerViewHolder class serves each view type and keeps one holder
// object per item key, created through the holder's (adapter) constructor.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

class ItemHolderCache {

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();
    private final Map<String, RecyclerViewHolder> holders = new HashMap<>();

    void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, holderClass);
    }

    int getLayoutId(int type) {
        return layouts.get(type, 0);
    }

    RecyclerViewHolder getHolder(RecyclerView.Adapter adapter, int type, String key) {
        String cacheKey = type + "#" + key;
        RecyclerViewHolder holder = holders.get(cacheKey);
        if (holder == null) {
            Class<? extends RecyclerViewHolder> cls = holderClasses.get(type);
            if (cls == null) {
                throw new IllegalStateException("no view holder registered for item type " + type);
            }
            holder = instantiate(cls, adapter);
            holders.put(cacheKey, holder);
        }
        return holder;
    }

    void clear() {
        holders.clear();
    }

    private static RecyclerViewHolder instantiate(Class<? extends RecyclerViewHolder> cls, RecyclerView.Adapter adapter) {
        for (Constructor<?> c : cls.getDeclaredConstructors()) {
            Class<?>[] params = c.getParameterTypes();
            if (params.length == 1 && params[0].isAssignableFrom(adapter.getClass())) {
                try {
                    c.setAccessible(true);
                    return (RecyclerViewHolder) c.newInstance(adapter);
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + cls.getName(), e);
                }
            }
        }
        throw new IllegalStateException(cls.getName() + " has no (adapter) constructor");
    }
}
