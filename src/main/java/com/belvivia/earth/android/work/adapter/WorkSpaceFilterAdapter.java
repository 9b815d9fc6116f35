/*
 * Displays workspace filters as a row of names. A tap flips an open flag kept in the arrow view's
 * tag, asks a WorkSpaceActivity host to show its popup for that filter, and then notifies the
 * optional listener. updateShowName stores the chosen name as both the shown and the selected
 * name, then redraws that row.
 */
package com.belvivia.earth.android.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.moudle.WorkSpaceFilter;
import com.belvivia.earth.android.work.ui.WorkSpaceActivity;

import java.util.List;

public class WorkSpaceFilterAdapter extends RecyclerView.Adapter<WorkSpaceFilterAdapter.WorkspaceFilterViewHolder> {

    public interface OnItemClickListener{
        void onItemClick(int position,WorkSpaceFilter filter,View view);
    }

    /**
     * Stays null when the no-argument constructor is used, and getItemCount then reports 0 until
     * setData is called.
     */
    private List<WorkSpaceFilter> data;

    private OnItemClickListener itemClickListener;

    public WorkSpaceFilterAdapter(){

    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    public WorkSpaceFilterAdapter(List<WorkSpaceFilter> data){
        this.data = data;
    }

    public void setData(List<WorkSpaceFilter> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * A null list or bad index throws; the exception is caught and logged, and no row is redrawn.
     */
    public void updateShowName(int position,final String showName){
        try {
            data.get(position).setShowName(showName);
            data.get(position).setSelectName(showName);
            notifyItemChanged(position);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public WorkspaceFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_work_space_filter_item,parent,false);
        return new WorkspaceFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final WorkspaceFilterViewHolder holder, final int position) {
        final WorkSpaceFilter data = getItemData(position);
        if(data == null){
            return;
        }
        holder.filterNameTv.setText(data.getShowName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is a Boolean kept on the arrow view, not on the filter; a missing tag
                // on the first tap counts as closed, so the first tap sets it to true.
                Object tag = holder.filterArrowIv.getTag();
                boolean isOpen = false;
                if(tag != null){
                    isOpen = (boolean) tag;

                }
                holder.filterArrowIv.setTag(!isOpen);

                // The popup call and the listener share one try, so if the popup throws, the
                // listener is skipped and the error is only logged.
                try {
                    Context context = v.getContext();
                    if(context instanceof WorkSpaceActivity){
                        ((WorkSpaceActivity)context).showPopupWindow(position,data,holder.itemView);

                    }

                    if(itemClickListener != null){
                        itemClickListener.onItemClick(position,data,holder.itemView);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Returns null only when no list is set; an index out of range still throws from get.
     */
    private WorkSpaceFilter getItemData(int position){
        return data == null ? null : data.get(position);
    }

    class WorkspaceFilterViewHolder extends RecyclerView.ViewHolder{

        TextView filterNameTv;

        ImageView filterArrowIv;

        public WorkspaceFilterViewHolder(@NonNull View itemView) {
            super(itemView);

            filterNameTv = itemView.findViewById(R.id.filter_name);
            filterArrowIv = itemView.findViewById(R.id.arrow_iv);
        }
    }

}
