/*
 * Shows the file groups of a law-case detail, each group being one row with a title and a nested
 * list of files. convert gives every row a new child adapter over that group's files and passes on
 * the content color. It titles the row from the type of its first file. Tapping a file either
 * opens an already-downloaded copy in FileReadActivity or downloads it and then rebinds the whole
 * group row, so the nested list is rebuilt with the new download state.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.model.LawCaseDetail;
import com.galrevel.serviceclient.module.common.FileReadActivity;
import com.galrevel.serviceclient.utils.DownloadUtils;

import java.io.File;
import java.util.List;

public class CauseVisitLawCaseServiceDetailFileAdapter extends BaseQuickAdapter<LawCaseDetail.CaseLawDetailBean.StageDetailFileListBean, BaseViewHolder> {
    /**
     * A value of 0 means the layout's own color is kept; the title color is applied to
     * tv_file_title only when nonzero.
     */
    int titleColor = 0;
    int contentColor = 0;

    public CauseVisitLawCaseServiceDetailFileAdapter(List<LawCaseDetail.CaseLawDetailBean.StageDetailFileListBean> data, int titleColor, int contentColor) {
        super(R.layout.item_cause_visit_law_case_service_detail_file, data);
        this.titleColor = titleColor;
        this.contentColor = contentColor;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LawCaseDetail.CaseLawDetailBean.StageDetailFileListBean item) {
        RecyclerView fileRecyclerView = helper.getView(R.id.file_recycler_view);
        // A new layout manager and a new child adapter are created on every bind, so a recycled
        // row never shows the files of the group it showed before.
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (titleColor != 0) {
            helper.setTextColor(R.id.tv_file_title, titleColor);
        }
        CauseVisitLawCaseServiceDetailFileChildAdapter adapter = new CauseVisitLawCaseServiceDetailFileChildAdapter(item.getFileBeans(), contentColor);
        fileRecyclerView.setAdapter(adapter);
        // Handles item-child clicks from the nested list. The file comes from the child adapter's
        // position, and the position passed on is this outer row's, read at click time.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FileBean item = (FileBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_down:
                        // Passing the outer position means a finished download refreshes the whole
                        // group row rather than a single file line.
                        openFile(item, helper.getAdapterPosition());
                        break;
                }
            }
        });
        // Only the first file's type sets the title. An empty or null list, or a type outside
        // 3–10, leaves tv_file_title empty.
        helper.setText(R.id.tv_file_title, "");
        // The null and size checks keep get(0) from failing on a group that has no files.
        if (item.getFileBeans() != null && item.getFileBeans().size() > 0) {
            int type = item.getFileBeans().get(0).getType();//3委托合同，4收款凭证，5预约成功凭证，6受理通知凭证，7缴费通知书,8缴费凭证,9传票,10判决书
            switch (type) {
                case 3:
                    helper.setText(R.id.tv_file_title, "委托合同：");
                    break;
                case 4:
                    helper.setText(R.id.tv_file_title, "收款凭证：");
                    break;
                case 5:
                    helper.setText(R.id.tv_file_title, "预约成功凭证：");
                    break;
                case 6:
                    helper.setText(R.id.tv_file_title, "受理通知凭证：");
                    break;
                case 7:
                    helper.setText(R.id.tv_file_title, "缴费通知书：");
                    break;
                case 8:
                    helper.setText(R.id.tv_file_title, "缴费凭证：");
                    break;
                case 9:
                    helper.setText(R.id.tv_file_title, "传票：");
                    break;
                case 10:
                    helper.setText(R.id.tv_file_title, "判决书：");
                    break;
            }
        }
    }

    /**
     * isHaveDownloadByUrl is checked again when the file is opened, not only at bind, so a file
     * downloaded since the last bind opens directly. A new download only triggers
     * notifyItemChanged on success, which rebinds the row so its label reflects the downloaded
     * file.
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
