/*
 * Shows a list of FreshTaskBean rows in a RecyclerView, each with an image loaded through Glide, a
 * name, a value text and an action label whose look depends on whether the task counts as done.
 * Callers fill it through setData, which replaces the list, or add, which appends to it; both
 * redraw every row. onBindViewHolder records the row index in the holder, and the action label's
 * click handler later reads the bean at that index and hands it to the registered
 * ItemClickListener.
 */
package com.belvivia.earth.android.me.welfare.adapter;

import android.graphics.Color;
import android.util.Log;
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
import com.belvivia.earth.android.me.welfare.data.FreshTaskBean;
import com.belvivia.earth.android.me.welfare.data.ResOriginType;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.GsonUtil;

import java.util.List;

public class FreshTaskAdapter extends RecyclerView.Adapter<FreshTaskAdapter.FreshTaskViewHolder> {

    /**
     * May stay null; clicks on the action label are then ignored.
     */
    private ItemClickListener mItemClickListener;
    /**
     * Null until setData or add runs; getItemCount reports 0 meanwhile.
     */
    private List<FreshTaskBean> data;

    /**
     * Keeps a reference to beans, not a copy, so later add calls append into this same list.
     */
    public void setData(List<FreshTaskBean> beans) {
        Log.d("wuc","FreshTaskBeans:"+GsonUtil.getGson().toJson(beans));
        data = beans;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * If nothing is held yet, newData becomes the backing list; otherwise it is appended. Every
     * row is then redrawn, so the former last row shows its divider again.
     */
    public void add(List<FreshTaskBean> newData) {
        if (data == null) {
            data = newData;
        } else {
            data.addAll(newData);
        }

        // If the notify throws, the whole list is refreshed again.
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public FreshTaskViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_task_item_layout, parent, false);
        return new FreshTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FreshTaskViewHolder holder, int position) {
        try {
            FreshTaskBean data1 = data.get(position);
            // Recycled holders may carry either state, so both branches set the divider; with
            // three items, positions 0 and 1 show it and position 2 hides it.
            if(position == data.size() - 1){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }
            // Saved so the click handler created below can find this row's bean when it is
            // clicked.
            holder.position = position;
            Glide.with(holder.taskImageView.getContext())
                    .load(data1.getResId())
                    .placeholder(R.drawable.v126_user_icon_default)
                    .error(R.drawable.v126_user_icon_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(2)))//设置圆角弧度
                    .into(holder.taskImageView);

            holder.taskName.setText(data1.getTaskName());

            holder.taskGP.setText(data1.getTaskGPValue());

            boolean isdo = data1.isDone();

            // A benefit type equal to GENERAL_MEMBER's code is always drawn as done, whatever
            // isDone reports.
            if(data1.getBenefitsType()==ResOriginType.GENERAL_MEMBER.getValue()){
                isdo = true;
            }
           if(isdo){
               holder.taskToDO.setBackgroundResource(R.drawable.subscribe_text_bg);
               holder.taskToDO.setTextColor(Color.parseColor("#ff1e6fff"));
               holder.taskToDO.setText("已领取");
           }else{
               holder.taskToDO.setBackgroundResource(R.drawable.unsubscribe_text_bg);
               holder.taskToDO.setTextColor(Color.parseColor("#ffffffff"));
               holder.taskToDO.setText("去完成");
           }
           // Only the action label is clickable, and every bind replaces its previous listener
           // with a new one.
           holder.taskToDO.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (mItemClickListener!=null){
                       FreshTaskBean fbean = data.get(holder.position);
                       mItemClickListener.onItemClick(v,fbean);
                   }
               }
           });
        }catch (Exception e){
            // Any failure while binding, such as a null bean, is logged and the row keeps whatever
            // a recycled holder last showed.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if(data == null) return 0;
        return data.size();
    }

    /**
     * Looks up the row's views once per holder; position is written on each bind, not here.
     */
    static class FreshTaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView taskImageView;
        public ImageView divider;
        public TextView taskName,taskGP,taskToDO;
        public int position;

        public FreshTaskViewHolder(View itemView) {
            super(itemView);
            taskImageView = itemView.findViewById(R.id.task_image_view);
            taskName = itemView.findViewById(R.id.task_name);
            taskGP = itemView.findViewById(R.id.task_gp);
            taskToDO = itemView.findViewById(R.id.task_to_do);
            divider = itemView.findViewById(R.id.task_item_divider);
        }
    }


    /**
     * Receives the clicked action label and the bean bound to its row.
     */
    public interface ItemClickListener{
        void onItemClick(View view,FreshTaskBean bean);
    }
}
