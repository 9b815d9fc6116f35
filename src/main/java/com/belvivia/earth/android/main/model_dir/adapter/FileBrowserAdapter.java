/*
 * Adapts a list of ModelDetail entries to RecyclerView rows of folders and models, and shows one
 * placeholder row with emptyTips when the list is null or empty. Folder rows, file type 0, get a
 * fixed rounded folder icon, an arrow and full opacity, and report clicks to the
 * OnItemClickListener. Any other type is drawn dimmed with its cover thumbnail or a default face
 * and no arrow. setData swaps the list and clears the selection, and setSelectItem records the
 * item at a position. Both kinds of row show the creation time as month-day hour:minute.
 */
package com.belvivia.earth.android.main.model_dir.adapter;

import android.content.Context;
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
import com.belvivia.earth.android.databinding.EmptyModelResultLayoutBinding;
import com.belvivia.earth.android.databinding.FileBrowserItemLayoutBinding;
import com.belvivia.earth.android.main.model_dir.model.ModelDataBase;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * FileBrowser的适配器
 */

public class FileBrowserAdapter extends RecyclerView.Adapter {

    private int itemType = ITEM_TYPE_NORMAL;
    /**
     * View types returned by getItemViewType; only these two are inflated by onCreateViewHolder.
     */
    private final static int ITEM_TYPE_NORMAL = 0;
    private final static int ITEM_TYPE_EMPTY = 1;
    protected String emptyTips = "暂无内容";

    private Context context;
    private OnItemClickListener callback;
    private List<ModelDetail> mListData;
    private boolean mMultiSelectMode = false;
    /**
     * Item chosen through setSelectItem; it is null until then and is reset to null by every
     * setData call.
     */
    private ModelDataBase mSelectedItem = null;

    public interface OnItemClickListener {
        void onClick(ModelDetail modelDetail);
    }

    public FileBrowserAdapter(Context context, OnItemClickListener onClickListener) {
        this.context = context;
        this.callback = onClickListener;
        // Starting with an empty list makes getItemCount report 1, so the placeholder row shows
        // until data arrives.
        this.mListData = new ArrayList<>();
        this.mSelectedItem = null;
    }

    public void setEmptyTips(String str) {
        this.emptyTips = str;
        notifyDataSetChanged();
    }


    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show up on
     * the next rebind. A null list is accepted and shows the placeholder. Returns this for
     * chaining.
     */
    public  FileBrowserAdapter setData(List<ModelDetail> listProject) {
        this.mListData = listProject;
        this.mSelectedItem = null;
        this.mLastPressPosition = -1;
        notifyDataSetChanged();
        return this;
    }

    private int mFileType = 0;

    /**
     * Only stores the type; no rebind is triggered here.
     */
    public FileBrowserAdapter setFileType(int type) {
        this.mFileType = type;
        return this;
    }

    public List<ModelDetail> getData() {
        return this.mListData;
    }

    public ModelDataBase getSelectItem() {
        return this.mSelectedItem;
    }

    public boolean isMultiSelectMode() {
        return this.mMultiSelectMode;
    }

