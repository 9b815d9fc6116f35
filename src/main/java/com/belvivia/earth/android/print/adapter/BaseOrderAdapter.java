/*
 * Shows orders as rows in a shared layout, filling the fields common to every order and leaving
 * status-specific parts, such as price, status, totals, countdown and action buttons, to a
 * subclass through updateUi. Binding calls updateUi first, then sets the order number, cover
 * image, count, model name and print info, and makes the row open the order detail screen. A
 * holder's own countdown is cancelled when its view is recycled, while timers a subclass keeps in
 * timerList stop only when the owner calls cancelTimer. setOrderList and add refresh every row;
 * remove refreshes by position.
 */
package com.belvivia.earth.android.print.adapter;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.print.activity.OrderDetailActivity;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseOrderAdapter extends RecyclerView.Adapter<BaseOrderAdapter.OrderViewHolder> {


    private List<Order> orderList;


    //计时器
    protected List<CountDownTimer> timerList = new ArrayList<>();


    /**
     * Invoked when a timer built by initTimer finishes; while null, finishing has no effect beyond
     * the last tick.
     */
    private OnTimerFinishListener timerFinishListener;
    /**
     * Runs before the shared fields are set for this order and receives the holder, the order and
     * its position.
     */
    abstract void updateUi(OrderViewHolder holder,Order order,int position);

    public List<Order> getOrderList() {
        return orderList;
    }

    /**
     * Stores the reference as given and rebinds every row.
     */
    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, creating one first if none exists, so later pages extend
     * whatever list setOrderList stored; the argument must not be null because addAll is called on
     * it.
     */
    public void add(List<Order> orderList) {
        if (this.orderList == null) {
            this.orderList = new ArrayList<>();
        }
        this.orderList.addAll(orderList);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position<0){
            return;
        }
        if (orderList==null||orderList.size()==0){
            return;
        }
        // The order at position is matched by identity, so only that exact object is removed even
        // if an equal order appears elsewhere; afterwards the row animates out and all remaining
        // rows are rebound so their captured positions stay current.
        Iterator<Order> iterator = this.orderList.iterator();
         Order item = getItem(position);
            if (item==null){
                return;
            }
            try {
                while(iterator.hasNext()) {
                    if (item==iterator.next()){
                        iterator.remove();
                        break;
                    }
                }
                notifyItemRemoved(position);
                notifyItemRangeChanged(0,orderList.size());
            }catch (Exception e){
                e.printStackTrace();
            }

    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_item, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        data2Ui(holder, position);
    }


    @Override
    public void onViewRecycled(@NonNull OrderViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling here stops a countdown started for an earlier order from writing into the
        // timer text of this reused row.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    private void data2Ui(OrderViewHolder holder, int position) {

        Order order = getItem(position);
        if (order == null) {
            return;
        }
        updateUi(holder,order,position);

        // Prefixes the id with the label "Order No: "; tapping the text copies the bare id and
        // shows a copied-to-clipboard toast only when the copy reports success.
        holder.orderNoTv.setText("订单号: "+order.getPrintOrderId());
        holder.orderNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.copyText(v.getContext(), order.getPrintOrderId())) ToastUtils.show(v.getContext(), "已复制到剪切板");
            }
        });
        String modelCover = order.getModelCover();
        // A null or empty cover loads the default face; both branches round the corners with
        // radius 10 and show the default face while loading.
        if (TextUtils.isEmpty(modelCover)) {
            Glide.with(holder.orderFaceIv.getContext())
                    .load(R.drawable.ic_face_default)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(10)))
                    .into(holder.orderFaceIv);
        } else {
            Glide.with(holder.orderFaceIv.getContext())
                    .load(modelCover)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(10)))
                    .into(holder.orderFaceIv);
        }

        // Shows the print count as "x" followed by the number, for example "x3".
        holder.noTv.setText("x"+order.getPrintNum());
        holder.modelNameTv.setText(order.getModelName());
        holder.orderDetailTv.setText(order.getPrintInfo());


        //跳转订单详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the order captured when this row was bound.
                OrderDetailActivity.launch(v.getContext(),order);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    public Order getItem(int position) {
        return orderList == null ? null : orderList.get(position);
    }


    /**
     * Adds a yuan sign and draws it, plus the decimal part when present, at 10dp, leaving the
     * integer part at the view's size. Example: "12.50" becomes "￥12.50"; the sign spans 0 to 1,
     * the dot is at index 3, and ".50" spans 3 to 6. "12" gets only the small sign. Null or empty
     * input leaves priceTv unchanged.
     */
    protected void setPriceSpan(String moncy,TextView priceTv){

        if (TextUtils.isEmpty(moncy)){
            return;
        }
        moncy="￥"+moncy;
        try{
            int indexOf = moncy.indexOf(".");
            SpannableString span = new SpannableString(moncy);
            AbsoluteSizeSpan firstSize = new AbsoluteSizeSpan(10,true);
            span.setSpan(firstSize,0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Index 0 holds the added sign, so any dot is at index 1 or later and this test passes
            // exactly when the amount contains a dot.
            if (indexOf>0){
                AbsoluteSizeSpan lastSize = new AbsoluteSizeSpan(10,true);
                span.setSpan(lastSize,indexOf,moncy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            priceTv.setText(span);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void cancelTimer(){
        if (timerList==null||timerList.size()==0){
            return;
        }
        // Cancels every non-null timer in timerList; the list keeps its entries.
        for (CountDownTimer timer : timerList) {
           if (timer==null){
               continue;
           }
           timer.cancel();
        }
    }

    public interface OnDeleteClickListener{
        void onDeleteClick(View view,Order order,int position);
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view,Order order,int position);
    }

    public interface OnTimerFinishListener{
        void onTimerFinish();
    }

   /**
    * Returns a timer that has not started, so the caller must call start(). It counts down
    * orderPayTime milliseconds and updates orderT once a second with the remaining time formatted
    * by TimeUtils.formatDateTime, then notifies timerFinishListener.
    */
   public CountDownTimer  initTimer(long orderPayTime, TextView orderT) {
        return new CountDownTimer(orderPayTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String s = TimeUtils.formatDateTime(millisUntilFinished);
               orderT.setText(s);
            }
            @Override
            public void onFinish() {
                if (timerFinishListener!=null){
                    timerFinishListener.onTimerFinish();
                }
            }
        };
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView orderNoTv;
        TextView orderStatusTv;

        ImageView orderFaceIv;
        TextView priceTv;
        TextView noTv;
        TextView modelNameTv;
        TextView orderDetailTv;

        //模型状态
        View priceStatusContainer;
        TextView priceStatusTv;
        TextView priceStatusLabelTv;

        //订单总金额
        View totalMoneyContainer;
        TextView totalMoneyTv;
        TextView totalMoneyLabelTv;

        //订单计时
        TextView orderTimerLabel;
        TextView orderTimerValue;
        /**
         * The countdown owned by this row; onViewRecycled cancels and clears it.
         */
        CountDownTimer timer;

        //待付款状态操作
        View actionContainer;
        TextView payTv;
        TextView cancelTv;

        //待收货状态操作
        View waitReceiveActionContainer;
        TextView confirmReceiveTv;
        TextView logisticsTv;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNoTv = (TextView) itemView.findViewById(R.id.order_item_order_no);
            orderStatusTv = (TextView) itemView.findViewById(R.id.order_item_order_state);

            orderFaceIv = (ImageView) itemView.findViewById(R.id.order_item_model_face);
            priceTv = (TextView) itemView.findViewById(R.id.order_model_price);
            noTv = (TextView) itemView.findViewById(R.id.order_item_model_no);
            modelNameTv = (TextView) itemView.findViewById(R.id.order_model_name);
            orderDetailTv = (TextView) itemView.findViewById(R.id.order_detail);

            priceStatusContainer = itemView.findViewById(R.id.order_item_model_status_container);
            priceStatusTv = (TextView)itemView.findViewById(R.id.order_item_model_status_value);
            priceStatusLabelTv = (TextView)itemView.findViewById(R.id.order_item_model_status_label);

            totalMoneyContainer = itemView.findViewById(R.id.order_item_total_money_container);
            totalMoneyTv = (TextView)itemView.findViewById(R.id.order_item_total_money);
            totalMoneyLabelTv = (TextView)itemView.findViewById(R.id.order_item_total_money_label);

            orderTimerLabel  = (TextView)itemView.findViewById(R.id.order_item_timer_label);
            orderTimerValue  = (TextView)itemView.findViewById(R.id.order_item_timer_value);
            actionContainer = itemView.findViewById(R.id.order_item_action_container);
            payTv = (TextView) itemView.findViewById(R.id.order_item_btn_pay);
            cancelTv = (TextView) itemView.findViewById(R.id.order_item_btn_cancel);

            waitReceiveActionContainer = itemView.findViewById(R.id.order_item_wait_receive_container);
            confirmReceiveTv = (TextView) itemView.findViewById(R.id.order_item_btn_confirm_receive);
            logisticsTv = (TextView) itemView.findViewById(R.id.order_item_btn_logistics);
        }
    }
}
