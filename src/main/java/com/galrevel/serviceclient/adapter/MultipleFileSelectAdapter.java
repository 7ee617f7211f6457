/*
 * Lists files, each with a radio button that is checked when the caller's selected FileBean list
 * contains a bean built from that file's name and path. The selection lives in that list. setPaths
 * swaps the list and redraws every row, so checks follow whatever list is current.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultipleFileSelectAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    private List<FileBean> fileBeans = new ArrayList<>();

    /**
     * filePaths replaces the empty default list, so the caller's list becomes the selection.
     */
    public MultipleFileSelectAdapter(@Nullable List<File> data, List<FileBean> filePaths) {
        super(R.layout.item_select_file, data);
        fileBeans = filePaths;
    }

    public void setPaths(List<FileBean> filePaths) {
        fileBeans = filePaths;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, File file) {
        helper.setText(R.id.tv_name, file.getName());
        RadioButton radioButton = helper.getView(R.id.radio);
        // A new FileBean is built on every bind and looked up with contains. Whether a row ever
        // shows as checked therefore depends on how FileBean defines equality.
        if (fileBeans.contains(new FileBean(file.getName(), file.getPath()))) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
    }
}
