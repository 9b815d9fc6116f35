/*
 * Shows a list of menu rows in a RecyclerView, each bound from a UserHomeMenuItem in a list the
 * adapter keeps by reference. setData swaps the whole list and redraws every row, while
 * updatePosition changes one item's value in place and redraws only that row. onBindViewHolder
 * looks up the item and hands it to data2Ui. data2Ui sets the texts, the icons, divider lines
 * chosen by row position, and a click handler that forwards the item to the listener given to
 * setOnItemClickListener.
 */
package com.belvivia.earth.android.me.login.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;

import java.util.List;

public class UserHomeMenuAdapter extends RecyclerView.Adapter<UserHomeMenuAdapter.UserHomeMenuHolder> {

    /**
     * Null until a list is supplied, and getItemCount reports zero rows while it is null.
     */
    List<UserHomeMenuItem> data;

    public UserHomeMenuAdapter() {

    }

    public UserHomeMenuAdapter(List<UserHomeMenuItem> data) {
        this.data = data;
    }

    public void setData(List<UserHomeMenuItem> menuItems) {
        this.data = menuItems;
        notifyDataSetChanged();
    }

    /**
     * Writes into the caller's own item object because the list is shared. A null list or an index
     * out of range is caught and logged, and then no row is redrawn.
     */
    public void updatePosition(int pos, String value) {
        try {
            this.data.get(pos).setValue(value);
            notifyItemChanged(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public UserHomeMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_home_menu_item, parent, false);
        return new UserHomeMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHomeMenuHolder holder, int position) {
        UserHomeMenuItem data = getItenObject(position);
        data2Ui(data, holder, position);
    }


    /**
     * Returns without touching the holder when no item was found, so a recycled row keeps whatever
     * it last showed.
     */
    private void data2Ui(UserHomeMenuItem data, UserHomeMenuHolder holder, int position) {
        if (data == null) return;

        // Rows 0, 1, 2 and 4 get the bottom divider and, further down, lose the inner line. Every
        // other row is the reverse, so row 3 shows the inner line and no bottom divider.
        if(position != 0 && position != 1 && position != 2&& position != 4) {
            holder.bottomLineView.setVisibility(View.GONE);
        }
        else {
            holder.bottomLineView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, data);
                }
            }
        });

        if(position != 0 && position != 1 && position != 2 && position != 4) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }
        holder.nameTv.setText(data.getName());
        holder.valueTv.setText(data.getValue());

        // A resource id of zero or less counts as no icon. An id that fails to load is logged and
        // the arrow is hidden rather than failing the bind.
        if(data.getRightIconResource()>0) {
            try{
                holder.rightArrow.setImageResource(data.getRightIconResource());
                holder.rightArrow.setVisibility(View.VISIBLE);
            }catch (Exception e) {
                e.printStackTrace();
                holder.rightArrow.setVisibility(View.GONE);
            }
        }
        else {
            holder.rightArrow.setVisibility(View.GONE);
        }

        // Same rule as the right arrow, applied to the left icon.
        if(data.getLeftIconResource()>0) {
            try{
                holder.leftIv.setImageResource(data.getLeftIconResource());
                holder.leftIv.setVisibility(View.VISIBLE);
            }catch (Exception e) {
                e.printStackTrace();
                holder.leftIv.setVisibility(View.GONE);
            }
        }
        else {
            holder.leftIv.setVisibility(View.GONE);
        }
    }

    /**
     * Yields null for a null list, or for an index the list rejects after logging the exception.
     */
    private UserHomeMenuItem getItenObject(int position) {
        if (this.data == null) return null;
        try {
            return this.data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (this.data == null) return 0;
        return this.data.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    class UserHomeMenuHolder extends RecyclerView.ViewHolder {
        ImageView rightArrow;
        ImageView leftIv;
        TextView nameTv;
        TextView valueTv;
        View lineView;
        View bottomLineView;

        public UserHomeMenuHolder(@NonNull View itemView) {
            super(itemView);
            rightArrow = itemView.findViewById(R.id.user_home_menu_item_right_iv);
            leftIv = itemView.findViewById(R.id.user_home_menu_item_left_iv);
            nameTv = itemView.findViewById(R.id.user_home_menu_item_label);
            valueTv = itemView.findViewById(R.id.user_home_menu_item_value);
            lineView = itemView.findViewById(R.id.user_home_menu_item_line);
            bottomLineView = itemView.findViewById(R.id.user_home_menu_item_line_bottom);
        }
    }


    OnItemClickListener onItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View itemView, UserHomeMenuItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
