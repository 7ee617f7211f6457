// Stand-in for the NetEase IM UIKit class ContactDataAdapter: the UIKit is not served as a library.
// A ListView adapter that runs a query against its data provider, splits the hits into the
// strategy's groups (with heading rows) and shows them with the registered row holders.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.query.IContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * query() calls the provider synchronously and replaces the shown rows. group() buckets the hits
 * by the strategy's group id, with null becoming GROUP_NULL, and emits the declared groups in
 * ascending order, skipping empty ones and adding a LabelItem heading only where a title is set.
 * View types are the indexes of the registered item types in registration order, plus one extra
 * slot for unregistered types, and label rows are disabled. getView builds each holder by
 * reflection through its no-argument constructor and keeps it in the row's tag for reuse; it
 * throws IllegalStateException when an item type has no registered holder.
 */
public class ContactDataAdapter extends BaseAdapter {

    private final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final IContactDataProvider dataProvider;
    private final SparseArray<Class<? extends AbsContactViewHolder<?>>> viewHolders = new SparseArray<>();
    private final List<Integer> viewTypes = new ArrayList<>();
    private final List<AbsContactItem> items = new ArrayList<>();

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, IContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<?>> viewHolder) {
        viewHolders.put(itemType, viewHolder);
        if (!viewTypes.contains(itemType)) {
            viewTypes.add(itemType);
        }
    }

    /** Runs the query and shows its grouped result; returns whether anything was found. */
    public boolean query(String text) {
        List<AbsContactItem> found = dataProvider.provide(text);
        items.clear();
        items.addAll(group(found == null ? new ArrayList<AbsContactItem>() : found));
        notifyDataSetChanged();
        return !items.isEmpty();
    }

    private List<AbsContactItem> group(List<AbsContactItem> found) {
        Map<String, List<AbsContactItem>> byGroup = new LinkedHashMap<>();
        for (AbsContactItem item : found) {
            String group = groupStrategy.belongs(item);
            if (group == null) {
                group = ContactGroupStrategy.GROUP_NULL;
            }
            List<AbsContactItem> list = byGroup.get(group);
            if (list == null) {
                list = new ArrayList<>();
                byGroup.put(group, list);
            }
            list.add(item);
        }
        List<ContactGroupStrategy.Group> groups = new ArrayList<>(groupStrategy.getGroups());
        Collections.sort(groups, new Comparator<ContactGroupStrategy.Group>() {
            @Override
            public int compare(ContactGroupStrategy.Group a, ContactGroupStrategy.Group b) {
                return a.order - b.order;
            }
        });
        List<AbsContactItem> result = new ArrayList<>();
        for (ContactGroupStrategy.Group g : groups) {
            List<AbsContactItem> list = byGroup.remove(g.id);
            if (list == null || list.isEmpty()) {
                continue;
            }
            if (!TextUtils.isEmpty(g.title)) {
                result.add(new LabelItem(g.title));
            }
            result.addAll(list);
        }
        // Items of groups the strategy never declared follow, without a heading.
        for (List<AbsContactItem> rest : byGroup.values()) {
            result.addAll(rest);
        }
        return result;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, viewTypes.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        int index = viewTypes.indexOf(items.get(position).getItemType());
        return index < 0 ? viewTypes.size() : index;
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getItemType() != ItemTypes.LABEL;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        AbsContactViewHolder<AbsContactItem> holder = convertView == null ? null : (AbsContactViewHolder<AbsContactItem>) convertView.getTag();
        if (holder == null) {
            Class<? extends AbsContactViewHolder<?>> cls = viewHolders.get(item.getItemType());
            if (cls == null) {
                throw new IllegalStateException("no view holder for contact item type " + item.getItemType());
            }
            try {
                java.lang.reflect.Constructor<? extends AbsContactViewHolder<?>> c = cls.getDeclaredConstructor();
                c.setAccessible(true);
                holder = (AbsContactViewHolder<AbsContactItem>) c.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        return convertView;
    }
}
