/*
 * Binds a list of FilterItem entries to menu rows, each showing the item name and a status icon
 * that is visible only on the currently selected item. Selection is matched by name, and a row tap
 * stores that item as selected and forwards it to the click listener. The tap itself does not
 * redraw rows, so callers refresh them through setCurrentSelectItem and a data-change
 * notification.
 */
package com.belvivia.earth.android.widget.filterview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.filterview.bean.FilterItem;

import java.util.List;

public class FilterMenuAdapter extends RecyclerView.Adapter<FilterMenuAdapter.FilterMenuViewHolder> {

    /**
     * Held by reference rather than copied; a null list yields zero rows.
     */
    List<FilterItem> filterItemList;

    private OnItemClickListener onItemClickListener;

    private FilterItem currentSelectItem = null;

    public FilterMenuAdapter(List<FilterItem> filterItemList) {
        this.filterItemList = filterItemList;
    }

    @Override
    public FilterMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_workspace_popup_window_menu_item, parent, false);
        return new FilterMenuViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull FilterMenuViewHolder holder, int position) {
        FilterItem itemMeun = getItem(position);
        data2Ui(itemMeun, holder);
    }


    private void data2Ui(FilterItem itemMenu, FilterMenuViewHolder holder) {
        if (itemMenu == null) return;

        //状态设置
        if (currentSelectItem != null && itemMenu.getName().equals(currentSelectItem.getName())) {
            holder.statusIv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space reserved in unselected rows.
            holder.statusIv.setVisibility(View.INVISIBLE);
        }
        holder.nameTv.setText(itemMenu.getName());

        // The listener is replaced on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectItem = itemMenu;
                if(onItemClickListener != null ){
                    onItemClickListener.onItemClick(v,currentSelectItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterItemList == null ? 0 : filterItemList.size();
    }

    private FilterItem getItem(int pos) {
        // Returns null for a missing or empty list or an out-of-range index, and data2Ui then
        // skips the row.
        if (filterItemList == null || filterItemList.size() == 0) return null;

        try {
            return filterItemList.get(pos);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    class FilterMenuViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView statusIv;

        public FilterMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.work_space_menu_name);
            statusIv = itemView.findViewById(R.id.work_space_menu_filter_status);

        }
    }

    public FilterItem getCurrentSelectItem() {
        return currentSelectItem;
    }

    public void setCurrentSelectItem(FilterItem currentSelectItem) {
        this.currentSelectItem = currentSelectItem;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //item 点击回调
    public interface OnItemClickListener {
        void onItemClick(View view, FilterItem filterItem);
    }
}
