/*
 * Lists the users on the team statistics map with avatar and name. Any user whose id equals
 * selectId is marked with a visible line, and changing the selection through setSelectId rebinds
 * every row so the mark moves.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.VisitRecordTeamStatisticsMap;
import com.galrevel.serviceclient.utils.ImageLoader;
import com.galrevel.serviceclient.utils.StringUtil;

import java.util.List;

public class VisitRecordTeamStatisticsMapUserAdapter extends BaseQuickAdapter<VisitRecordTeamStatisticsMap.UserListBean, BaseViewHolder> {

    /**
     * Starts at 0 until setSelectId is called, so no row is marked unless a user id equals 0.
     */
    private long selectId ;

    public long getSelectId() {
        return selectId;
    }

    public void setSelectId(long selectId) {
        this.selectId = selectId;
        // Rebinds all rows because both the newly selected row and the previously selected row
        // must change their line visibility.
        notifyDataSetChanged();
    }

    public VisitRecordTeamStatisticsMapUserAdapter(List<VisitRecordTeamStatisticsMap.UserListBean> list) {
        super(R.layout.item_visit_record_statistics2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecordTeamStatisticsMap.UserListBean data) {
        if (StringUtil.isEmpty(data.getUserImageUrl())) {
            helper.setImageDrawable(R.id.iv_head, ContextCompat.getDrawable(mContext, R.drawable.ic_common_head_default));
        } else {
            ImageLoader.getInstance().load(data.getUserImageUrl()).into((ImageView) helper.getView(R.id.iv_head));
        }
        helper.setText(R.id.tv_name, data.getUserName());
        if(data.getUserId() == selectId){
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        }
    }
}
