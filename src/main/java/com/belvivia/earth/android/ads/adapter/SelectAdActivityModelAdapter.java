/*
 * Shows a selectable list of ModelDetail items, each with a rounded thumbnail, name, creation time
 * and a publish-status label. Data comes in through the constructor, setData or addData, and is
 * read back through getItem. Rows are bound in data2Ui. A single selected row is tracked in
 * currentPosition: clicking a row moves the highlight and updates it, and getSelectItem returns
 * the item at that index, or null.
 */
package com.belvivia.earth.android.ads.adapter;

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
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.databinding.ViewSelectAdActivityModelItemBinding;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.moudle.ApplyStatus;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelStatus;

import java.text.SimpleDateFormat;
import java.util.List;

public class SelectAdActivityModelAdapter extends RecyclerView.Adapter {

    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected before any click,
     * and setData resets it to 0.
     */
    private int currentPosition = 0;

    /**
     * The adapter holds the caller's list itself, not a copy, so addData's addAll also changes the
     * list that was passed in.
     */
    List<ModelDetail> data = null;

    public SelectAdActivityModelAdapter() {

    }

    public SelectAdActivityModelAdapter(List<ModelDetail> data) {
        this.data = data;
    }

    /**
     * Replaces the whole list and moves the selection back to the first row, because the old index
     * may not fit the new list.
     */
    public void setData(List<ModelDetail> data) {
        currentPosition = 0;
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and keeps the selection index. A null argument is ignored, and
     * if no list is held yet, the passed list is adopted as is.
     */
    public void addData(List<ModelDetail> data) {
        if (data == null) {
            return;
        }
        if (this.data == null) {
            this.data = data;
        } else {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSelectAdActivityModelItemBinding binding = ViewSelectAdActivityModelItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SelectAdActivityModelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        data2Ui(((SelectAdActivityModelViewHolder) holder), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Binds one row: it sets the highlight from currentPosition, then the thumbnail, name, time
     * and status, and finally a click handler that moves the selection. A null item, from an empty
     * list or a bad index, leaves the row unbound.
     */
    private void data2Ui(SelectAdActivityModelViewHolder holder, int position) {
        ModelDetail detail = getItem(position);
        if (detail == null) {
            return;
        }
        if (currentPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.ad_activity_select_model_item_bg);
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
        // An empty thumbnail URL loads the default face drawable, so both branches show the same
        // rounded placeholder style.
        String coverThumb = detail.getCoverThumb();
        if (TextUtils.isEmpty(coverThumb)) {
            Glide.with(holder.faceIv.getContext())
                    .load(R.drawable.ic_face_default)
                    .placeholder(R.drawable.ic_face_default)
                    .skipMemoryCache(false)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .into(holder.faceIv);
        } else {
            Glide.with(holder.faceIv.getContext())
                    .load(coverThumb)
                    .placeholder(R.drawable.ic_face_default)
                    .skipMemoryCache(false)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .into(holder.faceIv);
        }
        holder.nameTv.setText(detail.getName());
        // Creation time in milliseconds is shown as month-day hour:minute, for example 03-07
        // 14:05. Any exception is printed and the time text is not updated.
        try {
            SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");
            String format = TimeUtils.millis2String(detail.getCreateTime(), df);
            holder.timeTv.setText(format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resets both status labels before the checks, because rows are reused and only a
        // COMPLETED model writes new status text.
        holder.subStatusTv.setVisibility(View.VISIBLE);
        holder.statusTv.setText("");
        holder.subStatusTv.setText("");
        {
            if (ModelStatus.COMPLETED.getName().equals(detail.getStatus())) {
                // A PUBLIC completed model shows only the published label, with the sub-label
                // hidden. Other completed models show the apply state plus a modelling-succeeded
                // note.
                if (detail.getViewPermission().equals("PUBLIC")) {
                    holder.statusTv.setText("已发布");
                    holder.subStatusTv.setVisibility(View.GONE);
                } else {
                    holder.subStatusTv.setVisibility(View.VISIBLE);
                    // An apply status that getApplyStatus does not recognise is treated as
                    // UN_APPLY, so it falls into the not-published branch.
                    ApplyStatus applyStatus = ApplyStatus.getApplyStatus(detail.getApplyStatus());
                    if (applyStatus == null) {
                        applyStatus = ApplyStatus.UN_APPLY;
                    }
                    if (applyStatus == ApplyStatus.APPLYING) {
                        holder.statusTv.setText("发布中");
                        holder.subStatusTv.setText("(建模成功)");
                    } else {
                        holder.statusTv.setText("未发布");
                        holder.subStatusTv.setText("(建模成功)");
                    }
                }
            }
        }
        // Notifies the old row before updating currentPosition. Its rebind happens on a later
        // layout pass, by which time currentPosition already names the clicked row, so the old row
        // gets the transparent background. The clicked row is highlighted at once, without waiting
        // for a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition >= 0) {
                    notifyItemChanged(currentPosition);
                }
                holder.itemView.setBackgroundResource(R.drawable.ad_activity_select_model_item_bg);
                currentPosition = position;
            }
        });
    }


    /**
     * Returns null when the index is outside 0 to getItemCount()-1, for example on an empty list
     * where the default index 0 is out of range.
     */
    public ModelDetail getSelectItem() {
        ModelDetail modelDetail = null;
        if (currentPosition >= 0 && currentPosition < getItemCount()) {
            try {
                modelDetail = getItem(currentPosition);
            } catch (Exception e) {
                //ignore
            }
        }
        return modelDetail;
    }

    /**
     * Returns null for a null or empty list, and for any index that makes data.get throw, since
     * the exception is caught and printed.
     */
    public ModelDetail getItem(int position) {
        if (data == null || data.size() == 0) {
            return null;
        }
        try {
            return data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Caches the five child views from the generated binding, so data2Ui does not look them up on
     * every bind.
     */
    class SelectAdActivityModelViewHolder extends RecyclerView.ViewHolder {
        ImageView faceIv;
        TextView nameTv;
        TextView statusTv;
        TextView subStatusTv;
        TextView timeTv;

        public SelectAdActivityModelViewHolder(ViewSelectAdActivityModelItemBinding binding) {
            super(binding.getRoot());
            this.faceIv = binding.modelFace;
            this.nameTv = binding.modelName;
            this.statusTv = binding.modelStatus;
            this.subStatusTv = binding.modelSubStatus;
            this.timeTv = binding.modelCreateTime;
        }
    }
}
