/*
 * Shows editable detail fields as name and value rows, each with an optional right-hand icon, and
 * reports taps to one listener along with the row index and item. setData swaps the whole list and
 * redraws every row, while updatePosition writes a new value into one item and redraws only that
 * row. The ModelDetail kept through setChangJingDetail is only stored for callers; binding never
 * reads it.
 */
package com.belvivia.earth.android.work.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.moudle.ChangJingDetailEditAbleItem;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.util.List;

public class WorkSpaceChangjingDetailEditAdapter extends RecyclerView.Adapter<WorkSpaceChangjingDetailEditAdapter.WorkSpaceChangjingDetailEdit> {

    List<ChangJingDetailEditAbleItem> data;

    public interface OnItemClickListener{
        void onItemClick(View view,int position, ChangJingDetailEditAbleItem  iten);
    }

    ModelDetail modelDetail = null;

    OnItemClickListener onItemClickListener = null;

    public WorkSpaceChangjingDetailEditAdapter(List<ChangJingDetailEditAbleItem> data){
        this.data = data;
    }

    public void setData(List<ChangJingDetailEditAbleItem> data) {
        this.data = data;

        notifyDataSetChanged();
    }

    public ModelDetail getChangJingDetail() {
        return modelDetail;
    }

    public void setChangJingDetail(ModelDetail changJingDetail) {
        this.modelDetail = changJingDetail;
    }

    /**
     * Writes into the item of the caller's own list, since the adapter keeps the list reference; a
     * null list or bad index throws, and the exception is caught and logged with nothing changed.
     */
    public void updatePosition(int position,String value){
        try {
            data.get(position).setValue(value);
            notifyItemChanged(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public WorkSpaceChangjingDetailEdit onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_changjing_detail_editable_item,parent,false);

        return new WorkSpaceChangjingDetailEdit(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSpaceChangjingDetailEdit holder, int position) {

        ChangJingDetailEditAbleItem data = getItenObject(position);
        data2Ui(data,holder,position);
    }

    class WorkSpaceChangjingDetailEdit extends RecyclerView.ViewHolder{

        ImageView rightArrow;

        TextView nameTv;

        TextView valueTv;

        View lineView;

        public WorkSpaceChangjingDetailEdit(@NonNull View itemView) {
            super(itemView);

            rightArrow = itemView.findViewById(R.id.changjing_detail_editable_right_iv);
            nameTv = itemView.findViewById(R.id.changjing_detail_editable_label);
            valueTv = itemView.findViewById(R.id.changjing_detail_editable_value);
            lineView = itemView.findViewById(R.id.changjing_detail_editable_line);

        }
    }

    /**
     * The click handler reports the index captured at bind time, and nothing is sent when no
     * listener is set.
     */
    private void data2Ui(final ChangJingDetailEditAbleItem data, final WorkSpaceChangjingDetailEdit holder, final int position){
        if(data == null){
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v,position,data);
                }
            }
        });
        // The first row hides its line view, so separators appear only between rows; both branches
        // are needed because holders are recycled.
        if(position == 0){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(data.getName());
        holder.valueTv.setText(data.getValue());
        // A value of 0 or below means no icon; if setting the resource throws, the arrow is hidden
        // instead of showing a stale image.
        if(data.getRightIconResource() >  0){
            try {
                holder.rightArrow.setImageResource(data.getRightIconResource());
                holder.rightArrow.setVisibility(View.VISIBLE);

            }catch (Exception e){
                e.printStackTrace();
                holder.rightArrow.setVisibility(View.GONE);
            }
        }else {
            holder.rightArrow.setVisibility(View.GONE);
        }

    }

    /**
     * Returns null for a null list or an index the list rejects, and onBindViewHolder then leaves
     * the row unbound.
     */
    private ChangJingDetailEditAbleItem getItenObject(int position){
        if(data == null){
            return null;
        }else {
            try {
                return data.get(position);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
