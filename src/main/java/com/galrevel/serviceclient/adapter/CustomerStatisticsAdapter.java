/*
 * Renders customer statistics rows for a single person (type 1) or a team (any other type). Each
 * row counts all clients, remaining private-sea capacity, ordered, to-renew and not-yet-ordered
 * clients. Remaining capacity and the not-ordered count are computed here rather than read from
 * the record. Each count block shows its hit view while pressed, through TouchListener, and the
 * ll_next area is reported as a child click.
 */
package com.galrevel.serviceclient.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.CustomerStatistic;

import java.math.BigDecimal;
import java.util.List;

public class CustomerStatisticsAdapter extends BaseQuickAdapter<CustomerStatistic.RecordsBean, BaseViewHolder> {
    public CustomerStatisticsAdapter(List<CustomerStatistic.RecordsBean> data) {
        super(R.layout.item_customer_statistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerStatistic.RecordsBean item) {
        helper.setImageDrawable(R.id.iv_icon,ContextCompat.getDrawable(mContext,item.getType() == 1 ? R.drawable.ic_customer_statistics : R.drawable.ic_team_customer_statistics));
        // Team rows add the member count in parentheses, for example "name(5人)".
        helper.setText(R.id.tv_name,item.getType() == 1 ? item.getName() : String.format("%1$s(%2$d人)",item.getName(),item.getUserCount()));
        helper.setText(R.id.tv_all_count, String.valueOf(item.getClientCount()));
        // Remaining capacity is userCount times num minus privateSeaCount, computed in BigDecimal
        // and printed in plain digits. For 3 users, num 50 and 120 used, it shows 30; it goes
        // negative when usage exceeds the product.
        helper.setText(R.id.tv_private_sea_residue_count, new BigDecimal(item.getUserCount()).multiply(new BigDecimal(item.getNum())).subtract(new BigDecimal(item.getPrivateSeaCount())).toPlainString());
        helper.setText(R.id.tv_ordered_count, String.valueOf(item.getOrderedCount()));
        helper.setText(R.id.tv_to_renew_count, String.valueOf(item.getRenewCount()));
        // Not-ordered is the total minus the ordered count; 40 clients with 25 ordered gives 15.
        helper.setText(R.id.tv_un_get_order_count, String.valueOf(item.getClientCount() - item.getOrderedCount()));
        // A new listener is attached to each block on every bind, so it holds the holder currently
        // showing this record.
        helper.getView(R.id.ll_all_count).setOnTouchListener(new TouchListener(helper));
        helper.getView(R.id.ll_private_sea_residue_count).setOnTouchListener(new TouchListener(helper));
        helper.getView(R.id.ll_ordered_count).setOnTouchListener(new TouchListener(helper));
        helper.getView(R.id.ll_to_renew_count).setOnTouchListener(new TouchListener(helper));
        helper.getView(R.id.ll_un_get_order_count).setOnTouchListener(new TouchListener(helper));
        helper.addOnClickListener(R.id.ll_next);
    }

    /**
     * Static so it keeps no reference to the adapter; it needs only the holder to find the hit
     * views in its own row.
     */
    private static class TouchListener implements View.OnTouchListener {
        private BaseViewHolder helper;

        public TouchListener(BaseViewHolder helper) {
            this.helper = helper;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each block toggles only its own hit view. Any event other than up or cancel, such as
            // down or move, shows it, and up or cancel hides it, so it stays visible exactly while
            // the finger is on the block.
            switch (v.getId()) {
                case R.id.ll_all_count:
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        helper.getView(R.id.tv_all_count_hit).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_all_count_hit).setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_private_sea_residue_count:
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        helper.getView(R.id.tv_private_sea_residue_count_hit).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_private_sea_residue_count_hit).setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_ordered_count:
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        helper.getView(R.id.tv_ordered_count_hit).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_ordered_count_hit).setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_to_renew_count:
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        helper.getView(R.id.tv_to_renew_count_hit).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_to_renew_count_hit).setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_un_get_order_count:
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        helper.getView(R.id.tv_un_get_order_count_hit).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_un_get_order_count_hit).setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Returning true consumes every touch on these blocks, so the view's own touch
            // handling does not run and the block produces no click.
            return true;
        }
    }
}
