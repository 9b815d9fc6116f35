/*
 * Binds one order row for a list that mixes order statuses. updateUi resets the shared row
 * widgets, then hands the holder to one private method per status value. Each of those methods
 * sets texts, visibilities, prices (through the inherited setPriceSpan) and click listeners. Taps
 * go to the listener fields, which the host fills through the setters; each tap reads its field
 * only when it happens, so a listener set after binding still gets later taps and a null one makes
 * the tap do nothing. Only waitPay can start a countdown, and it registers that timer in the
 * inherited timerList.
 */
package com.belvivia.earth.android.print.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderStatus;
import com.belvivia.earth.android.print.model.TraceStep;

public class OrderAdapter extends BaseOrderAdapter {

    /**
     * The pay listener type is the one declared in OrderAdapterWaitPay, so one host callback can
     * serve both adapters.
     */
    private OrderAdapterWaitPay.OnPayClickListener mOnPayClickListener = null;
    private BaseOrderAdapter.OnCancelClickListener mOnCancelClickListener = null;
    private BaseOrderAdapter.OnDeleteClickListener mOnDeleteClickListener = null;
    /**
     * The four listeners below are read only inside tap handlers created during binding, and they
     * stay null until their setter runs.
     */
    private OnPriceTraceClickListener priceTraceClickListener = null;
    private OnLogisticClickListener logisticClickListener = null;
    private OnConfirmReceiveListener confirmReceiveListener = null;
    private OnAppealClickListener appealClickListener = null;
    /**
     * Statuses 0 and 1 both go to waitPay, which splits them again on OrderStatus.WAITE_PRICE. The
     * two action bars, the pay and cancel labels and the timer text start as on a fresh row (the
     * normal bar shown, the receive one hidden) and each status changes them from there, so a row
     * bound again keeps no earlier state's buttons or countdown. Any other status leaves the rest
     * of the holder as an earlier bind left it.
     */
    @Override
    void updateUi(BaseOrderAdapter.OrderViewHolder holder, Order order, int position) {
        holder.actionContainer.setVisibility(View.VISIBLE);
        holder.waitReceiveActionContainer.setVisibility(View.GONE);
        holder.payTv.setText("去付款");
        holder.cancelTv.setText("取消订单");
        holder.orderTimerValue.setText("");
        // 按订单状态分发
        if (order.getStatus() == 0 || order.getStatus() == 1) {
            waitPay(holder, order, position);
        } else if (order.getStatus() == 2) {
            waitSend(holder, order, position);
        } else if (order.getStatus() == 3) {
            waitReceived(holder, order, position);
        } else if (order.getStatus() == 10) {
            received(holder, order, position);
        } else if (order.getStatus() == 11) {
            canceled(holder, order, position);
        }
    }

    /**
     * Status 2 shows print progress in the price-status row. The text comes from getPrintStep, or
     * a fixed queue label when that is null, while the text color comes from the print trace, so
     * the text and the color can come from different objects.
     */
    private void waitSend(BaseOrderAdapter.OrderViewHolder holder, Order order, final int position) {
        //订单状态
        holder.orderStatusTv.setVisibility(View.GONE);
        holder.priceStatusLabelTv.setText("订单状态:");
        holder.priceTv.setText("￥--");
        // Step 1 and step 3 each get their own color and any other step gets a third. With a null
        // trace the view keeps the color it already had.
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
            holder.priceStatusTv.setText("打印排队中");
        }
        holder.priceStatusContainer.setVisibility(View.VISIBLE);
        // Clearing the listener stops one left on this recycled row by waitPay or waitReceived
        // from firing a price-trace or logistics callback.
        holder.priceStatusContainer.setOnClickListener(null);

