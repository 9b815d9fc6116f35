/*
 * Binds workbench rows for ModelDetail items on top of ModelItemBaseAdapter, which supplies the
 * holder type, itemClickListener and the modelSource field set here. data2Ui hides the square
 * block and shows the workbench block, then splits on fileType: 0 draws a folder card with name
 * and date and returns early, while other items get name, date and cover thumbnail, then a status
 * area chosen from the model's status string. Failed, running, cancelled and completed models each
 * restyle the same reused status text view and two icons, and completed models split further on
 * visibility permission and review status. Taps on the cover and status controls go to
 * onItemClick, and the more menu goes to onMoreClick.
 */
package com.belvivia.earth.android.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.moudle.ApplyStatus;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.text.SimpleDateFormat;

/**
 * 作品空间适配器
 */
public class ModelWorkbenchAdapter extends ModelItemBaseAdapter {

    /**
     * Supplies this adapter's value for the base class's modelSource field.
     */
    @Override
    public void setModelSource() {
        modelSource = 1;
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    /**
     * Every branch sets visibility, text, styling and listeners explicitly, since a recycled
     * holder still carries whatever the previous item left on it. Order matters here: shared
     * fields are set first, folders return before any status handling, and the more-menu and cover
     * listeners for files are attached at the very end.
     */
    @Override
    protected void data2Ui(final ModelDetail data, WorkSpaceViewHolder holder, final int position) {
        final Context context = holder.itemView.getContext();
        // Workbench rows always hide the square block and show the workbench block of the shared
        // item layout.
        holder.model_square_layout.setVisibility(View.GONE);
        holder.model_workbench_layout.setVisibility(View.VISIBLE);

        LogUtils.d("我是测试"+data.getFileType());

        // fileType 0 is drawn as a folder: the fixed folder background is loaded with disk and
        // memory caches skipped and corners rounded by GlideRoundTransform(8), with the folder
        // name as title.
        if(data.getFileType() == 0){
            holder.model_dir_cover.setVisibility(View.VISIBLE);
            Glide.with(holder.model_cover.getContext())
                    .load(R.drawable.model_dir_item_bg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.model_dir_item_bg)
                    .error(R.drawable.model_dir_item_bg)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(8)))
                    .into(holder.model_cover);
            holder.model_workbench_model_name_Tv.setText(data.getFolderName());
            // Folders show neither the status row nor the view and like counts; both are hidden
            // because a recycled holder may have shown them for a model.
            holder.model_state_layout.setVisibility(View.GONE);
            holder.model_comment_likes_layout.setVisibility(View.GONE);
            // Formats createTime in milliseconds as month-day, so a time on March 5 shows as
            // 03-05; if formatting throws, the date view keeps its previous text.
            try {
                String format = "MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                long createTime = data.getCreateTime();
                String timeStr = TimeUtils.millis2String(createTime, sdf);
                holder.model_workbench_model_date_Tv.setText(timeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Folders attach their own more-menu and cover listeners because the early return
            // skips the shared ones at the end of the method.
            holder.model_workbench_menu_more_Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onMoreClick(v,data,position);
                    }
                }
            });

            holder.model_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v,data,position);
                    }
                }
            });

            // Returning here keeps folders out of the listener clearing and status styling that
            // follow.
            return;
        }else{
            // Non-folder items hide the folder overlay and write the model name into both the
            // square and the workbench title views.
            holder.model_dir_cover.setVisibility(View.GONE);
            holder.model_square_model_name_Tv.setText(data.getName());
            holder.model_workbench_model_name_Tv.setText(data.getName());
            try {
                String format = "MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                long createTime = data.getCreateTime();
                String timeStr = TimeUtils.millis2String(createTime, sdf);
                holder.model_workbench_model_date_Tv.setText(timeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(data.getName().equals("米酒")){
                System.out.println("");
            }
            // Both status areas start hidden; the branches below show at most one of them, and a
            // NONE status or any unmatched status string leaves both hidden.
            holder.model_state_layout.setVisibility(View.GONE);
            holder.model_comment_likes_layout.setVisibility(View.GONE);

            // Without a thumbnail URL the default face drawable is shown. Otherwise the URL loads
            // with automatic disk caching, memory caching on, the default face as placeholder and
            // error image, and no animation.
            String url = data.getCoverThumb();
            if(TextUtils.isEmpty(url)){
                Glide.with(holder.model_cover.getContext())
                        .load(R.drawable.ic_face_default)
                        .placeholder(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(8)))
                    .into(holder.model_cover);
            }else{
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(8))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)//设置缓存
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(8)))
                        .error(R.drawable.ic_face_default)//设置错误时候的图片
                        .dontAnimate();

                Glide.with(holder.model_cover.getContext())
                        .load(url)
                        .apply(requestOptions)
                        .into(holder.model_cover);
            }

        }



        // Clears listeners from a previous binding first, so a status that should not be clickable
        // does not keep a handler pointing at another item.
        holder.model_workbench_model_state_Tv.setOnClickListener(null);
        holder.model_workbench_model_state_Iv1.setOnClickListener(null);

        // The status from data is passed as the argument to equals, so a null status compares
        // false against every constant instead of throwing.
        if(ModelStatus.FAILED.getName().equals(data.getStatus())){
            holder.model_state_layout.setVisibility(View.VISIBLE);
            holder.model_comment_likes_layout.setVisibility(View.GONE);

            holder.model_workbench_model_state_Tv.setVisibility(View.VISIBLE);
            holder.model_workbench_model_state_Iv1.setVisibility(View.VISIBLE);
            holder.model_workbench_model_state_Iv2.setVisibility(View.VISIBLE);

            // The failed state undoes the button look that other branches give this text view: no
            // compound drawable, padding or background, 10sp text and wrap-content size. Tapping
            // the second icon calls onItemClick.
            holder.model_workbench_model_state_Tv.setCompoundDrawables(null,null,null,null);
            holder.model_workbench_model_state_Tv.setPadding(0,0,0,0);
            holder.model_workbench_model_state_Tv.setBackgroundResource(0);
            holder.model_workbench_model_state_Tv.setTextSize(10);
            holder.model_workbench_model_state_Tv.setTextColor(Color.parseColor("#99333333"));
            holder.model_workbench_model_state_Tv.setText("建模失败");
            holder.model_workbench_model_state_Tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            holder.model_workbench_model_state_Iv1.setImageResource(R.drawable.v126_build_modle_fail);
            holder.model_workbench_model_state_Iv2.setImageResource(R.drawable.v126_build_modle_fai_tip);
            holder.model_workbench_model_state_Iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v,data,position);
                    }
                }
            });
        }else if(ModelStatus.RUNNING.getName().equals(data.getStatus())){
            holder.model_state_layout.setVisibility(View.VISIBLE);
            holder.model_comment_likes_layout.setVisibility(View.GONE);

            holder.model_workbench_model_state_Tv.setVisibility(View.VISIBLE);
            holder.model_workbench_model_state_Iv1.setVisibility(View.VISIBLE);
            holder.model_workbench_model_state_Iv2.setVisibility(View.GONE);
            holder.model_workbench_model_state_Iv1.setImageResource(R.drawable.v126_building_model);
            // The running state shows only the first icon, with its height reset to wrap content
            // after any resizing by other branches.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.model_workbench_model_state_Iv1.getLayoutParams();
            layoutParams.weight = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.model_workbench_model_state_Iv1.setLayoutParams(layoutParams);


            holder.model_workbench_model_state_Tv.setCompoundDrawables(null,null,null,null);
            holder.model_workbench_model_state_Tv.setPadding(0,0,0,0);
            holder.model_workbench_model_state_Tv.setBackgroundResource(0);
            holder.model_workbench_model_state_Tv.setTextSize(10);
            holder.model_workbench_model_state_Tv.setTextColor(Color.parseColor("#99333333"));

            // Progress is cast to int, which truncates it, so a progress of 42.9 shows as 42%.
            int progress = (int)data.getProgress();

            holder.model_workbench_model_state_Tv.setText("建模中 "+progress+"%" );
            holder.model_workbench_model_state_Tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        }else if(ModelStatus.NONE.getName().equals(data.getStatus())){

        }else if(ModelStatus.CANCELLED.getName().equals(data.getStatus())){
            // A cancelled model turns the text view into an 80x24dp button with the start-model
            // background and a left icon; tapping it calls onItemClick.
            holder.model_state_layout.setVisibility(View.VISIBLE);
            holder.model_comment_likes_layout.setVisibility(View.GONE);

            holder.model_workbench_model_state_Tv.setVisibility(View.VISIBLE);
            holder.model_workbench_model_state_Iv1.setVisibility(View.GONE);
            holder.model_workbench_model_state_Iv2.setVisibility(View.GONE);

            holder.model_workbench_model_state_Tv.setTextSize(12);
            holder.model_workbench_model_state_Tv.setText("开始建模" );
            holder.model_workbench_model_state_Tv.setTextColor(Color.parseColor("#99333333"));

            ViewGroup.LayoutParams layoutParams = holder.model_workbench_model_state_Tv.getLayoutParams();
            layoutParams.width = QMUIDisplayHelper.dp2px(context, 80);
            layoutParams.height = QMUIDisplayHelper.dp2px(context, 24);
            holder.model_workbench_model_state_Tv.setLayoutParams(layoutParams);

            holder.model_workbench_model_state_Tv.setBackgroundResource(R.drawable.post_model_text_bg);
            // Bounds are set from the drawable's minimum size because setCompoundDrawables draws
            // nothing without them.
            Drawable drawable = context.getResources().getDrawable(R.drawable.v126_start_build_model);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置图片显示大小
            holder.model_workbench_model_state_Tv.setCompoundDrawables(drawable, null, null, null);
            holder.model_workbench_model_state_Tv.setCompoundDrawablePadding(QMUIDisplayHelper.dp2px(context, 6));
            // A 6dp left padding plus 6dp drawable padding spaces the icon from the button edge
            // and from the label.
            holder.model_workbench_model_state_Tv.setPadding(QMUIDisplayHelper.dp2px(context, 6),0,0,0);

            holder.model_workbench_model_state_Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v,data,position);
                    }
                }
            });
        }else if(ModelStatus.COMPLETED.getName().equals(data.getStatus())){
            // Completed public models swap the status row for view and like counts;
            // getViewPermission is the receiver of equals, so it must not be null here.
            if(data.getViewPermission().equals("PUBLIC")){
                holder.model_comment_likes_layout.setVisibility(View.VISIBLE);
                holder.model_state_layout.setVisibility(View.GONE);
                holder.model_workbench_model_comment_Tv.setTextColor(Color.parseColor("#61333333"));
                holder.model_workbench_model_like_Tv.setTextColor(Color.parseColor("#61333333"));

                // Counts under 1000 are shown as-is. From 1000 up to 9999 they are divided by 1000
                // with suffix k, so 2500 gives 2.5 before NumberUtils.setDoublePrecision with 1.
                // From 10000 up to 9999999 they are divided by 10000 with suffix w, so 25000 gives
                // 2.5. Larger counts are divided by 10000000 with suffix kw.
                if(data.getViewTimes() < 1000){
                    holder.model_workbench_model_comment_Tv.setText(data.getViewTimes()+"");
                }else if(data.getViewTimes() < 10000){
                    Double viewTimesD = data.getViewTimes()/1000.0;
                    viewTimesD = NumberUtils.setDoublePrecision(viewTimesD,1);
                    holder.model_workbench_model_comment_Tv.setText(viewTimesD+"k");
                }else if(data.getViewTimes() < 10000000){
                    Double viewTimesD = data.getViewTimes()/10000.0;
                    viewTimesD = NumberUtils.setDoublePrecision(viewTimesD,1);
                    holder.model_workbench_model_comment_Tv.setText(viewTimesD+"w");
                }else {
                    Double viewTimesD = data.getViewTimes()/10000000.0;
                    viewTimesD = NumberUtils.setDoublePrecision(viewTimesD,1);
                    holder.model_workbench_model_comment_Tv.setText(viewTimesD+"kw");
                }

                // Like counts use the same thresholds, divisors and suffixes as the view counts
                // above.
                if(data.getLikeNum() < 1000){
                    holder.model_workbench_model_like_Tv.setText(data.getLikeNum()+"");
                }else if(data.getLikeNum() < 10000){
                    Double likeNumD = data.getLikeNum()/1000.0;
                    likeNumD = NumberUtils.setDoublePrecision(likeNumD,1);
                    holder.model_workbench_model_like_Tv.setText(likeNumD+"k");
                }else if(data.getLikeNum() < 10000000){
                    Double likeNumD = data.getLikeNum()/10000.0;
                    likeNumD = NumberUtils.setDoublePrecision(likeNumD,1);
                    holder.model_workbench_model_like_Tv.setText(likeNumD+"w");
                }else {
                    Double likeNumD = data.getLikeNum()/10000000.0;
                    likeNumD = NumberUtils.setDoublePrecision(likeNumD,1);
                    holder.model_workbench_model_like_Tv.setText(likeNumD+"kw");
                }

            }else{

                // Non-public models map the raw apply status through ApplyStatus.getApplyStatus;
                // an unrecognised value that returns null is treated as UN_APPLY, which lands in
                // the publish-button branch.
                ApplyStatus applyStatus = ApplyStatus.getApplyStatus(data.getApplyStatus());
                if(applyStatus == null){
                    applyStatus = ApplyStatus.UN_APPLY;
                }

                // Under review, the row shows the review icon and a plain 10sp label with no
                // background, drawable or padding. It has no click handler, since both listeners
                // were cleared above.
                if(applyStatus == ApplyStatus.APPLYING){
                    holder.model_state_layout.setVisibility(View.VISIBLE);
                    holder.model_comment_likes_layout.setVisibility(View.GONE);

                    holder.model_workbench_model_state_Tv.setVisibility(View.VISIBLE);
                    holder.model_workbench_model_state_Iv1.setVisibility(View.VISIBLE);
                    holder.model_workbench_model_state_Iv2.setVisibility(View.GONE);

                    holder.model_workbench_model_state_Iv1.setImageResource(R.drawable.v126_under_review);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.model_workbench_model_state_Iv1.getLayoutParams();
                    layoutParams.weight = LinearLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    holder.model_workbench_model_state_Iv1.setLayoutParams(layoutParams);

                    holder.model_workbench_model_state_Tv.setBackgroundResource(0);
                    holder.model_workbench_model_state_Tv.setCompoundDrawables(null,null,null,null);
                    holder.model_workbench_model_state_Tv.setPadding(0,0,0,0);
                    holder.model_workbench_model_state_Tv.setTextColor(Color.parseColor("#99333333"));
                    holder.model_workbench_model_state_Tv.setTextSize(10);
                    holder.model_workbench_model_state_Tv.setText("发布中 (正在审核)" );
                    holder.model_workbench_model_state_Tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }else{
                    // Every apply status other than APPLYING, including UN_APPLY and APPLY_FAILED,
                    // gets a 58x24dp publish button with a left icon that calls onItemClick.
                    holder.model_state_layout.setVisibility(View.VISIBLE);
                    holder.model_comment_likes_layout.setVisibility(View.GONE);

                    holder.model_workbench_model_state_Tv.setVisibility(View.VISIBLE);
                    holder.model_workbench_model_state_Iv1.setVisibility(View.GONE);
                    holder.model_workbench_model_state_Iv2.setVisibility(View.GONE);

                    holder.model_workbench_model_state_Tv.setBackgroundResource(0);
                    holder.model_workbench_model_state_Tv.setTextSize(12);
                    holder.model_workbench_model_state_Tv.setTextColor(Color.parseColor("#99333333"));
                    holder.model_workbench_model_state_Tv.setText("发布" );
                    holder.model_workbench_model_state_Tv.setBackgroundResource(R.drawable.post_model_text_bg);
                    ViewGroup.LayoutParams layoutParams = holder.model_workbench_model_state_Tv.getLayoutParams();
                    layoutParams.width = QMUIDisplayHelper.dp2px(context, 58);
                    layoutParams.height = QMUIDisplayHelper.dp2px(context, 24);
                    holder.model_workbench_model_state_Tv.setLayoutParams(layoutParams);

                    Drawable drawable = context.getDrawable(R.drawable.v126_post_model);
                    // Explicit bounds are needed here for the same reason as in the cancelled
                    // branch, or setCompoundDrawables shows no icon.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置图片显示大小
                    holder.model_workbench_model_state_Tv.setCompoundDrawables(drawable, null, null, null);
                    holder.model_workbench_model_state_Tv.setCompoundDrawablePadding(QMUIDisplayHelper.dp2px(context, 6));
                    holder.model_workbench_model_state_Tv.setPadding(QMUIDisplayHelper.dp2px(context, 6),0,0,0);
                    holder.model_workbench_model_state_Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(itemClickListener != null){
                                itemClickListener.onItemClick(v,data,position);
                            }
                        }
                    });

                    // A failed review also shows the review-fail icon beside the publish button,
                    // and tapping it calls onItemClick. For other statuses the icon stays hidden
                    // from the step above.
                    if(applyStatus == ApplyStatus.APPLY_FAILED){
                        holder.model_workbench_model_state_Iv1.setVisibility(View.VISIBLE);
                        holder.model_workbench_model_state_Iv1.setImageResource(R.drawable.v126_review_fail);
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) holder.model_workbench_model_state_Iv1.getLayoutParams();
                        layoutParams1.weight = LinearLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        holder.model_workbench_model_state_Iv1.setLayoutParams(layoutParams1);
                        holder.model_workbench_model_state_Iv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(itemClickListener != null){
                                    itemClickListener.onItemClick(v,data,position);
                                }
                            }
                        });
                    }
                }
            }
        }


        // Shared listeners for files: the more icon calls onMoreClick and the cover calls
        // onItemClick, both with the item and the position passed to this bind.
        holder.model_workbench_menu_more_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onMoreClick(v,data,position);
                }
            }
        });
        holder.model_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v,data,position);
                }
            }
        });




    }
}
