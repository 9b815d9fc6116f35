/*
 * Binds CommonMenu items to rows that have a name, optional left and right icons and a divider,
 * for the content-sized menu popup. onBindViewHolder gets the item through getItem, and data2Ui
 * fills the row, shows or hides each icon and the divider, and sets the click listener. Taps go to
 * the MenuItemClickListener, which is read when the tap happens, so it can be set after the
 * adapter is attached. setData replaces the list reference without notifying RecyclerView.
 */
package com.belvivia.earth.android.widget.popupwindow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.widget.popupwindow.model.CommonMenu;

import java.util.List;

public class CommonMenuMenuAdapter extends RecyclerView.Adapter<CommonMenuMenuAdapter.CommonMenuViewHolder> {

    List<CommonMenu> data;

    public List<CommonMenu> getData() {
        return data;
    }

    public void setData(List<CommonMenu> data) {
        this.data = data;
    }

    public MenuItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    MenuItemClickListener itemClickListener;

    public CommonMenuMenuAdapter(List<CommonMenu> menuList) {
        this.data = menuList;
    }

    @Override
    public CommonMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_popup_window_menu_item, parent, false);
        return new CommonMenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommonMenuViewHolder holder, int position) {
        data2Ui(getItem(position), holder, position);
    }

    private void data2Ui(CommonMenu itemMenu, CommonMenuViewHolder holder, final int position) {
        if (itemMenu == null) return;

        // A resource id above 0 counts as an icon. An id of 0 or less hides the left icon with
        // GONE, so it takes no space.
        if (itemMenu.getLeftIconResource() > 0) {
            holder.leftIv.setImageResource(itemMenu.getLeftIconResource());
            holder.leftIv.setVisibility(View.VISIBLE);
        } else {
            holder.leftIv.setVisibility(View.GONE);
        }
        // A missing right icon uses INVISIBLE instead of GONE, so its view keeps its space in the
        // row.
        if (itemMenu.getRightIconResource() > 0) {
            holder.rightIv.setImageResource(itemMenu.getRightIconResource());
            holder.rightIv.setVisibility(View.VISIBLE);
        } else {
            holder.rightIv.setVisibility(View.INVISIBLE);
        }
        holder.nameTv.setText(itemMenu.getName());
        // The position and item passed to the listener are the ones captured when this row was
        // last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onMenuItemClick(view, itemMenu, position);
                }
            }
        });
        // Hides the divider under the last row only. With three items, position 2 gives 2 + 1 ==
        // 3, so its line is hidden, while positions 0 and 1 show theirs.
        if (position + 1 == getItemCount()) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null for a null or empty list, or when get throws, after printing the stack trace,
     * and data2Ui then returns without touching the holder.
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
        // A null list counts as zero rows, so no holder is bound until a list is present.
        return data == null ? 0 : data.size();
    }

    class CommonMenuViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        ImageView leftIv;
        ImageView rightIv;
        View lineView;

        public CommonMenuViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.menu_name);
            leftIv = itemView.findViewById(R.id.left_icon);
            rightIv = itemView.findViewById(R.id.right_icon);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Reports the tapped row's view, its item and its position. The argument order differs from
     * the listener in CommonMenuBottomAdapter, which takes the position before the item.
     */
    public interface MenuItemClickListener {
        /**
         * 子项点击
         *
         * @param v    view
         * @param menu menu
         * @param position position
         */
        void onMenuItemClick(View v, CommonMenu menu, int position);
    }
}
