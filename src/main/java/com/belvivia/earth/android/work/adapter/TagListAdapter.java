/*
 * Shows a horizontal or vertical list of model tags where exactly one position is marked selected
 * through the item view's selected state. Tapping a row updates `selectPosition`, notifies
 * `OnItemClickListener`, and then redraws every row so the old highlight clears. Because
 * `selectPosition` starts at 0, the first tag is selected before any tap.
 */
package com.belvivia.earth.android.work.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.moudle.ModelTag;

import java.util.List;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {

    private OnItemClickListener itemClickListener;

    private List<ModelTag> data;
    /**
     * The index of the highlighted row; it is not checked against the list size.
     */
    private int selectPosition = 0;
    public TagListAdapter() {
    }

    public TagListAdapter(List<ModelTag> data) {
        this.data = data;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<ModelTag> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list for the new selection to
     * show.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tag_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        // Returns early without binding when the list is null, which leaves a recycled holder with
        // its old content.
        ModelTag model = getItemData(position);
        if (model == null) {
            return;
        }
        if (position == selectPosition) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
        holder.nameTv.setText(model.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the listener runs, so the listener sees the new
                // `selectPosition` through `getSelectPosition`, and the full refresh afterwards
                // redraws both the old and the new row.
                selectPosition = position;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position,model,holder.itemView);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private ModelTag getItemData(int position) {
        // Performs no bounds check, so an index outside the list throws from `List.get`.
        return (data == null) ? null : data.get(position);
    }

    public interface OnItemClickListener{
        void onItemClick(int position,ModelTag tag,View view);
    }

    class TagViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        public TagViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tag_name);
        }
    }
}
