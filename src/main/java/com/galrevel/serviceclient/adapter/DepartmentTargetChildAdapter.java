/*
 * Binds one department's target entries as rows showing the organization name and the amount, with
 * edit and delete actions. The adapter never changes its own data. Edit opens a PopEditDouble
 * dialog seeded with the current value and forwards the entered number, together with the item id,
 * to the OnButtonOnClickListener. Delete forwards only the id. The caller must update the list and
 * refresh it.
 */
package com.galrevel.serviceclient.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.base.BaseDialogFragment;
import com.galrevel.serviceclient.entity.AddDepartmentTargetEntity;
import com.galrevel.serviceclient.model.DepartmentTargetGroup;
import com.galrevel.serviceclient.view.pop.PopEditDouble;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DepartmentTargetChildAdapter extends BaseQuickAdapter<DepartmentTargetGroup.GroupsBean.InfListBean, BaseViewHolder> {
    private List<AddDepartmentTargetEntity.ListBean> selectList = new ArrayList<>();
            private OnButtonOnClickListener listener;

        public void setListener(OnButtonOnClickListener listener) {
        this.listener = listener;
    }

            public DepartmentTargetChildAdapter(List<DepartmentTargetGroup.GroupsBean.InfListBean> data) {
        super(R.layout.item_target_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentTargetGroup.GroupsBean.InfListBean item) {
        helper.setText(R.id.tv_name, item.getOrgName());
        // Going through String.valueOf avoids binary double digits, and stripTrailingZeros plus
        // toPlainString prints 1500.0 as "1500" rather than "1.5E+3", and 12.50 as "12.5".
        helper.setText(R.id.tv_target, String.format("￥%s", new BigDecimal(String.valueOf(item.getValue())).stripTrailingZeros().toPlainString()));
        helper.setOnClickListener(R.id.ll_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                // The dialog receives its prompt and starting value under the keys "title" and
                // "content".
                mBundle.putSerializable("title", "请输入目标金额");
                mBundle.putSerializable("content", item.getValue());
                PopEditDouble popEditDouble = com.galrevel.serviceclient.base.BaseDialogFragment.newInstance(PopEditDouble.class, mBundle);
                popEditDouble.setOnDialogListener(new BaseDialogFragment.OnDialogListener<Double>() {
                    @Override
                    public void onEvent(Double data) {
                                                // With no listener set, the entered value is dropped
                                                // silently.
                                                if (listener != null){
                            listener.edit(item.getId(),data);
                        }
                    }
                });
                // The adapter's context must be a FragmentActivity, otherwise this cast throws
                // ClassCastException.
                popEditDouble.showDialog((FragmentActivity) mContext);
            }
        });
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.delete(item.getId());

                }
            }
        });
    }

            /**
             * Both callbacks receive the entry's id; edit also carries the value entered in the
             * dialog.
             */
            public interface OnButtonOnClickListener{
        void delete(long id);
        void edit(long id,double value);
    }
}
