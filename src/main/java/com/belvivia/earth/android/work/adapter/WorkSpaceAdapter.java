/*
 * Backs a RecyclerView list of ModelDetail items, drawing each as a card with name, creation date,
 * cover image and a state label. The adapter keeps the caller's list by reference, so setData, add
 * and delete work on that same list. A full bind runs through data2Ui, which turns the status
 * string into a ModelStatus, a label text and a background, and shows the apply status once a
 * model is completed. updateProgress finds a row by data set id and sends the progress as a
 * payload, so the three-argument onBindViewHolder rewrites only the state label and updates the
 * model's upload fields. Row taps and "more" icon taps go to an optional ItemClickListener.
 */
package com.belvivia.earth.android.work.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.utils.GlideRoundTransformTop;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.moudle.ApplyStatus;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelStatus;

import java.text.SimpleDateFormat;
import java.util.List;

public class WorkSpaceAdapter extends RecyclerView.Adapter<WorkSpaceAdapter.WorkSpaceViewHolder> {

    /**
     * May stay null; taps are then ignored.
     */
    private ItemClickListener itemClickListener;
    /**
     * Assigned, not copied: add and delete change the list the caller passed in.
     */
    List<ModelDetail> data;

    public WorkSpaceAdapter(List<ModelDetail> data) {
        this.data = data;
    }

