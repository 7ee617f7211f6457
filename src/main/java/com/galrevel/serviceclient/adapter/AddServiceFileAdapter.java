/*
 * Lists attached files by name, with both the name and the delete icon registered as child-click
 * targets. The host's child-click listener tells the two apart by view id.
 */
package com.galrevel.serviceclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.FileBean;

import java.util.List;

public class AddServiceFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    public AddServiceFileAdapter(List<FileBean> data) {
        super(R.layout.item_add_service_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.tv_name, item.getFileName());
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