        holder.totalMoneyLabelTv.setText("实付款:");
        holder.totalMoneyContainer.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.totalMoneyTv);
        holder.orderTimerLabel.setVisibility(View.VISIBLE);
        holder.orderTimerValue.setVisibility(View.VISIBLE);
        holder.payTv.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.priceTv);
        // This undoes the reset in updateUi, and the receive bar is already hidden, so a status-2
        // row shows neither action bar.
        holder.actionContainer.setVisibility(View.GONE);
    }

    //已取消
    private void canceled(BaseOrderAdapter.OrderViewHolder holder, final Order order, final int position) {
        holder.orderStatusTv.setVisibility(View.GONE);
        holder.priceStatusContainer.setVisibility(View.GONE);
        holder.totalMoneyContainer.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.totalMoneyTv);
        holder.orderTimerLabel.setVisibility(View.VISIBLE);
        holder.orderTimerValue.setVisibility(View.VISIBLE);
        // Only cancel type 3 offers an appeal, reusing payTv with a new label and listener; every
        // other type hides payTv.
        if (order.getCancelType() == 3) {
            holder.payTv.setVisibility(View.VISIBLE);
            holder.payTv.setText("我要申诉");
            holder.payTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at tap time, so the appeal callback fires only while the
                    // bound Order still reports 11.
                    if (order.getStatus() == 11) {
                        if (appealClickListener != null) {
                            appealClickListener.onAppealClick(v, order);
                        }
                    }
                }
            });
        } else {
            holder.payTv.setVisibility(View.GONE);
        }


        // Types 2 and 3 put the cancel message, or an empty string, in the timer value slot. Other
        // types leave it empty.
        if (order.getCancelType() == 3 || order.getCancelType() == 2 ) {
            if (TextUtils.isEmpty(order.getCancelMessage())) {
                holder.orderTimerValue.setText("");

            } else {
                holder.orderTimerValue.setText(order.getCancelMessage());
            }
        }



        holder.priceTv.setText("￥--");
        setPriceSpan(order.getPrice(), holder.priceTv);

        // The container shown a few lines above is hidden here, so the row ends with no
        // total-money row, although totalMoneyTv was still filled.
        holder.totalMoneyContainer.setVisibility(View.GONE);
        // “订单剩余时间”的位置用于显示订单被取消的描述提示
        holder.orderTimerLabel.setVisibility(View.GONE);
        holder.cancelTv.setText("删除订单");

        holder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClick(v, order, position);
                }
            }
        });

    }


    //已收货
    private void received(BaseOrderAdapter.OrderViewHolder holder, final Order order, final int position) {
        holder.orderStatusTv.setVisibility(View.GONE);
        holder.priceStatusContainer.setVisibility(View.GONE);
        setPriceSpan(order.getPrice(), holder.totalMoneyTv);
        holder.orderTimerLabel.setVisibility(View.VISIBLE);
        holder.orderTimerValue.setVisibility(View.VISIBLE);
        holder.payTv.setVisibility(View.VISIBLE);
        holder.priceTv.setText("￥--");
        setPriceSpan(order.getPrice(), holder.priceTv);

        holder.totalMoneyContainer.setVisibility(View.VISIBLE);
        holder.totalMoneyLabelTv.setText("实付款：");
        setPriceSpan(order.getPrice(), holder.totalMoneyTv);
        holder.payTv.setVisibility(View.GONE);
        holder.orderTimerLabel.setVisibility(View.GONE);

        holder.cancelTv.setText("删除订单");

        holder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClick(v, order, position);
                }
            }
        });

    }

    /**
     * The WAITE_PRICE branch (its index compared with the status) shows the quote-waiting state
     * and model progress, with money, timer and pay hidden. Any other status reaching here shows
     * the price and may start a countdown.
     */
    private void waitPay(BaseOrderAdapter.OrderViewHolder holder, final Order order, final int position) {
        if (OrderStatus.WAITE_PRICE.index == order.getStatus()) {
            // 状态
            holder.orderStatusTv.setText("等待报价");
            holder.orderStatusTv.setVisibility(View.VISIBLE);
            holder.priceStatusContainer.setVisibility(View.VISIBLE);


            // The callback gets priceStatusContainer itself, which is also the view that was
            // tapped.
            holder.priceStatusContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (priceTraceClickListener != null) {
                        priceTraceClickListener.onPriceTraceClick(holder.priceStatusContainer, order);
                    }
                }
            });

            holder.totalMoneyContainer.setVisibility(View.GONE);
            holder.orderTimerLabel.setVisibility(View.GONE);
            holder.orderTimerValue.setVisibility(View.GONE);
            holder.payTv.setVisibility(View.GONE);

            // 等待报价：模型状态的展示
            holder.priceTv.setText("￥--");
            // Text and color change only when a ticket trace exists. Steps 1 and 5 keep the model
            // step name (empty when getModelStep is null), each with its own color. Any other
            // step, say 3, replaces that text with a fixed processing label and a third color.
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

            // 计时
            if (order.getPriceTime() > 0) {
                // 现在时间
                long currentTimeMillis = System.currentTimeMillis();
                // 剩余可计时间
                long time = order.getPriceTime() - currentTimeMillis;
                // getPriceTime is an absolute deadline in epoch milliseconds, and time is what
                // remains. For example, a deadline 90000 ms after now gives a 90 s countdown. A
                // zero or past deadline starts no timer and leaves orderTimerValue empty.
                if (time > 0) {
                    // The timer is kept on the holder and also added to the inherited timerList.
                    // initTimer receives the remaining milliseconds and the view to write into.
                    holder.timer = initTimer(time, holder.orderTimerValue);
                    holder.timer.start();
                    timerList.add(holder.timer);
                }

            }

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

        // Canceled and received rows later replace this cancel listener with the delete one.
        holder.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick(v, order, position);
                }
            }
        });

    }


    //待收货
    private void waitReceived(BaseOrderAdapter.OrderViewHolder holder, final Order order,int position) {
        holder.actionContainer.setVisibility(View.GONE);
        holder.waitReceiveActionContainer.setVisibility(View.VISIBLE);
       holder.priceTv.setText("￥--");
       holder.orderStatusTv.setVisibility(View.GONE);
       holder.priceStatusContainer.setVisibility(View.VISIBLE);

       // 待收货页面显示物流状态
       holder.priceStatusLabelTv.setText("物流状态:");
       holder.priceStatusTv.setText(order.getLogisticsStatusName());

       holder.priceStatusContainer.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Unlike the logisticsTv tap below, this tap checks at tap time that the order
                   // still reports status 3.
                   if (order.getStatus() == 3) {
                       if (logisticClickListener != null) {
                           logisticClickListener.onLogisticClick(v, order);
                       }
                   }
               }
           });


        holder.totalMoneyContainer.setVisibility(View.VISIBLE);
        holder.totalMoneyLabelTv.setText("实付款：");
        setPriceSpan(order.getPrice(), holder.totalMoneyTv);
        holder.payTv.setVisibility(View.VISIBLE);
        setPriceSpan(order.getPrice(), holder.priceTv);
       holder.logisticsTv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (logisticClickListener != null) {
                   logisticClickListener.onLogisticClick(v, order);
               }
           }
       });

       holder.confirmReceiveTv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (confirmReceiveListener != null) {
                   confirmReceiveListener.onConfirmReceiveClick(v, order);
               }
           }
       });

    }

    /**
     * Each setter replaces the single stored listener. Passing null silences that action, because
     * every handler checks for null before calling.
     */
    public void setmOnPayClickListener(OrderAdapterWaitPay.OnPayClickListener mOnPayClickListener) {
        this.mOnPayClickListener = mOnPayClickListener;
    }

    public void setmOnCancelClickListener(BaseOrderAdapter.OnCancelClickListener mOnCancelClickListener) {
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    public void setmOnDeleteClickListener(BaseOrderAdapter.OnDeleteClickListener mOnDeleteClickListener) {
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    public interface OnPriceTraceClickListener {
        void onPriceTraceClick(View v, Order order);
    }

    public void setPriceTraceClickListener(OnPriceTraceClickListener priceTraceClickListener) {
        this.priceTraceClickListener = priceTraceClickListener;
    }

    public interface OnLogisticClickListener {
        void onLogisticClick(View v, Order order);
    }

    public void setLogisticClickListener(OnLogisticClickListener logisticClickListener) {
        this.logisticClickListener = logisticClickListener;
    }

    public interface OnConfirmReceiveListener {
        void onConfirmReceiveClick(View v, Order order);
    }

    public void setConfirmReceiveListener(OnConfirmReceiveListener confirmReceiveListener) {
        this.confirmReceiveListener = confirmReceiveListener;
    }

    /**
     * Called only from cancel-type-3 rows whose order still reports status 11 when tapped.
     */
    public interface OnAppealClickListener {
        void onAppealClick(View v, Order order);
    }

    public void setAppealClickListener(OnAppealClickListener appealClickListener) {
        this.appealClickListener = appealClickListener;
    }
}