    /**
     * Replaces the list and redraws every row; passing null makes getItemCount return 0.
     */
    public void setData(List<ModelDetail> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the passed list becomes the backing list itself; otherwise its items are
     * appended, so the current list must be mutable or addAll throws.
     */
    public void add(List<ModelDetail> data) {
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void delete(int position) {
        if (this.data == null) {
            return;
        }
        // A negative position passes this check, but the IndexOutOfBoundsException from remove is
        // caught and logged below.
        if (position >= this.data.size()) {
            return;
        }
        try {
            this.data.remove(position);
            // A full refresh rather than notifyItemRemoved, so every row rebinds and its click
            // listener gets a current position.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新上传进度
     */
    public void updateProgress(String siteId, int progress) {
        if (TextUtils.isEmpty(siteId)) {
            return;
        }
        if (this.data == null) {
            return;
        }
        int targetIndex = -1;
        // The loop does not break, so if two items share the id, the last one is updated.
        for (int u = 0; u < this.data.size(); u++) {
            if (this.data.get(u) == null) {
                continue;
            }
            if (siteId.equals(this.data.get(u).getDataSetId())) {
                targetIndex = u;
            }
        }
        // When no item has this id, nothing is redrawn.
        if (targetIndex == -1) {
            return;
        }
        //只刷新进度，其余的地方不刷新
        notifyItemChanged(targetIndex, progress);
    }

    @Override
    public WorkSpaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_work_space_item, parent, false);
        return new WorkSpaceViewHolder(inflate);
    }

    /**
     * A non-empty payload is taken to be the Integer sent by updateProgress; only the last entry
     * is used. This path also changes the model: INTERRUPT resumes as UPLOADING, and reaching 100
     * sets COMPLETE. For example, progress 42 shows "未建模(上传中42%)" and progress 100 shows "未建模".
     */
    @Override
    public void onBindViewHolder(WorkSpaceViewHolder holder, int position, List<Object> payloads) {
        //由于传入的payloads是一个空的list，所以还是走原来的方法
        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, through data2Ui.
            onBindViewHolder(holder, position);
        } else {//有效果的传参进来的时候
            ModelDetail objectData = data.get(position);
            // Several queued progress updates can reach one bind; only the newest value is kept.
            objectData.setUploadProgress((Integer) payloads.get(payloads.size() - 1));
            // An interrupted upload that reports progress again counts as resumed.
            if (objectData.getUploadState() == BuildTaskStatus.StatusCode.INTERRUPT.ordinal()) {
                objectData.setUploadState(BuildTaskStatus.StatusCode.UPLOADING.ordinal());
            }
            if (objectData.getUploadState() == BuildTaskStatus.StatusCode.UPLOADING.ordinal()) {
                String showStr;
                showStr = String.format("未建模(上传中%d%%)", objectData.getUploadProgress());
                if (objectData.getUploadProgress() == 100) {
                    objectData.setUploadState(BuildTaskStatus.StatusCode.COMPLETE.ordinal());
                    showStr = "未建模";
                }
                holder.work_space_model_state_Tv.setText(showStr);
            }
        }
    }

    @Override
    public void onBindViewHolder(WorkSpaceViewHolder holder, int position) {
        // A null item, from a null list or a bad position, makes data2Ui return early, so a
        // recycled row keeps its old content.
        ModelDetail iten = getItenObject(position);
        data2Ui(iten, holder, position);
    }

    private void data2Ui(final ModelDetail data, WorkSpaceViewHolder holder, final int position) {
        if (data == null) {
            return;
        }
        holder.model_square_model_name_Tv.setText(data.getName());//广场模型名称
        holder.work_space_model_name_Tv.setText(data.getName());//模型名称
        try {
            // Gives text such as "03月05日 14:30". If formatting throws, the exception is caught and
            // the date view keeps its previous text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            String string = TimeUtils.millis2String(data.getCreateTime(), simpleDateFormat);
            holder.work_space_model_date_Tv.setText(string);//创建时间
        } catch (Exception e) {
            e.printStackTrace();
        }
        String coverThumb = data.getCoverThumb();

        // A null or empty cover loads the default face drawable, with the same top-corner rounding
        // of 10 as a real cover.
        if (TextUtils.isEmpty(coverThumb)) {
            Glide.with(holder.model_face_Iv.getContext())
                    .load(R.drawable.ic_face_default)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransformTop(10)))
                    .into(holder.model_face_Iv);
        } else {
            Glide.with(holder.model_face_Iv.getContext())
                    .load(coverThumb)
                    .placeholder(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransformTop(10)))
                    .into(holder.model_face_Iv);
        }

        // A status matching none of the branches is shown with RUNNING's name but gets no new
        // background, so it keeps whatever the recycled view had.
        ModelStatus curModelStatus = ModelStatus.RUNNING;
        String stateDes = "";
        if (ModelStatus.COMPLETED.getName().equals(data.getStatus())) {
            curModelStatus = ModelStatus.COMPLETED;//建模完成
            holder.work_space_model_state_Tv.setBackgroundResource(R.drawable.bg_blue_circle);
        } else if (ModelStatus.FAILED.getName().equals(data.getStatus())) {
            curModelStatus = ModelStatus.FAILED;//建模失败
            holder.work_space_model_state_Tv.setBackgroundResource(R.drawable.bg_red_circle);
        } else if (ModelStatus.NONE.getName().equals(data.getStatus())) {
            curModelStatus = ModelStatus.NONE;//录制完成，未建模
            // Only the NONE status gets the interrupt suffix; CANCELLED maps to NONE below but
            // never gets it.
            if (data.getUploadState() == BuildTaskStatus.StatusCode.INTERRUPT.ordinal()) {
                stateDes = "(上转中断)";
            }
            holder.work_space_model_state_Tv.setBackgroundResource(R.drawable.bg_gray_circle);
        } else if (ModelStatus.RUNNING.getName().equals(data.getStatus())) {
            curModelStatus = ModelStatus.RUNNING;//建模中
            holder.work_space_model_state_Tv.setBackgroundResource(R.drawable.bg_blue_hollow_circle);
        } else if (ModelStatus.CANCELLED.getName().equals(data.getStatus())) {
            curModelStatus = ModelStatus.NONE;//建模已取消 认为录制完成，未建模
            holder.work_space_model_state_Tv.setBackgroundResource(R.drawable.bg_gray_circle);
        }
        String showStr = curModelStatus.getShowName();
        // For example, status NONE with an INTERRUPT upload state shows NONE's show name followed
        // by "(上转中断)".
        holder.work_space_model_state_Tv.setText(showStr + stateDes);

        // Completed models show the apply status in the state label instead of the build
        // status. An unknown apply code falls back to UN_APPLY.
        if (curModelStatus == ModelStatus.COMPLETED) {//建模完成 可能是提交申请没有
            ApplyStatus applyStatus = ApplyStatus.getApplyStatus(data.getApplyStatus());
            if (applyStatus == null) {
                applyStatus = ApplyStatus.UN_APPLY;
            }
            // Overwrites the background and text set above, so a completed row shows only the
            // apply status.
            holder.work_space_model_state_Tv.setBackgroundResource(applyStatus.colorResourceId());
            holder.work_space_model_state_Tv.setText(applyStatus.showName());
            holder.work_space_model_state_Tv.setVisibility(View.VISIBLE);
        } else {
            // Both branches set VISIBLE, so the state label is never hidden.
            holder.work_space_model_state_Tv.setVisibility(View.VISIBLE);
        }


        // A new listener is made on every bind and captures this row's item and position; that
        // position is only as current as the last full rebind.
        holder.work_space_menu_more_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onMoreClick(v, data, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, data);
                }
            }
        });
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range.
     */
    private ModelDetail getItenObject(int position) {
        if (data == null) {
            return null;
        }
        try {
            return data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }


    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the row's child views once per inflated view and reuses them on every rebind.
     */
    class WorkSpaceViewHolder extends RecyclerView.ViewHolder {
        ImageView model_face_Iv;
        ImageView model_square_user_icon_Iv;
        TextView model_square_model_name_Tv;
        TextView model_square_model_comment_Tv;
        TextView model_square_model_like_Tv;
        TextView work_space_model_name_Tv;
        ImageView work_space_menu_more_Iv;
        TextView work_space_model_date_Tv;
        TextView work_space_model_state_Tv;
        TextView work_space_model_comment_Tv;
        TextView work_space_model_like_Tv;

        public WorkSpaceViewHolder(View itemView) {
            super(itemView);
            model_face_Iv = itemView.findViewById(R.id.work_space_face);
            model_square_user_icon_Iv = itemView.findViewById(R.id.model_square_user_icon);
            model_square_model_name_Tv = itemView.findViewById(R.id.model_square_model_name);
            model_square_model_comment_Tv = itemView.findViewById(R.id.model_square_model_comment_num);
            model_square_model_like_Tv = itemView.findViewById(R.id.model_square_model_likes_num);
            work_space_model_name_Tv = itemView.findViewById(R.id.work_space_model_name);
            work_space_menu_more_Iv = itemView.findViewById(R.id.work_space_menu_image);
            work_space_model_date_Tv = itemView.findViewById(R.id.work_space_model_date);
            work_space_model_state_Tv = itemView.findViewById(R.id.work_space_model_state);
            work_space_model_comment_Tv = itemView.findViewById(R.id.work_space_model_comment_num);
            work_space_model_like_Tv = itemView.findViewById(R.id.work_space_model_likes_num);
        }
    }

    /**
     * onItemClick gets only the tapped model; onMoreClick also gets the position captured when the
     * row was last fully bound.
     */
    public interface ItemClickListener {
        void onItemClick(View view, ModelDetail data);
        void onMoreClick(View view, ModelDetail data, int position);
    }
}
