package com.galrevel.serviceclient.adapter;

import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.model.SubOrgList;

/**
 * Amount dialog result. The value is stored only if this row still has an entry in selectMap, then
 * rows rebind. A null value throws on unboxing.
 */
class AddDepartmentTargetAdapter$1 implements BaseDialogFragment.OnDialogListener<Double> {
    final AddDepartmentTargetAdapter adapter;
    final SubOrgList.OrgListBean bean;

    AddDepartmentTargetAdapter$1(AddDepartmentTargetAdapter addDepartmentTargetAdapter, SubOrgList.OrgListBean orgListBean) {
        this.adapter = addDepartmentTargetAdapter;
        this.bean = orgListBean;
    }

    @Override
    public void onEvent(Double value) {
        AddDepartmentTargetEntity.ListBean listBean = this.adapter.selectMap.get(this.bean.getId());
        if (listBean != null) {
            listBean.setValue(value.doubleValue());
            this.adapter.selectMap.put(Long.valueOf(this.bean.getId()), listBean);
            this.adapter.notifyDataSetChanged();
        }
    }
}
