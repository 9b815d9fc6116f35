/*
 * Binds model square entries into the base adapter's rows. Each row shows the square section with
 * the cover thumbnail, the model name, shortened view and like counts, the author's avatar,
 * nickname and member badge, and a private marker. Images load through Glide with rounded corners
 * and a default drawable as placeholder. Taps on the cover or the author area, and long presses on
 * the cover, go to the base adapter's itemClickListener with the bound ModelDetail and position.
 */
package com.belvivia.earth.android.work.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.work.moudle.ModelDetail;

/**
 * 用来显示模型广场的适配器
 */
public class ModelSquareAdapter extends ModelItemBaseAdapter {


    /**
     * 要实例化该类，你必须实现一个重要的方法，说明模型来源！！
     */
    public ModelSquareAdapter() {
        // The base constructor has already called this; calling it again sets the same value.
        setModelSource();
    }

    /**
     * 实例化的时候，该方法会被调用，用来设置模型的来源，
     * 取值范围为：MODEL_FROM_MODEL_SQUARE 或者 MODEL_FROM_MODEL_WORK_WORKBENCH；
     * 用来区分data信息的解析模式。
     */
    @Override
    public void setModelSource() {
        modelSource = MODEL_FROM_MODEL_SQUARE;
    }

    /**
     * 将数据转到UI界面的方法
     *
     * @param data 项目对象
     * @param holder 持有UI控制
     * @param position 项目的索引
     */
    @Override
    protected void data2Ui(ModelDetail data, WorkSpaceViewHolder holder, int position) {

        // Shows the square section and hides the workbench section, since both live in the shared
        // row layout.
        holder.model_square_layout.setVisibility(View.VISIBLE);
        holder.model_workbench_layout.setVisibility(View.GONE);
        holder.model_square_model_name_Tv.setText(data.getName());
        holder.print_model_Iv.setVisibility(View.GONE);//模型广场不需要显示
        if (data.getName().contains("04-28")) {
            System.out.println("");
        }

        // An empty cover URL loads the default drawable directly, so the rounded transform still
        // applies to it.
        String coverImg = data.getCoverThumb();
        if (TextUtils.isEmpty(coverImg)) {
            Glide.with(holder.model_cover.getContext()).load(R.drawable.ic_face_default).placeholder(R.drawable.ic_face_default).
                    apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4))).into(holder.model_cover);
        } else {
            Glide.with(holder.model_cover.getContext()).load(coverImg).placeholder(R.drawable.ic_face_default).
                    apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4))).into(holder.model_cover);
        }

        //设置浏览数
        if (data.getViewTimes() < 1000) {
            // Below 1000 the raw count is shown. From 1000 it is divided by 1000 (k), from 10000
            // by 10000 (w), and from 10000000 by 10000000 (kw), with precision 1 passed to
            // NumberUtils. For example, 1500 becomes 1.5 before the k suffix.
            holder.model_square_model_comment_Tv.setText("" + data.getViewTimes());
        } else if (data.getViewTimes() < 10000) {
            Double viewTimes = NumberUtils.setDoublePrecision((double) data.getViewTimes() / 1000, 1);
            holder.model_square_model_comment_Tv.setText(viewTimes + "k");
        } else if (data.getViewTimes() < 10000000) {
            Double viewTimes = NumberUtils.setDoublePrecision((double) data.getViewTimes() / 10000, 1);
            holder.model_square_model_comment_Tv.setText(viewTimes + "w");
        } else {
            Double viewTimes = NumberUtils.setDoublePrecision((double) data.getViewTimes() / 10000000, 1);
            holder.model_square_model_comment_Tv.setText(viewTimes + "kw");
        }

        //设置点赞数
        if (data.getLikeNum() < 1000) {
            // Uses the same thresholds and suffixes as the view count; for example, 25000 likes is
            // divided by 10000, giving 2.5 before the w suffix.
            holder.model_square_model_like_Tv.setText("" + data.getLikeNum());
        } else if (data.getLikeNum() < 10000) {
            Double likeNum = NumberUtils.setDoublePrecision((double) data.getLikeNum() / 1000, 1);
            holder.model_square_model_like_Tv.setText(likeNum + "k");
        } else if (data.getLikeNum() < 10000000) {
            Double likeNum = NumberUtils.setDoublePrecision((double) data.getLikeNum() / 10000, 1);
            holder.model_square_model_like_Tv.setText(likeNum + "w");
        } else {
            Double likeNum = NumberUtils.setDoublePrecision((double) data.getLikeNum() / 10000000, 1);
            holder.model_square_model_like_Tv.setText(likeNum + "kw");
        }

        //设置浏览数和点赞数的文字颜色
        holder.model_square_model_comment_Tv.setTextColor(Color.parseColor("#61333333"));
        // The color string is ARGB, so its first byte, 0x61, makes the text partly transparent.
        holder.model_square_model_like_Tv.setTextColor(Color.parseColor("#61333333"));

        try {
            // Avatar paths containing "default" use GlideRoundTransform, others use
            // RoundedCorners. Both fall back to the default icon on load error. A null avatar
            // takes the RoundedCorners branch.
            if (data.getAvatar() != null && data.getAvatar().contains("default")) {
                Glide.with(holder.model_square_user_icon_Iv.getContext()).load(data.getAvatar()).placeholder(R.drawable.v126_user_icon_default).error(R.drawable.v126_user_icon_default).
                        apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4))).into(holder.model_square_user_icon_Iv);

            } else {
                Glide.with(holder.model_square_user_icon_Iv.getContext()).load(data.getAvatar()).placeholder(R.drawable.v126_user_icon_default).error(R.drawable.v126_user_icon_default).
                        apply(RequestOptions.bitmapTransform(new RoundedCorners(4))).into(holder.model_square_user_icon_Iv);
            }
            holder.model_square_user_name_Tv.setText(data.getNickname());
            // The badge is made visible first because holders are reused. Level 0 hides it, levels
            // 1 to 4 pick an image, and any other level keeps whatever image the view already had.
            holder.model_square_user_member_Iv.setVisibility(View.VISIBLE);
            int memberLevel = data.getMemberLevel();
            if (memberLevel == 0) {
                holder.model_square_user_member_Iv.setVisibility(View.GONE);
            } else if (memberLevel == 1) {
                holder.model_square_user_member_Iv.setImageResource(R.drawable.v126_general_member);
            } else if (memberLevel == 2) {
                holder.model_square_user_member_Iv.setImageResource(R.drawable.v126_professional_member);
            } else if (memberLevel == 3) {
                holder.model_square_user_member_Iv.setImageResource(R.drawable.v126_education_member);
            } else if (memberLevel == 4) {
                holder.model_square_user_member_Iv.setImageResource(R.drawable.v126_luxury_member);
            }
        } catch (Exception e) {
            // A failure while loading the avatar or badge is printed, and the rest of the row is
            // still bound.
            e.printStackTrace();
        }


        // Only the exact string PRIVATE shows the marker; an exception here goes to the base
        // adapter's catch and skips the listener setup below.
        if (data.getViewPermission().equals("PRIVATE")) {
            holder.model_view_permission.setVisibility(View.VISIBLE);
        } else {
            holder.model_view_permission.setVisibility(View.GONE);
        }

        // The listeners capture this bind's data and position, so they stay current only as long
        // as the base adapter rebinds rows when the list changes, as it does in add, update and
        // delete.
        holder.model_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, data, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.model_cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                try {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, data, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        // A tap on the author area also calls onItemClick, the same callback as the cover, so the
        // listener must tell the two apart by the view it receives.
        holder.model_square_user_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, data, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
