/*
 * Binds report date options into a text list with at most one highlighted choice, matched by
 * optionDate text rather than by object. The constructor takes the initial choice, which may be
 * null for none. onSelect replaces the choice and rebinds every row, and getSelectedEntity returns
 * it.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.ReportDateSelectEntity;

import java.util.List;

public class SelectReportDateAdapter extends BaseQuickAdapter<ReportDateSelectEntity, BaseViewHolder> {
    private ReportDateSelectEntity selectedEntity;
    private boolean isSingle = false;

    public SelectReportDateAdapter(List<ReportDateSelectEntity> data, ReportDateSelectEntity selectedEntity) {
        super(R.layout.item_pop_text_selection, data);
        this.selectedEntity = selectedEntity;
    }


    public ReportDateSelectEntity getSelectedEntity() {
        return selectedEntity;
    }

    public void onSelect(ReportDateSelectEntity selectEntity) {
        this.selectedEntity = selectEntity;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReportDateSelectEntity item) {
        TextView tv_text = helper.getView(R.id.tv_text);
        tv_text.setText(item.getOptionDate());
        // The null check lets the list start with nothing highlighted, and equal date strings from
        // different objects count as the same choice.
        tv_text.setSelected((selectedEntity != null && selectedEntity.getOptionDate().equals(item.getOptionDate())));
    }
}
