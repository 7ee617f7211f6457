/*
 * Shows a list of File objects by their bare name, not their path, in the shared common row
 * layout.
 */
package com.galrevel.serviceclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;

import java.io.File;
import java.util.List;

public class FileSelectAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    public FileSelectAdapter(List<File> data) {
        super(R.layout.item_list_common, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, File item) {
        holder.setText(R.id.tv_name, item.getName());
    }
}
