/*
 * Lists chosen colleagues with a delete button, plus an add row that opens the colleague picker.
 * Rows come in two types: 0 for a colleague and -1 for the add row, which is an item built from -1
 * values. Deleting a colleague also puts the add row back if it is missing, then redraws
 * everything. Both add controls start SelectVisitAgencyUserActivity.
 */
package com.galrevel.serviceclient.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.AgencyUser;
import com.galrevel.serviceclient.module.sell.customer_management.SelectVisitAgencyUserActivity;

import java.util.List;

public class VisitRecordColleagueAdapter extends BaseMultiItemQuickAdapter<AgencyUser.RecordsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AgencyUser.RecordsBean item) {
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_name,item.getName());
                helper.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add row is appended at the end only when contains, which uses
                        // RecordsBean equality, finds none, so at most one is added here.
                        getData().remove(item);
                        if (!getData().contains(new AgencyUser.RecordsBean(-1,-1))){
                            getData().add(new AgencyUser.RecordsBean(-1,-1));
                        }

                        notifyDataSetChanged();
                    }
                });
                break;
            default:
                helper.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast needs the adapter's context to be an Activity.
                        SelectVisitAgencyUserActivity.start((Activity) mContext,-1L,-1L,
                                -1,true);
                    }
                });
                helper.setOnClickListener(R.id.tv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectVisitAgencyUserActivity.start((Activity) mContext,-1L,-1L,
                                -1,true);
                    }
                });
                break;
        }
    }

    /**
     * Registers a layout for each item type. The library picks the type from each item's own
     * reported type, so every item must report 0 or -1.
     */
    public VisitRecordColleagueAdapter(List<AgencyUser.RecordsBean> data) {
        super(data);
        addItemType(0, R.layout.item_visit_record_colleague);
        addItemType(-1, R.layout.item_visit_record_add_colleague);
    }
}
