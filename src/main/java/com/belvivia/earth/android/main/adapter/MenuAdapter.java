/*
 * Binds a list of Menu items to rows inflated from the menu-item binding. Each row shows a name,
 * optional left and right icons, and a divider view that is hidden on the first row. A tap on a
 * row is passed, with its Menu and position, to the single listener set through
 * setItemClickListener, if there is one.
 */
package com.belvivia.earth.android.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.databinding.DialogMenuItemBinding;
import com.belvivia.earth.android.main.model.Menu;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {

    /**
     * May be null, in which case the adapter reports zero rows.
     */
    private List<Menu> menuList;
    //点击事件
    private OnItemClickListener itemClickListener;

    /**
     * Swaps the reference without notifying RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setMenus(List<Menu> menus) {
        this.menuList = menus;
    }

    public MenuAdapter() {

    }

    public MenuAdapter(List<Menu> menuList) {
        this.menuList = menuList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DialogMenuItemBinding binding = DialogMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MenuViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MenuViewHolder instances.
        data2Ui(((MenuViewHolder) holder), position);
    }

    private void data2Ui(final MenuViewHolder viewHolder, final int position) {
        final Menu menu = getItem(position);
        if (menu == null) {
            return;
        }

        // Both branches are needed because a recycled holder keeps the visibility from the row it
        // showed before.
        if(position==0){
            viewHolder.lineView.setVisibility(View.GONE);
        }else{
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        viewHolder.name.setText(menu.getMenuName());
        // A resource id of 0 or less means no icon, so getLeftIconResource() returning 0 hides the
        // left icon view.
        if (menu.getLeftIconResource() > 0) {
            viewHolder.leftIcon.setImageResource(menu.getLeftIconResource());
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.leftIcon.setVisibility(View.GONE);
        }
        if (menu.getRightIconResource() > 0) {
            viewHolder.rightIcon.setImageResource(menu.getRightIconResource());
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightIcon.setVisibility(View.GONE);
        }

        // The click handler is replaced on each bind and captures that bind's menu and position,
        // so it reports the row as it was when last bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, menu, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return menuList == null ? 0 : menuList.size();
    }

    public Menu getItem(int position) {
        // Returns null for a null list; otherwise a position out of range makes List.get throw.
        return menuList == null ? null : menuList.get(position);
    }

    /**
     * 点击监听事件
     */
    public interface OnItemClickListener {
        void onItemClick(View v, Menu menu, int position);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views taken from the binding once, so binding needs no findViewById lookups.
         */
        TextView name;
        ImageView leftIcon;
        ImageView rightIcon;
        View lineView;

        public MenuViewHolder(DialogMenuItemBinding binding) {
            super(binding.getRoot());
            name = binding.menuName;
            leftIcon = binding.menuLeftIcon;
            rightIcon = binding.menuRightIcon;
            lineView = binding.menuLine;
        }
    }

}
