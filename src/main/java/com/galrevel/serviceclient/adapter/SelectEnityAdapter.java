/*
 * Drives a pick list of SelectEntity items in single or multi mode and marks a row's text selected
 * when its id is among the chosen ones. The choice is held twice, as ids in selectedIds and as
 * objects in selectedEntities. onSelect updates both lists together, then rebinds. Both
 * constructors seed the id list from the given entities, and the second uses the default
 * text-selection layout.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.SelectEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectEnityAdapter extends BaseQuickAdapter<SelectEntity, BaseViewHolder> {
    private List<Long> selectedIds = new ArrayList<>();
    private List<SelectEntity> selectedEntities = new ArrayList<>();
    private boolean isSingle = false;

    public SelectEnityAdapter(List<SelectEntity> data, int layoutResId, boolean isSingle, List<SelectEntity> selectedEntities) {
        super(layoutResId, data);
        this.isSingle = isSingle;
        // The caller's list is kept by reference, not copied, so onSelect adds to and removes from
        // that same list; it must be non-null and mutable.
        this.selectedEntities = selectedEntities;
        for (SelectEntity entity : selectedEntities) {
            selectedIds.add(Long.valueOf(entity.getmId()));
        }
    }

    public SelectEnityAdapter(List<SelectEntity> data, boolean isSingle, List<SelectEntity> selectedEntities) {
        super(R.layout.item_pop_text_selection, data);
        this.isSingle = isSingle;
        this.selectedEntities = selectedEntities;
        for (SelectEntity entity : selectedEntities) {
            selectedIds.add(Long.valueOf(entity.getmId()));
        }
    }

    public List<Long> getSelectedIds() {
        return selectedIds;
    }


    public List<SelectEntity> getSelectedEntities() {
        return selectedEntities;
    }

    public void onSelect(SelectEntity selectEntity) {
        // Single mode replaces the choice only when a different item is tapped; tapping the chosen
        // item again changes nothing, so once something is chosen single mode never goes back to
        // an empty choice.
        if (isSingle && !selectedIds.contains(selectEntity.getmId())) {
            selectedIds.clear();
            selectedEntities.clear();
            selectedIds.add(Long.valueOf(selectEntity.getmId()));
            selectedEntities.add(selectEntity);
            notifyDataSetChanged();
        } else if (!isSingle && selectedIds.contains(selectEntity.getmId())) {
            selectedIds.remove(Long.valueOf(selectEntity.getmId()));
            selectedEntities.remove(selectEntity);
            notifyDataSetChanged();
        } else if (!isSingle && !selectedIds.contains(selectEntity.getmId())) {
            selectedIds.add(Long.valueOf(selectEntity.getmId()));
            selectedEntities.add(selectEntity);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelectEntity item) {
        TextView tv_text = helper.getView(R.id.tv_text);
        tv_text.setText(item.getmText());
        tv_text.setSelected(selectedIds.contains(item.getmId()));
    }
}
