/*
 * Binds one day's group of personal visit records. Each group row shows its date and holds a
 * nested vertical list, whose rows VisitRecordPersonalChildAdapter binds from that group's
 * records. Tapping a nested row opens VisitRecordDetailActivity with that record's id.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.VisitRecordPersonal;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordDetailActivity;

import java.util.List;

public class VisitRecordPersonalGroupAdapter extends BaseQuickAdapter<VisitRecordPersonal.GroupsBean, BaseViewHolder> {

    public VisitRecordPersonalGroupAdapter(List<VisitRecordPersonal.GroupsBean> list) {
        super(R.layout.item_visit_personal_group, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecordPersonal.GroupsBean data) {

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        helper.setText(R.id.tv_time, data.getDate());
        // A new layout manager and a new child adapter are set on every bind, so a recycled row
        // never keeps the previous group's records.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        VisitRecordPersonalChildAdapter adapter = new VisitRecordPersonalChildAdapter(data.getList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter passed here is the nested child adapter, so the item is cast to the
                // child record type, not to GroupsBean.
                VisitRecordPersonal.GroupsBean.ListBean info = (VisitRecordPersonal.GroupsBean.ListBean) adapter.getItem(position);
                VisitRecordDetailActivity.start(mContext, info.getId(), false);

            }
        });
    }
}
