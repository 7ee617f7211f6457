/*
 * Draws a vertical timeline of visit track entries, each row showing the shared creator name,
 * time, title and content. A row's position decides its decoration: the first row hides its upper
 * line and highlights its dot, and the last row hides its lower line.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.VisitRecordTrack;

import java.util.List;

public class VisitRecordTrackAdapter extends BaseQuickAdapter<VisitRecordTrack.ListBean, BaseViewHolder> {

    /**
     * One name for every row, fixed at construction.
     */
    private String name;

    public VisitRecordTrackAdapter(List<VisitRecordTrack.ListBean> list, String name) {
        super(R.layout.item_visit_record_track, list);
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecordTrack.ListBean data) {
        View view1 = helper.getView(R.id.view_line_part_one);
        View view2 = helper.getView(R.id.view_point);
        View view3 = helper.getView(R.id.view_line_part_two);
        TextView tv_creater=helper.getView(R.id.tv_creater);
        TextView tv_time=helper.getView(R.id.tv_time);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_creater.setText(name);
        tv_time.setText(data.getCreateDate());
        tv_title.setText(data.getTitle());
        // Empty content shows the placeholder "无" so the row never appears blank.
        tv_content.setText(StringUtil.isEmpty(data.getContent())?"无":data.getContent());

        // the first item hides the upper line and highlights its dot
        if(helper.getAdapterPosition()==0){
            view1.setVisibility(View.INVISIBLE);
            view2.setBackgroundResource(R.drawable.shape_rec_ff8d3f_null_r10);
        }else {
            view1.setVisibility(View.VISIBLE);
            view2.setBackgroundResource(R.drawable.shape_rec_cecece_null_r10);

        }
        // the last item hides the lower line
        if(helper.getAdapterPosition()==getItemCount()-1){
            // With a single entry, position 0 is also the last, so both lines are hidden and only
            // the highlighted dot remains.
            view3.setVisibility(View.INVISIBLE);
        }else {
            view3.setVisibility(View.VISIBLE);
        }
    }
}
