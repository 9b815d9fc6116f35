/*
 * RecyclerView adapter for the account-security menu. It uses the same row layout and binding
 * steps as the about menu, but hands clicks to an outside listener. onBindViewHolder gets each
 * item via getItenObject, and data2Ui fills the row. data2Ui colours the value text by the item's
 * status and wires the click to onItemClickListener with the bound item. setData replaces the
 * list, and updatePosition edits one row's value and refreshes only that row, which also re-runs
 * the status colouring. The adapter keeps the caller's list reference, so changes made through
 * either side are shared.
 */
package com.belvivia.earth.android.setting.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;

import java.util.List;

public class AccountSafeMenuAdapter extends RecyclerView.Adapter<AccountSafeMenuAdapter.AccountSafeMenuHolder> {

    /**
     * Backing list; it may be null, which yields an empty menu.
     */
    List<UserHomeMenuItem> data;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public AccountSafeMenuAdapter(List<UserHomeMenuItem> data) {
        this.data = data;
    }

    public void setData(List<UserHomeMenuItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * tab is the row index. Failures from a null list or bad index are caught and printed, and no
     * refresh happens.
     */
    public void updatePosition(int tab, String value) {
        try {
            data.get(tab).setValue(value);
            notifyItemChanged(tab);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public AccountSafeMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_home_menu_item,
                parent,false);
        return new AccountSafeMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountSafeMenuHolder holder, int position) {
        data2Ui(getItenObject(position),holder,position);
    }


    private void data2Ui(UserHomeMenuItem item, AccountSafeMenuHolder holder, final int position) {
        if(item == null){
            return;
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The item passed is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v,item);
                }
            }
        });
        // Only the first row hides its divider line.
        if(position == 0){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(item.getName());
        holder.valueTv.setText(item.getValue());
        // Only the exact values 已认证 and 已绑定 get solid #333333. Anything else, including null, gets
        // #61333333, the same grey with alpha 0x61 = 97 of 255, about 38% opacity.
        if("已认证".equals(item.getValue()) || "已绑定".equals(item.getValue())){
            holder.valueTv.setTextColor(Color.parseColor("#333333"));
        }else {
            holder.valueTv.setTextColor(Color.parseColor("#61333333"));
        }

        // Icon ids above 0 show the image; 0 or less, or a failing setImageResource, hide the
        // view.
        if(item.getRightIconResource()>0){
            try {
                holder.rightArrow.setImageResource(item.getRightIconResource());
                holder.rightArrow.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
                holder.rightArrow.setVisibility(View.GONE);
            }
        }else{
            holder.rightArrow.setVisibility(View.GONE);
        }
        if(item.getLeftIconResource()>0){
            try {
                holder.leftIv.setImageResource(item.getLeftIconResource());
                holder.leftIv.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
                holder.leftIv.setVisibility(View.GONE);
            }
        }else{
            holder.leftIv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the list is null or the position is out of range; data2Ui then skips the
     * row.
     */
    private UserHomeMenuItem getItenObject(int position) {
        if(this.data == null){
            return null;
        }
        try{
            return this.data.get(position);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public int getItemCount() {
        return this.data == null ? 0 : this.data.size();
    }


    /**
     * Holds the row's child views, found once per inflated row and reused across binds.
     */
    class AccountSafeMenuHolder extends RecyclerView.ViewHolder {
        ImageView rightArrow;
        ImageView leftIv;
        TextView nameTv;
        TextView valueTv;
        View lineView;

        public AccountSafeMenuHolder(View itemView) {
            super(itemView);
            rightArrow = itemView.findViewById(R.id.user_home_menu_item_right_iv);
            leftIv = itemView.findViewById(R.id.user_home_menu_item_left_iv);
            nameTv = itemView.findViewById(R.id.user_home_menu_item_label);
            valueTv = itemView.findViewById(R.id.user_home_menu_item_value);
            lineView = itemView.findViewById(R.id.user_home_menu_item_line);
        }
    }


    /**
     * Callback given the tapped row view and the item bound to it, so callers can act on the item
     * rather than its position.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, UserHomeMenuItem item);
    }

    /**
     * Can be called at any time, since clicks read the field when they happen; passing null turns
     * click handling off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
