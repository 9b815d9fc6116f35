/*
 * Binds a row in a list of canceled orders. The price-status row, total-money row, pay button and
 * timer label end up hidden, the price goes into priceTv, and the cancel button is relabeled for
 * deletion.
 */
package com.belvivia.earth.android.print.adapter;

import android.view.View;

import com.belvivia.earth.android.print.model.Order;

/**
 * 已取消
 */
public class OrderAdapterCanceled extends BaseOrderAdapter {


    @Override
    void updateUi(OrderViewHolder holder, Order order, int position) {
        holder.orderStatusTv.setVisibility(View.GONE);
        holder.priceStatusContainer.setVisibility(View.GONE);

        holder.totalMoneyContainer.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.totalMoneyTv);
        holder.orderTimerLabel.setVisibility(View.VISIBLE);
        holder.orderTimerValue.setVisibility(View.VISIBLE);
        holder.payTv.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.priceTv);

        // These lines override the visibility set above; of the timer pair, only orderTimerValue
        // stays visible.
        holder.payTv.setVisibility(View.GONE);
        holder.totalMoneyContainer.setVisibility(View.GONE);
        holder.orderTimerLabel.setVisibility(View.GONE);
        holder.cancelTv.setText("删除订单");
    }

}
