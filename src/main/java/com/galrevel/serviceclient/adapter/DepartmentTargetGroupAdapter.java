/*
 * Groups department targets under a completion-time heading. Each row hosts a nested RecyclerView
 * with its own DepartmentTargetChildAdapter over that group's entries. The listener is handed
 * down, so edit and delete from any child row reach one callback.
 */
package com.galrevel.serviceclient.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.model.DepartmentTargetGroup;

import java.util.ArrayList;
import java.util.List;

public class DepartmentTargetGroupAdapter extends BaseQuickAdapter<DepartmentTargetGroup.GroupsBean, BaseViewHolder> {
    private List<AddDepartmentTargetEntity.ListBean> selectList = new ArrayList<>();
    private DepartmentTargetChildAdapter.OnButtonOnClickListener listener;

    /**
     * Only rows bound after this call get the new listener; already bound rows keep the previous
     * one until they are rebound.
     */
    public void setListener(DepartmentTargetChildAdapter.OnButtonOnClickListener listener) {
        this.listener = listener;
    }

    public DepartmentTargetGroupAdapter(List<DepartmentTargetGroup.GroupsBean> data) {
        super(R.layout.item_target_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentTargetGroup.GroupsBean item) {
        RecyclerView rv = helper.getView(R.id.recycler_view);

        helper.setText(R.id.tv_group_name, String.format("目标完成时间：%s", item.getGoupName()));
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh child adapter is created on every bind, replacing whatever a recycled row held
        // before.
        DepartmentTargetChildAdapter adapter = new DepartmentTargetChildAdapter(item.getInfList());
        rv.setAdapter(adapter);
        adapter.setListener(listener);
    }
}
