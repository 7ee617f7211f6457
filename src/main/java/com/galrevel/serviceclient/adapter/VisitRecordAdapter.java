/*
 * Lists visit records in date groups, with a time, a title and badge icons for each record. When
 * type is 0 and the permission and identity checks pass, a row also offers a replenish action.
 * convert fills each row and always shows its date. onBindViewHolder runs after it and hides the
 * date when it matches the previous record's, so a header appears once per run of equal dates. The
 * replenish tap opens VisitRecordDetailActivity for that record's id.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.VisitRecord;
import com.galrevel.serviceclient.module.sell.home_page.visit_record.VisitRecordDetailActivity;
import com.galrevel.serviceclient.utils.TimeUtil;
import com.galrevel.serviceclient.utils.UserInfoSPUtil;

import java.util.List;

public class VisitRecordAdapter extends BaseQuickAdapter<VisitRecord.RecordsBean, BaseViewHolder> {
    /**
     * 0 shows the title alone, and any other value prefixes the creator's name.
     */
    private int type;
    public VisitRecordAdapter(List<VisitRecord.RecordsBean> data,int type) {
        super(R.layout.item_visit_record,data);
        this.type=type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Running super first lets convert set the date visible, and the grouping check below then
        // overrides it.
        super.onBindViewHolder(holder, position);
        int viewType=holder.getItemViewType();
        // 这里当header和引导页时footer无需处理。注意区分headerVIew和header布局而不是headerView。
        switch (viewType) {
            case VisitRecordAdapter.HEADER_VIEW:    //headerView
            case VisitRecordAdapter.FOOTER_VIEW:    //footerView
            case VisitRecordAdapter.EMPTY_VIEW:    //emptyView
            case VisitRecordAdapter.LOADING_VIEW:   //loadingView
                break;
            default:
                View dateView = holder.getView(R.id.tv_date);
                // For example, with one header, position 3 maps to data index 2 and is compared
                // with index 1; the first record always keeps its date.
                int pos = position - getHeaderLayoutCount();
                if (pos > -1) {
                    if (pos > 0) {
                        VisitRecord.RecordsBean p1 = getData().get(pos - 1);
                        VisitRecord.RecordsBean p2 = getData().get(pos);
                        String month1 = p1.getDate();
                        String month2 = p2.getDate();
                        if(month1.equals(month2)) {
                            dateView.setVisibility(View.GONE);
                        } else {
                            dateView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        dateView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitRecord.RecordsBean item) {
        TextView tvDate=helper.getView(R.id.tv_date);
        TextView tvContent=helper.getView(R.id.tv_content);
        TextView tvTime=helper.getView(R.id.tv_time);
        TextView tvReplenish=helper.getView(R.id.tv_replenish);

        tvDate.setText(item.getDate());
        tvDate.setVisibility(View.VISIBLE);

        // The listener is replaced on every bind and captures the current item, so a recycled row
        // opens the right record.
        tvReplenish.setOnClickListener(v -> {
            VisitRecordDetailActivity.start(mContext,item.getId(),true);
        });

        if (type==0){
            tvContent.setText(item.getTitle());
        }else {
            tvContent.setText(item.getTrueName()+item.getTitle());
        }

        // createDate is parsed with its full pattern and shown as hour and minute only; for
        // example, a value ending in 14:05:30 shows 14:05.
        tvTime.setText(TimeUtil.dateToString(TimeUtil.stringToDate(item.getCreateDate(),
                "yyyy-MM-dd HH:mm:ss"),"HH:mm"));

        // Each icon is shown only for one value: record type 2 for iv_zhun and user identity 3 for
        // iv_pei.
        helper.getView(R.id.iv_zhun).setVisibility(item.getType()==2? View.VISIBLE:View.GONE);
        helper.getView(R.id.iv_pei).setVisibility(item.getUserIdentity()==3?View.VISIBLE:View.GONE);

        // Visible only when all three hold: type 0, the supplement permission granted per
        // UserInfoSPUtil, and user identity 1.
        tvReplenish.setVisibility(type==0&&UserInfoSPUtil.checkPermission(
                "marketapp.clientvisitrecord.my.supplement")&&item.getUserIdentity()==1? View.VISIBLE:View.GONE);
    }
}
