/*
 * Lists file entries by name and reports taps on each entry's group view as a child click.
 */
package com.galrevel.serviceclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.FileBean;

import java.util.List;

public class ServiceDetailFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    public ServiceDetailFileAdapter(List<FileBean> datas) {
        super(R.layout.item_service_detail_file, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {

        helper.setText(R.id.tv_file,item.getFileName());
        // The owner's child-click listener receives the position and finds the FileBean through
        // it.
        helper.addOnClickListener(R.id.vg_file);
    }

}
