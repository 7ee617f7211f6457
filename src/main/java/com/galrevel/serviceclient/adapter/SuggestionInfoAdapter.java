/*
 * Lists place suggestions by key and address for a picker list. setDatas swaps in a new result
 * list and redraws, and convert writes the two text fields of each row.
 */
package com.galrevel.serviceclient.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.utils.StringUtil;

import java.util.List;

public class SuggestionInfoAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public SuggestionInfoAdapter(Context mContext,List<SuggestionResult.SuggestionInfo> data) {
        super(R.layout.item_list_poi_select, data);
        // Stores the context in the field the base adapter keeps for its rows.
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row at once.
     */
    public void setDatas(List<SuggestionResult.SuggestionInfo> suggestionList) {
        this.mData=suggestionList;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        TextView tvName=helper.getView(R.id.tv_name);
        TextView tvAdress=helper.getView(R.id.tv_address);
        ImageView ivSelectFlag=helper.getView(R.id.iv_select_tag);

        // Empty or missing values become "", so a recycled row never keeps an earlier suggestion's
        // text.
        tvName.setText(StringUtil.isEmpty(item.key)?"":item.key);
        tvAdress.setText(StringUtil.isEmpty(item.address)?"":item.address);
    }
}
