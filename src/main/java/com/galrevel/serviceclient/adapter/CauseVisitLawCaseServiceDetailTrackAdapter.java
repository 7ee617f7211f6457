/*
 * Renders each service-track entry as one row of a vertical timeline. convert fills in the
 * creator, handling time and handling content, and nests a list of the entry's base fields when it
 * has one. It then styles the dot and the upper and lower line segments from the row's adapter
 * position. The first row gets the orange dot, the link between the first and second rows is
 * orange, and every other segment is gray.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.ServiceFaceToFaceDetail;

import java.util.List;

/**
 * 服务详情--服务追踪Adapter
 */
public class CauseVisitLawCaseServiceDetailTrackAdapter extends BaseQuickAdapter<ServiceFaceToFaceDetail.DetailBean.ServiceTrackList, BaseViewHolder> {

    private int serviceType;

    public CauseVisitLawCaseServiceDetailTrackAdapter(List<ServiceFaceToFaceDetail.DetailBean.ServiceTrackList> data) {
        super(R.layout.item_cause_visit_law_case_service_detail_track, data);
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFaceToFaceDetail.DetailBean.ServiceTrackList item) {
        if (item.getBaseFieldDTOList() != null) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // A fresh layout manager and child adapter are attached on every bind, so the nested
            // list shows this entry's base fields in the dark and gray text colors.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new CauseVisitLawCaseServiceDetailInfoAdapter(
                    item.getBaseFieldDTOList(),
                    ContextCompat.getColor(mContext, R.color.color_text_dark222),
                    ContextCompat.getColor(mContext, R.color.color_black_ff666666)));
        }
        helper.setTextColor(R.id.tv_creator, ContextCompat.getColor(mContext, R.color.color_black_ff666666));
        helper.setText(R.id.tv_creator, item.getUserName());
        helper.setText(R.id.tv_create_time, item.getHandleTime());
        helper.setText(R.id.tv_status, item.getHandleContent());
        View viewLinePartOne = helper.getView(R.id.view_line_part_one);
        View viewLinePartTwo = helper.getView(R.id.view_line_part_two);
        ImageView viewPoint = helper.getView(R.id.view_point);
        // Position 0 hides its upper segment because nothing sits above it, takes the orange dot,
        // and starts an orange lower segment.
        if (helper.getAdapterPosition() == 0) {
            viewLinePartOne.setVisibility(View.INVISIBLE);
            viewPoint.setBackgroundResource(R.drawable.bg_circle_fd7b0b);
            viewLinePartOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fd7b0b));
            viewLinePartTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fd7b0b));
        } else if (helper.getAdapterPosition() == 1) {
            viewLinePartOne.setVisibility(View.VISIBLE);
            viewPoint.setBackgroundResource(R.drawable.bg_circle_e8e8e8);
            viewLinePartOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fd7b0b));
            viewLinePartTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.linenColorE8));
        } else {
            viewLinePartOne.setVisibility(View.VISIBLE);
            viewPoint.setBackgroundResource(R.drawable.bg_circle_e8e8e8);
            viewLinePartOne.setBackgroundColor(ContextCompat.getColor(mContext, R.color.linenColorE8));
            viewLinePartTwo.setBackgroundColor(ContextCompat.getColor(mContext, R.color.linenColorE8));
        }
        // Runs after the branch above so it can override the lower segment. With a single entry,
        // position 0 is also the last, so both segments end up hidden and only the dot remains.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            viewLinePartTwo.setVisibility(View.INVISIBLE);
        } else {
            viewLinePartTwo.setVisibility(View.VISIBLE);
        }
    }

}
