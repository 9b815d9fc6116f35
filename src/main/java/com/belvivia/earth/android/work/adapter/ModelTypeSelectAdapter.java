/*
 * Shows a list of ModelTag entries, one row per tag. Each row shows the tag's name and a selection
 * marker that appears only on the row whose id matches selectType. Tapping a row does not change
 * selectType; it only passes the tapped tag to the ItemClickListener. setData swaps the list and
 * redraws every row.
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
import com.belvivia.earth.android.work.moudle.ModelTag;

import java.util.List;

public class ModelTypeSelectAdapter extends RecyclerView.Adapter<ModelTypeSelectAdapter.MyViewHolder> {

    private List<ModelTag> data;

    /**
     * Id of the tag to mark as selected; null hides the marker on every row. It is read on each
     * bind, so a change shows only after the rows are bound again.
     */
    Integer selectType;

    public ModelTypeSelectAdapter(List<ModelTag> data,Integer selectType){
        this.data = data;
        this.selectType = selectType;
    }

    /**
     * Replaces the list and redraws every row through notifyDataSetChanged; passing null makes
     * getItemCount return 0.
     */
    public void setData(List<ModelTag> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_type_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row just like a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        data2Ui(getItenObject(position),holder,position);
    }

    /**
     * Returns null when the list is null or the lookup throws (for example position 5 on a 3-item
     * list), printing the stack trace instead of passing the exception on.
     */
    private ModelTag getItenObject(int position) {
        if(data == null){
            return null;
        }else{
            try {
                return this.data.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Each bind sets the marker to VISIBLE or INVISIBLE explicitly, because a recycled holder
     * keeps the visibility from its previous row; INVISIBLE keeps the marker's space in the layout
     * either way.
     */
    protected void data2Ui(final ModelTag modelTag, MyViewHolder holder, final int position) {
        holder.model_type.setText(modelTag.getName());
        if(null == selectType){
            holder.model_type_state.setVisibility(View.INVISIBLE);
        }else{
            if(selectType == modelTag.getId()){
                holder.model_type_state.setVisibility(View.VISIBLE);
            }else{
                holder.model_type_state.setVisibility(View.INVISIBLE);
            }
        }

        // A fresh listener is attached on each bind so it captures this row's tag;
        // itemClickListener is read at click time, so a listener set after binding still receives
        // clicks.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v,modelTag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    public interface ItemClickListener{
        void onItemClick(View view,ModelTag modelTag);
    }

    private ItemClickListener itemClickListener;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds the row's root, name text and marker image, looked up once from model_type_item_layout
     * when the holder is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView model_type;
        ImageView model_type_state;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            model_type = (TextView)itemView.findViewById(R.id.model_type);
            model_type_state = (ImageView) itemView.findViewById(R.id.model_type_select_status);
        }


    }
}
