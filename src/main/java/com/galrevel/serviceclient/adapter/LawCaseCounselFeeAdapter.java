/*
 * Binds each stage detail row to a card that shows the operator name, a nested list of the stage's
 * fields, a nested list of its files grouped by type, and an edit icon that opens
 * InputLawCaseInfoActivity for that stage. The click handler reads lawCaseId and stageLevel only
 * when the icon is tapped, so setId only has to run before the first tap. Until then both values
 * are zero. Each bind creates new child adapters that start with empty lists, so a recycled holder
 * never keeps nested rows from the item it showed before.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.entity.FileBean;
import com.galrevel.serviceclient.model.LawCaseDetail;
import com.galrevel.serviceclient.module.cause_visit_law_case_service.InputLawCaseInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawCaseCounselFeeAdapter extends BaseQuickAdapter<LawCaseDetail
        .CaseLawDetailBean.StageDetailListBean, BaseViewHolder> {

    /**
     * Case id passed to the edit screen. It is read at click time, so a later setId call also
     * affects rows that are already bound.
     */
    private int lawCaseId;
    /**
     * Stage level passed through to the edit screen. It is read at click time like lawCaseId.
     */
    private int stageLevel;

    /**
     * Does not redraw any rows. The new values take effect on the next tap of an edit icon.
     */
    public void setId(int lawCaseId, int stageLevel) {
        this.lawCaseId = lawCaseId;
        this.stageLevel = stageLevel;
    }

    public LawCaseCounselFeeAdapter(@Nullable List<LawCaseDetail.CaseLawDetailBean
            .StageDetailListBean>
                                            data) {
        super(R.layout.item_law_case_counsel_fee, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LawCaseDetail.CaseLawDetailBean
            .StageDetailListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        ImageView ivEdit = helper.getView(R.id.iv_edit);
        // A new layout manager and adapter are attached on every bind. This keeps the child list
        // tied to the current item rather than to one bound earlier.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CauseVisitLawCaseServiceDetailInfoAdapter adapter = new CauseVisitLawCaseServiceDetailInfoAdapter
                (new ArrayList<>(), ContextCompat.getColor(mContext, R.color.color_text_dark222), ContextCompat
                        .getColor(mContext, R.color.color_black_ff666666));
        recyclerView.setAdapter(adapter);

        RecyclerView fileRecyclerView = helper.getView(R.id.file_recycler_view);
        fileRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CauseVisitLawCaseServiceDetailFileAdapter fileAdapter = new
                CauseVisitLawCaseServiceDetailFileAdapter(new ArrayList<>(), ContextCompat
                .getColor(mContext, R.color.color_text_dark222),
                ContextCompat .getColor(mContext, R.color.color_black_ff666666));
        fileRecyclerView.setAdapter(fileAdapter);
        // Turning off focus stops the nested file list from taking focus. setHasFixedSize tells
        // RecyclerView that adapter content changes do not change the list's own size.
        fileRecyclerView.setFocusableInTouchMode(false);
        fileRecyclerView.setFocusable(false);
        fileRecyclerView.setHasFixedSize(true);

        // A null or empty user name sets the creator view to GONE, so it takes no space. Otherwise
        // the bare name is shown with no label.
        if (StringUtils.isEmpty(item.getUserName())){
            helper.getView(R.id.tv_creator).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_creator).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_creator, item.getUserName());
        }

        if (item.getStageFileList() != null && item.getStageFileList().size() > 0) {
            // group the stage files by their type
            Map<Integer, List<FileBean>> map = new HashMap<>();
            for (FileBean fileBean : item.getStageFileList()) {
                if (fileBean.getType() != null) {
                    if (map.get(fileBean.getType()) != null) {
                        map.get(fileBean.getType()).add(fileBean);
                    } else {
                        List<FileBean> fileBeanList = new ArrayList<>();
                        fileBeanList.add(fileBean);
                        map.put(fileBean.getType(), fileBeanList);
                    }
                }
            }
            List<LawCaseDetail.CaseLawDetailBean.StageDetailFileListBean> stageDetailFileListBeans
                    = new ArrayList<>();
            // Groups are added in HashMap key iteration order, which is not the order in which
            // types first appear.
            for (Integer i : map.keySet()) {
                LawCaseDetail.CaseLawDetailBean.StageDetailFileListBean stageDetailFileListBean = new
                        LawCaseDetail.CaseLawDetailBean.StageDetailFileListBean();
                stageDetailFileListBean.setFileBeans(map.get(i));
                stageDetailFileListBeans.add(stageDetailFileListBean);
            }
            // If the stage has no files, this is skipped and the file adapter keeps the empty list
            // it was created with.
            fileAdapter.setNewData(stageDetailFileListBeans);
        }

        if (item.getStageFieldList() != null && item.getStageFieldList().size() > 0) {
            // Without fields, the info adapter stays empty in the same way.
            adapter.setNewData(item.getStageFieldList());
        }

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments go in this order: the stage id, the case id, the literal 2, then the
                // stage level. This overload differs from the calls in LawCaseDetailPhaseAdapter.
                InputLawCaseInfoActivity.start(mContext, item.getStageId(), lawCaseId,
                        2, stageLevel);
            }
        });
    }
}