    public void setMultiSelectMode(boolean mode) {
        this.mMultiSelectMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof FileBrowserAdapter.MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
        }
    }

    /**
     * Compared with ModelDetail.getFileType() in onBindViewHolder: 0 gives a folder row, and every
     * other value gives a model row.
     */
    public static final int DATA_TYPE_MODEL_FOLDER = 0;
    public static final int DATA_TYPE_MODEL_DETAIL = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType; any other value returns null.
        if (viewType == ITEM_TYPE_NORMAL) {
            FileBrowserItemLayoutBinding binding = FileBrowserItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FileBrowserAdapter.MyViewHolder(binding.getRoot());
        } else if (viewType == ITEM_TYPE_EMPTY) {
            EmptyModelResultLayoutBinding binding = EmptyModelResultLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FileBrowserAdapter.EmptyModelViewHolder(binding.getRoot());
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEM_TYPE_NORMAL) {
            final ModelDetail modelDetail = this.mListData.get(position);
            final FileBrowserAdapter.MyViewHolder viewHolder = (FileBrowserAdapter.MyViewHolder) holder;
            // Each branch sets alpha, arrow visibility and max ems explicitly, because a recycled
            // holder may last have shown the other kind of row.
            if (modelDetail.getFileType() == DATA_TYPE_MODEL_FOLDER) {
                viewHolder.itemView.setAlpha(1.0f);
                viewHolder.item_name_tv.setMaxEms(8);
                //加载图片
                // 未设置 请求失败的占位图
                Glide.with(viewHolder.item_image_iv.getContext())
                        .load(R.drawable.v127_model_directory)
                        .placeholder(R.drawable.v127_model_directory)
                        .skipMemoryCache(false)
                        // 应用圆角图片格式
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                        .into(viewHolder.item_image_iv);
                viewHolder.item_arrow_iv.setVisibility(View.VISIBLE);
                viewHolder.item_name_tv.setText(modelDetail.getFolderName());
                SimpleDateFormat simpleDateFormat = null;
                // A formatting failure is caught and logged, and the time text then keeps whatever
                // the recycled view showed before.
                try {
                    simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                    String date = TimeUtils.millis2String(modelDetail.getCreateTime(), simpleDateFormat);
                    viewHolder.item_create_time_tv.setText(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // dataType and position are stored on the holder so the click listener reads the
                // current binding at click time, not the one it was created with.
                viewHolder.dataType = modelDetail.getFileType();
                viewHolder.position = position;
                // The listener checks dataType at click time. A holder bound as a folder and later
                // rebound as a model keeps this listener but ignores clicks.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null && viewHolder.dataType == FileBrowserAdapter.DATA_TYPE_MODEL_FOLDER) {
                            // Looks the item up in mListData at click time, so it reports whatever
                            // list setData last installed at that position.
                            callback.onClick(mListData.get(viewHolder.position));
                        }
                    }
                });
            } else {
                // Model rows allow a name of up to 11 ems, against 8 for folder rows.
                viewHolder.item_name_tv.setMaxEms(11);
                viewHolder.dataType = modelDetail.getFileType();
                viewHolder.position = position;
                viewHolder.itemView.setAlpha(0.4f);
                viewHolder.item_arrow_iv.setVisibility(View.GONE);
                String coverThumb = modelDetail.getCoverThumb();
                // A null or empty thumbnail loads the default face directly. Otherwise the URL is
                // loaded with that face as both the placeholder and the image shown on failure,
                // rounded with radius 4.
                if (TextUtils.isEmpty(coverThumb)) {
                    Glide.with(viewHolder.item_image_iv.getContext())
                            .load(R.drawable.ic_face_default)
                            .placeholder(R.drawable.ic_face_default)
                            .skipMemoryCache(false)
                            // 应用圆角图片格式
                            .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4)))
                            .into(viewHolder.item_image_iv);
                } else {
                    Glide.with(viewHolder.item_image_iv.getContext())
                            .load(coverThumb)
                            .skipMemoryCache(false)
                            .placeholder(R.drawable.ic_face_default)
                            // 设置 请求失败的占位图
                            .error(R.drawable.ic_face_default)
                            // 应用圆角图片格式
                            .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(4)))
                            .into(viewHolder.item_image_iv);
                }
                viewHolder.item_name_tv.setText(modelDetail.getName());
                SimpleDateFormat simpleDateFormat = null;
                try {
                    simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
                    String date = TimeUtils.millis2String(modelDetail.getCreateTime(), simpleDateFormat);
                    viewHolder.item_create_time_tv.setText(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (getItemViewType(position) == ITEM_TYPE_EMPTY) {
            FileBrowserAdapter.EmptyModelViewHolder emptyModelViewHolder = (FileBrowserAdapter.EmptyModelViewHolder) holder;
            emptyModelViewHolder.textView.setText(this.emptyTips);
        }

    }

    /**
     * Reset to -1 by setData.
     */
    private int mLastPressPosition = -1;
    public void setSelectAll(boolean selectAll) {
    }

    /**
     * The position must be inside the current list, or the get throws. Every row is then rebound.
     */
    public void setSelectItem(int position) {
        this.mSelectedItem = this.mListData.get(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a null or empty list gives the EMPTY type for the single row counted by
        // getItemCount; any non-empty list gives NORMAL for every position.
        if (mListData == null || mListData.size() == 0) {
            return ITEM_TYPE_EMPTY;
        } else {
            return ITEM_TYPE_NORMAL;
        }

    }

    @Override
    public int getItemCount() {
        if (mListData == null || mListData.size() == 0) {
            return 1;
        }
        return this.mListData.size();
    }

    static final class EmptyModelViewHolder extends RecyclerView.ViewHolder {
        TextView textView;


        public EmptyModelViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.msg_empty);
        }
    }

    /**
     * Caches the row's child views and stores the bound position and file type for the click
     * listener set in onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView item_image_iv;
        public ImageView item_arrow_iv;
        public TextView item_name_tv;
        public TextView item_create_time_tv;
        public int position;
        public int dataType;


        public MyViewHolder(View itemView) {
            super(itemView);
            item_image_iv = itemView.findViewById(R.id.item_image_iv);
            item_name_tv = itemView.findViewById(R.id.item_name_tv);
            item_create_time_tv = itemView.findViewById(R.id.item_create_time_tv);
            item_arrow_iv = itemView.findViewById(R.id.arrow_right_iv);
        }
    }

}
