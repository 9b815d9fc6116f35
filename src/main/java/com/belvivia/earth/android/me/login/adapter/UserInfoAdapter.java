/*
 * Shows editable profile fields in a RecyclerView, one UserInfoItem per row, and sends each tap to
 * an editor chosen by row position. The row list is kept by reference: setData replaces it and
 * redraws all rows, and updatePosition sets one item's value and redraws that row. The UserInfo
 * given to setUserInfo is kept in a field and passed to whichever editor a tap opens, so it needs
 * to be set before the user can tap. Row values that are web addresses are drawn as an image, and
 * other values as text.
 */
package com.belvivia.earth.android.me.login.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.me.login.EditCompanyAndSchoolMainActivity;
import com.belvivia.earth.android.me.login.EditNickNameMainActivity;
import com.belvivia.earth.android.me.login.EditProfessionalNameMainActivity;
import com.belvivia.earth.android.me.login.EditUserIconActivity;
import com.belvivia.earth.android.me.login.EditUserIntroActivity;
import com.belvivia.earth.android.me.login.UserInfoActivity;
import com.belvivia.earth.android.me.login.modle.UserInfoItem;
import com.belvivia.earth.android.utils.GlideRoundTransform;

import java.util.List;

public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.UserHomeMenuHolder> {

    List<UserInfoItem> data;
    UserInfo userInfo;

    public UserInfoAdapter(List<UserInfoItem> data) {
        this.data = data;
    }

    public
    UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setData(List<UserInfoItem> menuItems) {
        this.data = menuItems;
        notifyDataSetChanged();
    }

    /**
     * Changes the caller's item because the list is shared. An index out of range or a null list
     * is logged, and nothing is redrawn.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_info_item, parent, false);
        return new UserHomeMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserHomeMenuHolder holder, int position) {
        UserInfoItem data = getItenObject(position);
        data2Ui(data, holder, position);
    }


    private void data2Ui(UserInfoItem data, UserHomeMenuHolder holder, int position) {
        if (data == null) return;
        // The handler reads the userInfo field when tapped, not when bound, so a later setUserInfo
        // reaches editors opened from rows already on screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position picks the editor: 0 icon, 1 nickname, 2 intro, 3 city picker, 4
                // professional name, 5 company and school. Any other row ignores taps. Row 3 casts
                // the row's context to UserInfoActivity, so the list has to be shown inside that
                // activity.
                if (position == 0) {
                    EditUserIconActivity.launch(v.getContext(), userInfo);
                } else if (position == 1) {
                    EditNickNameMainActivity.launch(v.getContext(), userInfo);
                } else if (position == 2) {
                    EditUserIntroActivity.launch(v.getContext(), userInfo);
                } else if (position == 3) {
                    ((UserInfoActivity) holder.itemView.getContext()).showCityPicker(userInfo);
                } else if (position == 4) {
                    EditProfessionalNameMainActivity.launch(v.getContext(), userInfo);
                } else if (position == 5) {
                    EditCompanyAndSchoolMainActivity.launch(v.getContext(), userInfo);
                }

            }
        });

        // Only the first row hides its line; every later row shows it.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        holder.nameTv.setText(data.getName());
        String value = data.getValue();
        // A non-empty value starting with "http:" or "https:" is loaded by Glide through a
        // GlideRoundTransform into the right-hand image, and the text is hidden. Any other
        // non-empty value is shown as text with the image hidden.
        if (!TextUtils.isEmpty(value)) {
            if (value.startsWith("http:") || value.startsWith("https:")) {
                Glide.with(holder.rightContentIv.getContext())
                        .load(value)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                        .into(holder.rightContentIv);
                holder.rightContentIv.setVisibility(View.VISIBLE);
                holder.valueTv.setVisibility(View.GONE);
            } else {
                holder.valueTv.setText(value);
                holder.valueTv.setVisibility(View.VISIBLE);
                holder.rightContentIv.setVisibility(View.GONE);

            }
        } else {
            // For an empty or null value the row shows a fixed placeholder text and hides the
            // image.
            if (!"头像".equals(data.getValue())) {
                holder.valueTv.setText("未填写");
                holder.valueTv.setVisibility(View.VISIBLE);
                holder.rightContentIv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns null for a null list, or for any index the list rejects after logging it.
     */
    private UserInfoItem getItenObject(int position) {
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
     * Holds the views of one user-info row: a right-hand image, the label, the value text and a
     * line.
     */
    class UserHomeMenuHolder extends RecyclerView.ViewHolder {
        ImageView rightContentIv;
        TextView nameTv;
        TextView valueTv;
        View lineView;

        public UserHomeMenuHolder(@NonNull View itemView) {
            super(itemView);
            rightContentIv = itemView.findViewById(R.id.user_info_item_right_iv);
            nameTv = itemView.findViewById(R.id.user_info_item_label);
            valueTv = itemView.findViewById(R.id.user_info_menu_item_value);
            lineView = itemView.findViewById(R.id.user_home_menu_item_line);
        }
    }

}
