/*
 * Lists organization departments by name; an item whose id is negative (for example -1) renders as
 * an empty label instead of its name.
 */
package com.galrevel.serviceclient.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.OrganizationDepartment;

import java.util.List;

public class DepartmentSelectAdapter extends BaseQuickAdapter<OrganizationDepartment.ListBean, BaseViewHolder> {
    private Context mContext;

    public DepartmentSelectAdapter(List<OrganizationDepartment.ListBean> data) {
        super(R.layout.item_department_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationDepartment.ListBean item) {
        helper.setText(R.id.tv_department, item.getId() > -1 ? item.getName() : "");
    }
}
