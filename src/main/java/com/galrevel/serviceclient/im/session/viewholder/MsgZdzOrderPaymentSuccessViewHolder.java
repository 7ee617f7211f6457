/*
 * Renders an order-payment-success chat card with client name, amount, payment type, order number
 * and payment time, and opens the order detail screen on tap. bindContentView caches the
 * attachment that onItemClick later reads, so a tap relies on an earlier bind.
 */
package com.galrevel.serviceclient.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.attach.ZdzOrderPaymentSuccessAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.galrevel.serviceclient.R;
import com.galrevel.serviceclient.module.sell.order.OrderDetailActivity;

/**
 * 订单付款成功
 */
public class MsgZdzOrderPaymentSuccessViewHolder extends MsgViewHolderBase {
    private TextView tv_company_name, tv_pay_money, tv_pay_type, tv_order_code, tv_pay_time;
    private ZdzOrderPaymentSuccessAttachment attachment;

    public MsgZdzOrderPaymentSuccessViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
        tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        tv_order_code = (TextView) view.findViewById(R.id.tv_order_code);
        tv_pay_time = (TextView) view.findViewById(R.id.tv_pay_time);

    }

    @Override
    public void bindContentView() {
        // Every field is set on each bind, so a recycled holder shows only the current message's
        // values. Each string is shown exactly as the attachment returns it.
        attachment = (ZdzOrderPaymentSuccessAttachment) message.getAttachment();

        tv_company_name.setText(attachment.getClientName());
        tv_pay_money.setText(attachment.getMoney());
        tv_pay_type.setText(attachment.getPayType());
        tv_order_code.setText(attachment.getOrdersNum());
        tv_pay_time.setText(attachment.getPayDate());
    }

    @Override
    public void onItemClick() {
        openOrderDetail();
    }

    private void openOrderDetail() {
        // Read from the attachment cached by the latest bind, so the order opened is the one
        // currently displayed.
        long ordersId = attachment.getOrdersId();
        String clientName = attachment.getClientName();
        // The client name travels with the order id, together with a fixed title meaning order
        // details.
        OrderDetailActivity.start(context, ordersId, clientName, "订单详情");
    }


    @Override
    public int getContentResId() {
        return R.layout.activity_chat_order_payment_success;
    }

}
