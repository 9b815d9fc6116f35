/*
 * Binds a list of CommonMenu items to rows that each hold one text view, for the bottom popup.
 * RecyclerView calls onCreateViewHolder to inflate a row and onBindViewHolder to fill it.
 * onBindViewHolder gets the item through getItem, and data2Ui sets the row's text, its color and a
 * click listener. Taps go to the OnMenuItemClickListener with the row's position and item. The
 * list is held by reference, and setData does not notify RecyclerView.
 */
package com.belvivia.earth.android.widget.popupwindow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.popupwindow.model.CommonMenu;

import java.util.List;

public class CommonMenuBottomAdapter extends RecyclerView.Adapter<CommonMenuBottomAdapter.CommonMenuBottomViewHolder> {

    List<CommonMenu> data;

    OnMenuItemClickListener onMenuItemClickListener;

    public CommonMenuBottomAdapter(List<CommonMenu> menuList) {
        this.data = menuList;
    }

    @Override
    public CommonMenuBottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_workspace_changjing_popup_window_menu_item, parent, false);
        return new CommonMenuBottomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommonMenuBottomViewHolder holder, int position) {
        data2Ui(position, getItem(position), holder);
    }

    private void data2Ui(int position, CommonMenu itemMenu, CommonMenuBottomViewHolder holder) {
        if (itemMenu == null) return;

        // A text color of 0 counts as unset, and the row falls back to the black color resource.
        if (itemMenu.getTextColor() != 0) {
            holder.nameTv.setTextColor(itemMenu.getTextColor());
        } else {
            holder.nameTv.setTextColor(holder.nameTv.getResources().getColor(R.color.black));
        }
        holder.nameTv.setText(itemMenu.getName());
        // The listener is replaced on every bind, and the position and item it reports are the
        // ones captured at that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onItemClick(view, position, itemMenu);
                }
            }
        });
    }

    /**
     * Returns null for a null or empty list, and also when get throws, for example on an index
     * past the end, after printing the stack trace. In that case data2Ui leaves the row as it is.
     */
    private CommonMenu getItem(int position) {
        if (data == null || data.size() == 0) {
            return null;
        }
        CommonMenu item = null;
        try {
            item = data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    public List<CommonMenu> getData() {
        return data;
    }

    public void setData(List<CommonMenu> data) {
        this.data = data;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.onMenuItemClickListener = menuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        /**
         * 子项点击
         *
         * @param v    view
         * @param position  position
         * @param menu menu
         */
        void onItemClick(View v, int position, CommonMenu menu);
    }

    class CommonMenuBottomViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;

        public CommonMenuBottomViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.work_space_menu_changjing_name);
        }
    }
}
