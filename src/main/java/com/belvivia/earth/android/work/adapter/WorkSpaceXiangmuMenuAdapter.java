/*
 * Shows a fixed five-row menu of build status counts taken from the status object of a
 * WorkSpaceXiangMuMenu. Each row pairs a label and icon with one count, and positions map in order
 * to the complete, running, none, cancelled and failed counts. Tapping any row only dismisses the
 * popup through WorkSpaceXiangMuPopupWindowHelper. The row count is 5 only when both the menu and
 * its status object are non-null, so binding only runs when both exist.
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
import com.belvivia.earth.android.utils.WorkSpaceXiangMuPopupWindowHelper;
import com.belvivia.earth.android.work.moudle.WorkSpaceXiangMuMenu;

public class WorkSpaceXiangmuMenuAdapter extends RecyclerView.Adapter<WorkSpaceXiangmuMenuAdapter.WorkSpaceXiangMuMenuViewHolder> {
    WorkSpaceXiangMuMenu xiangMuMenu;

    public WorkSpaceXiangmuMenuAdapter(WorkSpaceXiangMuMenu xiangMuMenu) {
        this.xiangMuMenu = xiangMuMenu;
    }

    @NonNull
    @Override
    public WorkSpaceXiangMuMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_workspace_popup_window_xiangmu_menu_item, parent, false);
        return new WorkSpaceXiangMuMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSpaceXiangMuMenuViewHolder holder, int position) {
        // Row content is fixed by position, and positions 2 and 3 share the normal icon. A
        // position above 4 would set nothing, but getItemCount never reports more than 5 rows.
        if (position == 0) {
            holder.nameTv.setText("建模成功");
            holder.statusIv.setImageResource(R.drawable.ic_build_success);
            // Concatenating with "" turns whatever the getter returns into a String, so 7 becomes
            // "7". A bare int passed to setText would be looked up as a string resource instead.
            holder.noTv.setText(xiangMuMenu.getDataSetStatusDTO().getComplete() + "");
        } else if (position == 1) {
            holder.nameTv.setText("建模中");
            holder.statusIv.setImageResource(R.drawable.ic_building);
            holder.noTv.setText(xiangMuMenu.getDataSetStatusDTO().getRunning() + "");
        } else if (position == 2) {
            holder.nameTv.setText("未建模");
            holder.statusIv.setImageResource(R.drawable.ic_build_normal);
            holder.noTv.setText(xiangMuMenu.getDataSetStatusDTO().getNone() + "");
        } else if (position == 3) {
            holder.nameTv.setText("取消建模");
            holder.statusIv.setImageResource(R.drawable.ic_build_normal);
            holder.noTv.setText(xiangMuMenu.getDataSetStatusDTO().getCancelled() + "");
        } else if (position == 4) {
            holder.nameTv.setText("建模失败");
            holder.statusIv.setImageResource(R.drawable.ic_build_failed);
            holder.noTv.setText(xiangMuMenu.getDataSetStatusDTO().getFailed() + "");
        }
        // The listener is set again on every bind and carries no row data. Every row behaves the
        // same when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkSpaceXiangMuPopupWindowHelper.dimiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a missing menu or status object keeps onBindViewHolder from ever calling
        // getDataSetStatusDTO on null.
        return xiangMuMenu != null && xiangMuMenu.getDataSetStatusDTO() != null ? 5 : 0;
    }

    class WorkSpaceXiangMuMenuViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView noTv;

        ImageView statusIv;

        public WorkSpaceXiangMuMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.work_space_menu_xiangmu_name);
            statusIv = itemView.findViewById(R.id.work_space_menu_xiangmu_ic);
            noTv = itemView.findViewById(R.id.work_space_menu_no);
        }
    }
}
