/*
 * Shows a parcel's tracking entries as a vertical timeline, one row per Logistics record in list
 * order. Row 0 is highlighted and its upper connector is hidden, while other rows use dimmer
 * colours and restore the connector's original background. Each time string is parsed and shown
 * again as "MM-dd HH:mm" beside the record's description.
 */
package com.belvivia.earth.android.print.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ViewLogisticsItemBinding;
import com.belvivia.earth.android.print.model.Logistics;
import com.belvivia.earth.android.utils.TimeUtils;

import java.util.List;

public class LogisticsTraceAdapter extends RecyclerView.Adapter<LogisticsTraceAdapter.LogisticsViewHolder> {

    /**
     * Held by reference from the constructor; with no setter, new entries appear only through
     * changes to this same list or a new adapter.
     */
    List<Logistics> mLogisticsList = null;

    public LogisticsTraceAdapter(List<Logistics>withDrawList){
        mLogisticsList = withDrawList;
    }
    @NonNull
    @Override
    public LogisticsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent resolves the root's XML layout parameters against the
        // RecyclerView.
        ViewLogisticsItemBinding binding = ViewLogisticsItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new LogisticsViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull LogisticsViewHolder holder, int position) {
        data2Ui(holder,getItem(position),position);
    }

    @Override
    public int getItemCount() {
        return mLogisticsList==null?0:mLogisticsList.size();
    }

    public Logistics getItem(int position){
        // Null for a null or empty list; otherwise List.get applies its own bounds check.
        return (mLogisticsList==null||mLogisticsList.size()==0)?null:mLogisticsList.get(position);
    }

    private void data2Ui(LogisticsViewHolder viewHolder, Logistics logistics, int position){
        if (logistics==null){
            return;
        }

        if(position == 0){
            //第一条高亮显示，隐藏上方连线
            viewHolder.imageView.setImageResource(R.drawable.btn_radio_yellow);
            viewHolder.timeTv.setTextColor(Color.parseColor("#FFFF9E2C"));
            viewHolder.labelTv.setTextColor(Color.parseColor("#FF333333"));
            // A transparent background hides the connector above the first entry.
            viewHolder.upLineTv.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            viewHolder.imageView.setImageResource(R.drawable.point_gray);
            viewHolder.timeTv.setTextColor(Color.parseColor("#61333333"));
            viewHolder.labelTv.setTextColor(Color.parseColor("#61333333"));
            // Every row after the first restores the connector from the saved state, because a
            // recycled holder may last have shown row 0 with a transparent background; newDrawable
            // gives each row its own drawable instead of one shared instance.
            viewHolder.upLineTv.setBackground(viewHolder.upLineBg == null ? null : viewHolder.upLineBg.newDrawable());
        }

        try {
            // Converts the time string to milliseconds and back to month-day hour:minute; any
            // exception is swallowed, and the time view then keeps whatever text it had.
            String s = TimeUtils.millis2String(TimeUtils.string2Millis(logistics.getTime()), "MM-dd HH:mm");
            viewHolder.timeTv.setText(s);
        }catch (Exception e){

        }

        viewHolder.labelTv.setText(logistics.getContext());
    }

    class LogisticsViewHolder extends RecyclerView.ViewHolder{


        ImageView imageView;
        TextView timeTv;
        TextView labelTv;
        TextView upLineTv;
        Drawable.ConstantState upLineBg;


        public LogisticsViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.logistics_iv);
            timeTv = (TextView)itemView.findViewById(R.id.logistics_time);
            labelTv = (TextView)itemView.findViewById(R.id.logistics_value);
            upLineTv = (TextView)itemView.findViewById(R.id.logistics_line_up);
            Drawable bg = upLineTv.getBackground();
            // Captured once from the freshly inflated layout, before any bind can replace the
            // background, so it holds the connector's original look.
            upLineBg = bg == null ? null : bg.getConstantState();
        }
    }
}
