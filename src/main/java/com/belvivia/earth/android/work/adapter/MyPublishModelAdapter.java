/*
 * Binds one published model into a workbench-style card: it shows the name, a month-day creation
 * date, a cover image, and view and like counts shortened with a k, w or kw suffix. `data2Ui` is
 * the per-row hook of `ModelItemBaseAdapter`, and `setModelSource` sets the inherited
 * `modelSource` field. Clicks on the more-menu icon and on the cover are forwarded to the
 * inherited `itemClickListener`, which is looked up only when the click happens.
 */
package com.belvivia.earth.android.work.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.text.SimpleDateFormat;

public class MyPublishModelAdapter extends ModelItemBaseAdapter {

    /**
     * Overrides the base hook by assigning 1 to the inherited `modelSource` field.
     */
    @Override
    public void setModelSource() {
        modelSource = 1;
    }

    /**
     * Works in two guarded blocks: a bad creation time only skips the date, while any exception in
     * the second block stops the rest of that block from binding and is printed instead of thrown.
     */
    @Override
    protected void data2Ui(ModelDetail data, WorkSpaceViewHolder holder, int position) {
        // The holder carries both a square layout and a workbench layout, so the square one is
        // hidden and only the workbench one shows.
        holder.model_square_layout.setVisibility(View.GONE);
        holder.model_workbench_layout.setVisibility(View.VISIBLE);
        //模型名称
        holder.model_square_model_name_Tv.setText(data.getName());
        holder.model_workbench_model_name_Tv.setText(data.getName());
        //创建日期
        try {
            // Formats the creation time as month-day, for example "03-07", with no year or time.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            String date = TimeUtils.millis2String(data.getCreateTime(),format);
            holder.model_workbench_model_date_Tv.setText(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //评论和点赞
            holder.model_comment_likes_layout.setVisibility(View.VISIBLE);
            holder.model_workbench_model_comment_Tv.setVisibility(View.VISIBLE);
            holder.model_state_layout.setVisibility(View.GONE);
            // The view count and the like count both use the same grey, and the view count is
            // written into the view named comment.
            holder.model_workbench_model_comment_Tv.setTextColor(Color.parseColor("#61333333"));

            holder.model_workbench_model_like_Tv.setTextColor(Color.parseColor("#61333333"));
            //封面
            String cover = data.getCoverThumb();
            // A null or empty cover loads the default face drawable with the same rounded
            // transform, so every card keeps a consistent shape.
            if (TextUtils.isEmpty(cover)) {
                Glide.with(holder.model_cover.getContext()).load(R.drawable.ic_face_default)
                        .placeholder(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4)))
                        .into(holder.model_cover);
            } else {
                Glide.with(holder.model_cover.getContext()).load(cover)
                        .placeholder(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4)))
                        .into(holder.model_cover);
            }

            //浏览次数
            if (data.getViewTimes() < 1000) {
                // Counts are shortened by range: 1234 becomes 1234/1000.0 = 1.234, rounded to one
                // decimal as 1.2, shown as "1.2k", and 25000 becomes 25000/10000.0 = 2.5, shown as
                // "2.5w".
                holder.model_workbench_model_comment_Tv.setText(data.getViewTimes() + "");
            } else if (data.getViewTimes() < 10000) {
                Double front = NumberUtils.setDoublePrecision(data.getViewTimes() / 1000.0,1);
                holder.model_workbench_model_comment_Tv.setText(front + "k");
            } else if (data.getViewTimes() < 10000000) {
                Double front = NumberUtils.setDoublePrecision(data.getViewTimes() / 10000.0,1);
                holder.model_workbench_model_comment_Tv.setText(front + "w");
            } else {
                Double front = NumberUtils.setDoublePrecision(data.getViewTimes() / 10000000.0,1);
                holder.model_workbench_model_comment_Tv.setText(front + "kw");
            }

            //点赞
            if (data.getLikeNum() < 1000) {
                // Likes follow the same thresholds and suffixes as the view count, for example 999
                // shows as "999" and 1500 as "1.5k".
                holder.model_workbench_model_like_Tv.setText(data.getLikeNum() + "");
            } else if (data.getLikeNum() < 10000) {
                Double front = NumberUtils.setDoublePrecision(data.getLikeNum() / 1000.0,1);
                holder.model_workbench_model_like_Tv.setText(front + "k");
            } else if (data.getLikeNum() < 10000000) {
                Double front = NumberUtils.setDoublePrecision(data.getLikeNum() / 10000.0,1);
                holder.model_workbench_model_like_Tv.setText(front + "w");
            } else {
                Double front = NumberUtils.setDoublePrecision(data.getLikeNum() / 10000000.0,1);
                holder.model_workbench_model_like_Tv.setText(front + "kw");
            }

            // The anonymous listeners capture the `data` and `position` of this bind, so a click
            // reports the row as it was when it was last bound.
            holder.model_workbench_menu_more_Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onMoreClick(v,data,position);
                    }
                }
            });

            holder.model_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v,data,position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
