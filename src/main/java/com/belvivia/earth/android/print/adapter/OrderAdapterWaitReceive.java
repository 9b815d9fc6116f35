/*
 * Binds rows of orders waiting to be received. It hides the normal action bar, shows the receive
 * bar, and relabels the price-status row to show the order's logistics status name. The paid total
 * and price are filled through setPriceSpan, and no click listeners are bound here.
 */
package com.belvivia.earth.android.print.adapter;

import android.view.View;

import com.belvivia.earth.android.print.model.Order;

public class OrderAdapterWaitReceive extends BaseOrderAdapter {


    @Override
    void updateUi(OrderViewHolder holder, Order order, int position) {
        holder.actionContainer.setVisibility(View.GONE);
        holder.waitReceiveActionContainer.setVisibility(View.VISIBLE);
        holder.orderStatusTv.setVisibility(View.GONE);
        holder.priceStatusContainer.setVisibility(View.VISIBLE);

        // 待收货页面显示物流状态
        holder.priceStatusLabelTv.setText("物流状态:");
         holder.priceStatusTv.setText(order.getLogisticsStatusName());


        holder.totalMoneyContainer.setVisibility(View.VISIBLE);
        holder.totalMoneyLabelTv.setText("实付款：");
        setPriceSpan(order.getPrice(), holder.totalMoneyTv);
        holder.payTv.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.priceTv);


    }
}
