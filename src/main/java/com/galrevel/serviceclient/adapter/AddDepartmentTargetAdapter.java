/*
 * Lists organisation units as group title rows (type 1) and selectable unit rows (type 2), and
 * builds one target entry, keyed by unit id, for each selected unit. setConfig has to supply a
 * period type and year before anything can be selected, and calling it clears earlier selections.
 * The host calls itemClick to toggle a unit in selectMap. convert shows the selection and opens a
 * numeric dialog whose result updates that unit's stored value. Callers read getSelectMap for the
 * result.
 */
package com.galrevel.serviceclient.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.model.SubOrgList;
import com.galrevel.serviceclient.utils.ToastUtils;
import com.galrevel.serviceclient.view.pop.PopEditDouble;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddDepartmentTargetAdapter extends BaseMultiItemQuickAdapter<SubOrgList.OrgListBean, BaseViewHolder> {
    /**
     * A key is present only while the unit is selected. Its entry carries the config at selection
     * time and a value starting at 0.
     */
    Map<Long, AddDepartmentTargetEntity.ListBean> selectMap = new HashMap<>();
    /**
     * Type and year use -1 to mean not yet configured, and itemClick refuses to select until both
     * are set.
     */
    private int type = -1;
    private int year = -1;
    private Integer variable;

    public AddDepartmentTargetAdapter(List<SubOrgList.OrgListBean> data) {
        super(data);
        // getItemType picks the layout: 2 is a selectable unit and 1 is a group title.
        addItemType(2, R.layout.item_add_department_target);
        addItemType(1, R.layout.item_add_department_target_group);
    }

    /**
     * Replaces the contents inside the existing list. selectMap is not cleared, so a selection
     * survives a reload that keeps the same ids.
     */
    public void setData(List<SubOrgList.OrgListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public Map<Long, AddDepartmentTargetEntity.ListBean> getSelectMap() {
        return selectMap;
    }

    public void setConfig(int type, int year, Integer variable) {
        this.type = type;
        this.year = year;
        this.variable = variable;
        // Clearing is needed because each entry has the old type, year and variable baked in.
        selectMap.clear();
        notifyDataSetChanged();
    }

    public void itemClick(SubOrgList.OrgListBean item) {
        // Group rows ignore clicks. Clicking unit 7 once adds an entry (7, unit type, type, year,
        // variable, 0.0); clicking it again removes the entry.
        if (item.getItemType() == 2) {

            if (type != -1 && year != -1) {
                if (selectMap.get(item.getId()) == null) {
                    selectMap.put(item.getId(), new AddDepartmentTargetEntity.ListBean(
                            item.getId(),
                            item.getType(),
                            type,
                            year,
                            variable,
                            0D
                    ));
                } else {
                    // 点击选中移除目标
                    selectMap.remove(item.getId());
                }
                notifyDataSetChanged();
            } else {
                ToastUtils.show("请先选择完成时段");
            }

        }
    }

    private void removeSelect(SubOrgList.OrgListBean item) {
    }

    @Override
    protected void convert(BaseViewHolder helper, SubOrgList.OrgListBean item) {
        if (item.getItemType() == 2) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvEdit = helper.getView(R.id.tv_edit);
            RadioButton radioButton = helper.getView(R.id.radio);
            LinearLayout rlEdit = helper.getView(R.id.ll_edit);
            tvName.setText(item.getName());
            tvName.setSelected(selectMap.get(item.getId()) != null);
            radioButton.setChecked(selectMap.get(item.getId()) != null);
            rlEdit.setVisibility(selectMap.get(item.getId()) == null ? View.GONE : View.VISIBLE);
            // Displays the value without trailing zeros or exponent: 1500.0 becomes "1500" instead
            // of 1.5E+3, and 12.50 becomes "12.5".
            tvEdit.setText(selectMap.get(item.getId()) == null ? "0" : new BigDecimal(String.valueOf(selectMap.get(item.getId()).getValue())).stripTrailingZeros().toPlainString());

            rlEdit.setOnClickListener(v -> {
                Bundle args = new Bundle();
                args.putSerializable("title", "请输入目标金额");
                // Preloads the dialog with the current target.
                args.putSerializable("content", selectMap.get(item.getId()) == null ? 0D : selectMap.get(item.getId()).getValue());
                PopEditDouble dialog = BaseDialogFragment.newInstance(PopEditDouble.class, args);
                dialog.setOnDialogListener(value -> {
                    AddDepartmentTargetEntity.ListBean listBean = selectMap.get(item.getId());
                    // If the unit was deselected while the dialog was open, the entered value is
                    // dropped.
                    if (listBean != null) {
                        listBean.setValue(value);
                        selectMap.put(item.getId(), listBean);
                        notifyDataSetChanged();
                    }

                });
                dialog.showDialog((FragmentActivity) mContext);
            });
        } else {
            // Group rows only show their title.
            helper.setText(R.id.tv_title, item.getName());
        }
    }

    /**
     * Applies an entered value the same way as the lambda in convert.
     */
    static class ValueInputListener implements BaseDialogFragment.OnDialogListener<Double> {
        final AddDepartmentTargetAdapter adapter;
        final SubOrgList.OrgListBean bean;

        ValueInputListener(AddDepartmentTargetAdapter addDepartmentTargetAdapter, SubOrgList.OrgListBean orgListBean) {
            this.adapter = addDepartmentTargetAdapter;
            this.bean = orgListBean;
        }

        @Override
        public void onEvent(Double value) {
            AddDepartmentTargetEntity.ListBean listBean = this.adapter.selectMap.get(this.bean.getId());
            if (listBean != null) {
                listBean.setValue(value);
                this.adapter.selectMap.put(this.bean.getId(), listBean);
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
