/*
 * Shows one row per OrderService, with its service type name and a line giving used and total
 * counts plus the number of old orders.
 */
package com.galrevel.serviceclient.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.model.OrderService;

import java.util.List;

public class OrderServiceAdapter extends BaseQuickAdapter<OrderService, BaseViewHolder> {

    public OrderServiceAdapter(@Nullable List<OrderService> data) {
        super(R.layout.item_order_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderService item) {

        TextView tvServiceTypeName = helper.getView(R.id.tv_service_type_name);
        TextView tvServiceCount = helper.getView(R.id.tv_service_count);

        tvServiceTypeName.setText(item.getServiceTypeName());
        // Used, total and elder fill the three %s slots in order. For example, used 3, total 10
        // and elder 2 give "3/10 (包含旧订单2份)". A null value prints as "null".
        tvServiceCount.setText(String.format("%s/%s (包含旧订单%s份)", item.getUsed(), item.getTotal(), item.getElder()));
    }
}
