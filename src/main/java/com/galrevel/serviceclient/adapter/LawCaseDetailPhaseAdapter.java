/*
 * Renders a case's stages as a numbered vertical timeline. Each row shows a title, a creation
 * time, the operator, a nested list of fields and a nested list of files grouped by type, and
 * chooses among edit, add and detail buttons based on stage type and the canEdit flag. A stage
 * counts as filled when it has at least one field or one file. That decides the edit button text,
 * the title color and the circle background. The connector line above the first row and the one
 * below the last row are hidden. lawCaseId is read at click time, while canEdit is read only
 * during bind.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.TextView;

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
import com.galrevel.serviceclient.module.cause_visit_law_case_service.LawCaseCounselFeeListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawCaseDetailPhaseAdapter extends BaseQuickAdapter<LawCaseDetail
        .CaseLawDetailBean.StageDetailListBean, BaseViewHolder> {

    /**
     * Read inside the click listeners when a button is tapped. It stays zero until setLawCaseId is
     * called.
     */
    private int lawCaseId;

    /**
     * Fixed at construction and passed to each screen this adapter opens.
     */
    private int stageLevel;

    /**
     * Does not call notifyDataSetChanged, so only rows bound after this call use the new value.
     */
    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    /**
     * With the default false, only stage type 1 rows show a button (edit). Rows of every other
     * type hide all three.
     */
    private boolean isCanEdit = false;

    public void setLawCaseId(int lawCaseId) {
        this.lawCaseId = lawCaseId;
    }


    public LawCaseDetailPhaseAdapter(@Nullable List<LawCaseDetail.CaseLawDetailBean
            .StageDetailListBean> data,int stageLevel) {
        super(R.layout.item_law_case_detail_phase, data);
        this.stageLevel = stageLevel;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LawCaseDetail.CaseLawDetailBean
            .StageDetailListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        TextView tvEdit = helper.getView(R.id.tv_edit);
        TextView tvAdd = helper.getView(R.id.tv_add);
        TextView tvDetail = helper.getView(R.id.tv_detail);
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
        fileRecyclerView.setFocusableInTouchMode(false);
        fileRecyclerView.setFocusable(false);
        fileRecyclerView.setHasFixedSize(true);

        // A null or empty value becomes "", so a recycled row never keeps the previous item's
        // title or time.
        helper.setText(R.id.tv_title, StringUtils.isEmpty(item.getStageTypeDesc()) ? "" : item
                .getStageTypeDesc());
        helper.setText(R.id.tv_create_time, StringUtils.isEmpty(item.getCreateDate()) ? "" : item.getCreateDate());

        if (StringUtils.isEmpty(item.getUserName())){
            helper.getView(R.id.tv_creator).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_creator).setVisibility(View.VISIBLE);
            // Unlike LawCaseCounselFeeAdapter, the name here carries an operator label prefix.
            helper.setText(R.id.tv_creator, "操作人：" + item.getUserName());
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
            for (Integer i : map.keySet()) {
                LawCaseDetail.CaseLawDetailBean.StageDetailFileListBean stageDetailFileListBean = new
                        LawCaseDetail.CaseLawDetailBean.StageDetailFileListBean();
                stageDetailFileListBean.setFileBeans(map.get(i));
                stageDetailFileListBeans.add(stageDetailFileListBean);
            }
            fileAdapter.setNewData(stageDetailFileListBeans);
        }

        if (item.getStageFieldList() != null && item.getStageFieldList().size() > 0) {
            adapter.setNewData(item.getStageFieldList());
        }

        // Edit passes the case id, stage type, stage level and a flag that is true when the stage
        // already has fields or files. This is the same test that picks the edit button's text
        // below.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputLawCaseInfoActivity.start(mContext, lawCaseId, item.getStageType(), stageLevel,
                        (item.getStageFieldList() != null && item.getStageFieldList().size() > 0) || (item
                        .getStageFileList() != null && item.getStageFileList().size() > 0));
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add passes 0 in the first position. In the same position,
                // LawCaseCounselFeeAdapter passes the stage id. The case id, stage type and stage
                // level follow.
                InputLawCaseInfoActivity.start(mContext, 0, lawCaseId, item.getStageType(), stageLevel);
            }
        });

        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the fee list for the whole case at this adapter's stage level, not for
                // this row's stage alone.
                LawCaseCounselFeeListActivity.start(mContext, lawCaseId, stageLevel);
            }
        });

        View linePartOne = helper.getView(R.id.view_line_part_one);
        View linePartTwo = helper.getView(R.id.view_line_part_two);
        TextView tvPhase = helper.getView(R.id.tv_phase);
        // The circle shows position plus one, so the first row reads 1.
        tvPhase.setText(String.valueOf(helper.getAdapterPosition() + 1));

        // A filled stage gets the edit wording, an orange title and an orange circle. An empty
        // stage gets the complete-it wording and grey styling. Both branches set every property,
        // so recycled rows never mix styles.
        if ((item.getStageFieldList() != null && item.getStageFieldList().size() > 0) || (item
                .getStageFileList() != null && item.getStageFileList().size() > 0)) {
            tvEdit.setText("编辑");
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_fd7b0b));
            tvPhase.setBackgroundResource(R.drawable.bg_circle_fd7b0b);
        }else {
            tvEdit.setText("去完善");
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_black_ff666666));
            tvPhase.setBackgroundResource(R.drawable.bg_circle_e8e8e8);
        }

        // Add and detail are reset to GONE first, so a recycled holder cannot keep buttons from
        // its previous item. The branches below then reveal only what applies.
        tvAdd.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        // A type 1 stage always shows edit, whatever canEdit is. With canEdit set, a type 2 stage
        // shows add instead of edit, and every other type shows edit. Without canEdit, all three
        // buttons are hidden.
        if (item.getStageType() == 1) {
            tvEdit.setVisibility(View.VISIBLE);
        } else if (isCanEdit) {
            if (item.getStageType() == 2) {
                tvEdit.setVisibility(View.GONE);
                tvAdd.setVisibility(View.VISIBLE);

               // The detail button depends only on fields. A type 2 stage that has files but no
               // fields shows no detail button.
               if ( item.getStageFieldList() != null && item.getStageFieldList().size() > 0){
                   tvDetail.setVisibility(View.VISIBLE);
               }else{
                   tvDetail.setVisibility(View.GONE);
               }
            } else {
                tvEdit.setVisibility(View.VISIBLE);
            }
        } else {
            tvEdit.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            tvDetail.setVisibility(View.GONE);

        }

        // INVISIBLE rather than GONE keeps the line's space, so the circles stay lined up across
        // rows.
        if (helper.getAdapterPosition() == 0){
            linePartOne.setVisibility(View.INVISIBLE);
        }else{
            linePartOne.setVisibility(View.VISIBLE);
        }

        // The bottom connector is compared against getItemCount, so only the row at the last
        // adapter position hides it.
        if (helper.getAdapterPosition() == getItemCount() - 1){
            linePartTwo.setVisibility(View.INVISIBLE);
        }else{
            linePartTwo.setVisibility(View.VISIBLE);
        }

    }
}
