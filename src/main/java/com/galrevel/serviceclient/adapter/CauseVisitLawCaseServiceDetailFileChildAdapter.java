/*
 * Binds the single files of a group, one row each, with a name and an action label. The label
 * reads "打开" when DownloadUtils already holds a copy of the file's URL and "下载" otherwise. The
 * label's own click listener either opens the local copy in FileReadActivity or starts a download
 * and rebinds the row when it succeeds.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;

import java.io.File;
import java.util.List;

public class CauseVisitLawCaseServiceDetailFileChildAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    /**
     * A value of 0 leaves the file name in the layout's color.
     */
    private int textColor = 0;

    public CauseVisitLawCaseServiceDetailFileChildAdapter(List<FileBean> data) {
        super(R.layout.item_cause_visit_law_case_service_detail_file_child, data);
    }

    public CauseVisitLawCaseServiceDetailFileChildAdapter(List<FileBean> data, int textColor) {
        super(R.layout.item_cause_visit_law_case_service_detail_file_child, data);
        this.textColor = textColor;
    }


    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.tv_file_name, item.getFileName());
        // The label reflects the download state only as of this bind; notifyItemChanged after a
        // download is what makes it flip.
        if (DownloadUtils.isHaveDownloadByUrl(item.getFileUrl())) {
            helper.setText(R.id.tv_down, "打开");
        } else {
            helper.setText(R.id.tv_down, "下载");
        }
        if (textColor != 0)
            helper.setTextColor(R.id.tv_file_name, textColor);
        // This listener is attached straight to tv_down, and the position is read at click time so
        // it matches the row's current place in the list.
        helper.setOnClickListener(R.id.tv_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFile(item, helper.getAdapterPosition());
            }
        });
    }

    /**
     * The local copy is found again by URL, so a file downloaded from another screen opens without
     * being fetched twice.
     */
    private void openFile(FileBean item, int position) {
        if (DownloadUtils.isHaveDownloadByUrl(item.getFileUrl())) {
            String downFilePath = DownloadUtils.getDownFilePath(item.getFileUrl());
            FileReadActivity.start(mContext, downFilePath);
        } else {
            DownloadUtils.download(mContext, item.getFileUrl(), item.getFileName(), new DownloadUtils.FileDownLoadListener() {
                @Override
                public void onDownLoadSuccess(File file) {
                    notifyItemChanged(position);
                }
            });
        }
    }
}
