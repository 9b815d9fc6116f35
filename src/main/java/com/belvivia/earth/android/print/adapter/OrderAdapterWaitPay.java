/*
 * Binds rows of orders waiting for payment, splitting on OrderStatus.WAITE_PRICE. A quote-waiting
 * order shows model progress with money, timer and pay hidden; any other status shows the price
 * with timer and pay visible. Pay and cancel taps then go to the two listener fields, which the
 * host sets through the setters and which are checked for null only when a tap happens. No
 * countdown is started here, so orderTimerValue is shown but this class never sets its text.
 */
package com.belvivia.earth.android.print.adapter;

import android.graphics.Color;
import android.view.View;

import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderStatus;
import com.belvivia.earth.android.print.model.TraceStep;

public class OrderAdapterWaitPay extends BaseOrderAdapter {

    private OnPayClickListener mOnPayClickListener = null;
    private BaseOrderAdapter.OnCancelClickListener mOnCancelClickListener = null;

    @Override
    void updateUi(BaseOrderAdapter.OrderViewHolder holder, final Order order, final int position) {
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
            // With a ticket trace, steps 1 and 5 keep the model step name (or empty text), each
            // with its own color. Any other step, say 2, replaces the text with a fixed processing
            // label and a third color.
            if (order.getTicketTrace() != null) {
                TraceStep ts = order.getModelStep();
                if (ts != null) {
                    holder.priceStatusTv.setText(ts.getName());
                } else {
                    holder.priceStatusTv.setText("");
                }
                if (order.getTicketTrace().getStep() == 1) {
                    holder.priceStatusTv.setTextColor(Color.parseColor("#FFFF9E2C"));
                } else if (order.getTicketTrace().getStep() == 5) {
                    holder.priceStatusTv.setTextColor(Color.parseColor("#FF1E6FFF"));
                } else {
                    holder.priceStatusTv.setText("模型处理中");
                    holder.priceStatusTv.setTextColor(Color.parseColor("#FF00DC9A"));
                }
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

        //设置点击事件
        holder.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayClickListener != null) {
                    mOnPayClickListener.onPayClick(holder.payTv, order);
                }
            }
        });

        holder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick(v, order, position);
                }
            }
        });

    }

    /**
     * OrderAdapter also uses this listener type for its pay callback; it receives payTv and the
     * order.
     */
    public interface OnPayClickListener {
        void onPayClick(View v, Order order);
    }


    public void setmOnPayClickListener(OnPayClickListener mOnPayClickListener) {
        this.mOnPayClickListener = mOnPayClickListener;
    }

    public void setmOnCancelClickListener(OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }
}
