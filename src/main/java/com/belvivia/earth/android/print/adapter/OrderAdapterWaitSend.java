/*
 * Binds rows of paid orders waiting to ship. The price-status row shows the print step name under
 * an order-status label, the money rows show the price, and the action bar is hidden last. No
 * click listeners are set here.
 */
package com.belvivia.earth.android.print.adapter;

import android.graphics.Color;
import android.view.View;

import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.TraceStep;

/**
 * 支付成功，等待发货
 */
public class  OrderAdapterWaitSend extends BaseOrderAdapter {


    @Override
    void updateUi(OrderViewHolder holder, Order order, int position) {
        holder.orderStatusTv.setVisibility(View.GONE);

        holder.priceStatusLabelTv.setText("订单状态:");
        // Color follows the print trace step (1, 3 or any other), while the text follows
        // getPrintStep and is empty when that is null. A null trace leaves the color as the view
        // had it.
        if (order.getPrintTrace() != null) {
            if (order.getPrintTrace().getStep() == 1) {
                holder.priceStatusTv.setTextColor(Color.parseColor("#FFFF9E2C"));
            } else if (order.getPrintTrace().getStep() == 3) {
                holder.priceStatusTv.setTextColor(Color.parseColor("#FF1E6FFF"));
            } else {
                holder.priceStatusTv.setTextColor(Color.parseColor("#FF00DC9A"));
            }
        }
        TraceStep ts = order.getPrintStep();
        if (ts != null) {
            holder.priceStatusTv.setText(ts.getName());
        } else {
            holder.priceStatusTv.setText("");
        }

        holder.priceStatusContainer.setVisibility(View.VISIBLE);


        holder.totalMoneyLabelTv.setText("实付款:");
        holder.totalMoneyContainer.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.totalMoneyTv);
        holder.orderTimerLabel.setVisibility(View.VISIBLE);
        holder.orderTimerValue.setVisibility(View.VISIBLE);
        holder.payTv.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.priceTv);


        holder.actionContainer.setVisibility(View.GONE);
    }


}
