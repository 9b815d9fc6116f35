/*
 * Binds order rows by splitting on OrderStatus.WAITE_PRICE alone. A quote-waiting order shows the
 * status text and model step name, with the money row, timer and pay button hidden. Any other
 * status shows the price in both money views, with the timer and pay button visible. No click
 * listeners are bound here.
 */
package com.belvivia.earth.android.print.adapter;

import android.view.View;

import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderStatus;
import com.belvivia.earth.android.print.model.TraceStep;

public class OrderAdapterReceived extends BaseOrderAdapter {

    @Override
    void updateUi(OrderViewHolder holder, Order order, int position) {
        if (OrderStatus.WAITE_PRICE.index == order.getStatus()) {
            //状态
            holder.orderStatusTv.setText("等待报价");
            holder.orderStatusTv.setVisibility(View.VISIBLE);

            //等待报价：模型状态的展示
            holder.priceStatusContainer.setVisibility(View.VISIBLE);

            holder.totalMoneyContainer.setVisibility(View.GONE);
            holder.orderTimerLabel.setVisibility(View.GONE);
            holder.orderTimerValue.setVisibility(View.GONE);
            holder.payTv.setVisibility(View.GONE);
            // There is no ticket-trace check or color change here: the text is the model step
            // name, or empty when getModelStep returns null.
            TraceStep ts = order.getModelStep();
            if (ts != null) {
                holder.priceStatusTv.setText(ts.getName());
            } else {
                holder.priceStatusTv.setText("");
            }
        } else {
            holder.orderStatusTv.setVisibility(View.GONE);
            holder.priceStatusContainer.setVisibility(View.GONE);
            holder.totalMoneyContainer.setVisibility(View.VISIBLE);
            setPriceSpan(order.getPrice(), holder.totalMoneyTv);
            holder.orderTimerLabel.setVisibility(View.VISIBLE);
            holder.orderTimerValue.setVisibility(View.VISIBLE);
            holder.payTv.setVisibility(View.VISIBLE);
            setPriceSpan(order.getPrice(), holder.priceTv);
        }
    }

}
