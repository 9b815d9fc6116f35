/*
 * RecyclerView adapter that renders the about-page menu from UserHomeMenuItem objects into the
 * shared view_user_home_menu_item row. onBindViewHolder fetches each item through getItenObject,
 * and data2Ui fills the row and sets a click action. That action opens a screen chosen only by row
 * position: update info, user agreement or services report. setData replaces the whole list, while
 * updatePosition changes one row's value and refreshes just that row. The adapter keeps the
 * caller's list reference rather than a copy, so both share the same items.
 */
package com.belvivia.earth.android.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;
import com.belvivia.earth.android.setting.AboutServicesReportActivity;
import com.belvivia.earth.android.setting.AboutUpdateInfoActivity;
import com.belvivia.earth.android.setting.AboutUserReportActivity;

import java.util.List;

public class AboutMenuAdapter extends RecyclerView.Adapter<AboutMenuAdapter.UserHomeMenuHolder> {

    /**
     * Backing list; it may be null, in which case getItemCount reports 0.
     */
    List<UserHomeMenuItem> data;

    public AboutMenuAdapter(List<UserHomeMenuItem> data) {
        this.data = data;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<UserHomeMenuItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * tab is the row index. A null list or out-of-range index throws inside the try and is only
     * printed, so no row is refreshed.
     */
    public void updatePosition(int tab, String value) {
        try {
            data.get(tab).setValue(value);
            notifyItemChanged(tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public UserHomeMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_home_menu_item,
                parent, false);
        return new UserHomeMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(UserHomeMenuHolder holder, int position) {
        data2Ui(getItenObject(position), holder, position);
    }


    /**
     * A null item returns without touching the holder, so the row keeps whatever a previous bind
     * put there.
     */
    private void data2Ui(UserHomeMenuItem item, UserHomeMenuHolder holder, final int position) {
        if (item == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is captured at bind time and mapped to a screen by list order, not by
                // item content; rows 3 and beyond get no action.
                if (position == 0) {
                    AboutUpdateInfoActivity.launch(v.getContext());
                } else if (position == 1) {
                    AboutUserReportActivity.launch(v.getContext());
                } else if (position == 2) {
                    AboutServicesReportActivity.launch(v.getContext());
                }
            }
        });
        // The first row hides its divider line; every later row shows one.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.nameTv.setText(item.getName());
        holder.valueTv.setText(item.getValue());
        // An icon id above 0 means the item has an icon; 0 or less hides the view. If setting the
        // image throws, the view is hidden too.
        if (item.getRightIconResource() > 0) {
            try {
                holder.rightArrow.setImageResource(item.getRightIconResource());
                holder.rightArrow.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                holder.rightArrow.setVisibility(View.GONE);
            }
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }
        if (item.getLeftIconResource() > 0) {
            try {
                holder.leftIv.setImageResource(item.getLeftIconResource());
                holder.leftIv.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                holder.leftIv.setVisibility(View.GONE);
            }
        } else {
            holder.leftIv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null for a null list or an out-of-range position, printing the error in the second
     * case.
     */
    private UserHomeMenuItem getItenObject(int position) {
        if (this.data == null) {
            return null;
        }
        try {
            return this.data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Drives how many times onBindViewHolder is called; a null list shows an empty menu.
     */
    public int getItemCount() {
        return this.data == null ? 0 : this.data.size();
    }


    /**
     * Caches the row's five child views, looked up once per inflated row and reused on every bind.
     */
    class UserHomeMenuHolder extends RecyclerView.ViewHolder {
        ImageView rightArrow;
        ImageView leftIv;
        TextView nameTv;
        TextView valueTv;
        View lineView;

        public UserHomeMenuHolder(View itemView) {
            super(itemView);
            rightArrow = itemView.findViewById(R.id.user_home_menu_item_right_iv);
            leftIv = itemView.findViewById(R.id.user_home_menu_item_left_iv);
            nameTv = itemView.findViewById(R.id.user_home_menu_item_label);
            valueTv = itemView.findViewById(R.id.user_home_menu_item_value);
            lineView = itemView.findViewById(R.id.user_home_menu_item_line);
        }
    }
}
