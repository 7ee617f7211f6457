/*
 * Lists visit records in date groups. The type passed in picks whether each line names the
 * visiting user. convert fills a row and always shows its date header. onBindViewHolder runs after
 * it and hides the header when the record's date equals the previous record's, so one header
 * starts each run of equal dates.
 */
package com.galrevel.serviceclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.VisitOperatorRecord;

import java.util.List;

public class VisitOperatorRecordAdapter extends BaseQuickAdapter<VisitOperatorRecord.RecordsBean, BaseViewHolder> {
    /**
     * 0 drops the user's name from the visit text; any other value prefixes it.
     */
    private int type;

    public VisitOperatorRecordAdapter(List<VisitOperatorRecord.RecordsBean> data,int type) {
        super(R.layout.item_visit_operator_record,data);
        this.type=type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // super must run first: it calls convert, which forces the date visible, and the check
        // below then overrides it.
        super.onBindViewHolder(holder, position);
        int viewType=holder.getItemViewType();
        // 这里当header和引导页时footer无需处理。注意区分headerVIew和header布局而不是headerView。
        switch (viewType) {
            // These view-type constants come from the shared base adapter class, so naming them
            // through VisitRecordAdapter gives the same values.
            case VisitRecordAdapter.HEADER_VIEW:    //headerView
            case VisitRecordAdapter.FOOTER_VIEW:    //footerView
            case VisitRecordAdapter.EMPTY_VIEW:    //emptyView
            case VisitRecordAdapter.LOADING_VIEW:   //loadingView
                break;
            default:
                View dateView = holder.getView(R.id.tv_date);
                // Headers shift adapter positions. For example, with one header, position 3 maps
                // to data index 2 and is compared with index 1.
                int pos = position - getHeaderLayoutCount();
                if (pos > -1) {
                    if (pos > 0) {
                        VisitOperatorRecord.RecordsBean p1 = getData().get(pos - 1);
                        VisitOperatorRecord.RecordsBean p2 = getData().get(pos);
                        String month1 = p1.getCreateDate();
                        String month2 = p2.getCreateDate();
                        if(month1.equals(month2)) {
                            dateView.setVisibility(View.GONE);
                        } else {
                            dateView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The first record always shows its date header.
                        dateView.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitOperatorRecord.RecordsBean item) {
        // The date header is made visible here and hidden afterwards by onBindViewHolder when it
        // repeats.
        TextView tvDate=helper.getView(R.id.tv_date);
        TextView tvContent=helper.getView(R.id.tv_content);
        TextView tvTime=helper.getView(R.id.tv_time);

        tvDate.setText(item.getCreateDate());
        tvDate.setVisibility(View.VISIBLE);
        if (type==0){
            tvContent.setText("拜访了"+item.getCompanyName());
        }else {
            tvContent.setText(item.getUserTrueName()+"拜访了"+item.getCompanyName());
        }

        tvTime.setText(item.getCreateTime());
    }
}
