/*
 * Binds the filter tags of a WorkSpaceFilter into menu rows. Each row shows the tag's name, and
 * the row whose name matches the filter's selected name gets its status icon. Tapping a row sets
 * the tag's dashboard data type from its name and posts the tag object on the default EventBus, so
 * subscribers to WordSpaceFilterTag events receive the choice. The tag list is read once in the
 * constructor and shared by getItemCount and getItem.
 */
package com.belvivia.earth.android.work.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.moudle.WordSpaceFilterTag;
import com.belvivia.earth.android.work.moudle.WorkSpaceFilter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工作台 菜单 adapter
 */
public class WorkSpaceFilterMenuAdapter extends RecyclerView.Adapter<WorkSpaceFilterMenuAdapter.WorkSpaceFilterMenuViewHolder> {
    /**
     * Stays null when the adapter is built with a null filter, which makes getItemCount return 0
     * and leaves the list empty.
     */
    List<WordSpaceFilterTag> data;
    WorkSpaceFilter filter;

    public WorkSpaceFilterMenuAdapter(WorkSpaceFilter filter) {
        this.filter = filter;
        if (filter != null) {
            data = filter.getTags();
        }
    }

    @NonNull
    @Override
    public WorkSpaceFilterMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_workspace_popup_window_menu_item, parent, false);
        return new WorkSpaceFilterMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkSpaceFilterMenuViewHolder holder, int position) {
        data2Ui(getItem(position), holder);
    }

    /**
     * Returns without binding when getItem gave null, so a row at an unreadable position keeps
     * whatever text and listener it already had.
     */
    private void data2Ui(WordSpaceFilterTag itemMenu, WorkSpaceFilterMenuViewHolder holder) {
        if (itemMenu == null) return;
        holder.nameTv.setText(itemMenu.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name decides the type: "场景" gives "1", "项目" gives "0", and any other name
                // clears it to null. The tag itself is changed before it is posted, so subscribers
                // read the type from the event object.
                if ("场景".equals(itemMenu.getName())) {
                    itemMenu.setDashboardDataType("1");
                } else if (("项目").equals(itemMenu.getName())) {
                    itemMenu.setDashboardDataType("0");
                } else {
                    itemMenu.setDashboardDataType(null);
                }
                EventBus.getDefault().post(itemMenu);
            }
        });
        // The icon is only changed when a selected name exists. With a null or empty selected
        // name, the icon keeps whatever visibility the layout or an earlier bind left.
        if (filter != null && !TextUtils.isEmpty(filter.getSelectName())) {
            if (filter.getSelectName().equals(itemMenu.getName())) {
                holder.statusIv.setVisibility(View.VISIBLE);
            } else {
                holder.statusIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns null for an empty list or for an index that throws, after printing the stack trace.
     * For example, position 5 in a 3-item list returns null.
     */
    private WordSpaceFilterTag getItem(int pos) {
        if (data == null || data.size() == 0) return null;
        try {
            return data.get(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class WorkSpaceFilterMenuViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView statusIv;

        public WorkSpaceFilterMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.work_space_menu_name);
            statusIv = itemView.findViewById(R.id.work_space_menu_filter_status);
        }
    }
}
