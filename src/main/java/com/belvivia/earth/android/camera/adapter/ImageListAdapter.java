/*
 * RecyclerView adapter for a grid of picture thumbnails with an optional checkbox edit mode. Each
 * PictureModel holds its own selected flag, so the select-all, count and collect methods all read
 * and write the models directly. The edit-mode and clickable flags are read at bind time, and
 * their setters do not notify, so a change shows only on rows that are bound again. The list is
 * held by reference, so add and remove also change the caller's list.
 */
package com.belvivia.earth.android.camera.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.PictureModel;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private OnItemClickListener itemClickListener = null;
    private OnCheckListener checkListener;
    /**
     * Set to ALL or NO by selectAll and selectNoAll. Binding reads each item's selected flag, not
     * this field.
     */
    private SelectModle selectModle = SelectModle.NORMAL;

    public enum SelectModle {
        NORMAL,
        ALL,
        NO
    }

    private List<PictureModel> imageList = null;
    private boolean editModel = false;
    private boolean clickAble = true;

    public ImageListAdapter(List<PictureModel> mImageFileList) {
        imageList = mImageFileList;
    }

    public List<PictureModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<PictureModel> imageList) {
        this.imageList = imageList;
    }

    /**
     * Null or empty input returns without notifying. Otherwise items are appended and the inserted
     * range starts at the old count: 5 items plus 3 new ones notifies positions 5 to 7.
     */
    public void add(List<PictureModel> list) {
        if (list == null || list.size() == 0) return;
        int startPosition = getItemCount();
        imageList.addAll(list);
        notifyItemRangeInserted(startPosition, list.size());
    }

    public boolean isEditModel() {
        return editModel;
    }

    /**
     * Does not notify. Visible rows keep their old checkbox visibility until they are rebound.
     */
    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }


    public SelectModle getSelectModle() {
        return selectModle;
    }

    public void setSelectModle(SelectModle selectModle) {
        this.selectModle = selectModle;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public boolean isClickAble() {
        return clickAble;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    @Override
    public ImageListAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_list_adapter, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageListAdapter.ImageViewHolder holder, final int position) {
        final PictureModel item = getItem(position);
        if (item == null) return;
        // Remote pictures are requested with "?kind=thumbnail" appended. Pictures without a URL
        // load from the local file.
        if (item.getStrUrl() != null) {
            Glide.with(holder.imageView.getContext()).load(item.getStrUrl() + "?kind=thumbnail").into(holder.imageView);
        } else {
            Glide.with(holder.imageView.getContext()).load(item.getFile()).into(holder.imageView);
        }
        // Check state and visibility are written on every bind because holders are recycled.
        // Without this, a reused row would show the previous item's state.
        if (imageList.get(position).isSelected()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (editModel) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The toggle flips the model's flag and reports the position captured when this row was
        // bound.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !item.isSelected();
                item.setSelected(selected);
                if (checkListener != null) {
                    checkListener.onCheck(position, selected);
                }
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while clickAble is false or no listener is set.
                if (itemClickListener != null && clickAble) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

    }

    /**
     * 返回数据总条数
     *
     * @return 数据总条数
     */
    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    /**
     * Returns null only for a null or empty list. An out-of-range position still reaches List.get.
     */
    private PictureModel getItem(int position) {
        if (imageList == null || imageList.size() == 0) return null;
        return imageList.get(position);
    }


    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CheckBox checkBox;


        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
            checkBox = view.findViewById(R.id.select_cb);
        }
    }

    /**
     * 全部选中
     */
    public void selectAll() {
        // The mode is recorded before the empty-list check, so it changes even when there are no
        // items.
        setSelectModle(SelectModle.ALL);
        if (imageList == null || imageList.size() == 0) return;
        for (PictureModel item : imageList) {
            item.setSelected(true);
        }
    }

    /**
     * 全部取消选中
     */
    public void selectNoAll() {
        setSelectModle(SelectModle.NO);
        if (imageList == null || imageList.size() == 0) return;
        for (PictureModel item : imageList) {
            item.setSelected(false);
        }
    }

    public int getSelectCount() {
        int count = 0;
        if (imageList == null || imageList.size() == 0) return count;
        for (PictureModel item : imageList) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public List<PictureModel> getSelectPictureList() {
        // Returns null for a null or empty list. When items exist but none is selected, it returns
        // an empty list.
        if (imageList == null || imageList.size() == 0) return null;
        List<PictureModel> pictureModelList = new ArrayList<>();
        for (PictureModel item : imageList) {
            if (item.isSelected()) {
                pictureModelList.add(item);
            }
        }
        return pictureModelList;
    }

    public void setCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Matches by reference, not equals(). Breaking right after the removal keeps the for-each
     * iterator from running over the modified list. position counts the elements before the match:
     * removing the third item notifies position 2.
     */
    public void remove(PictureModel pictureModel) {
        int position = 0;
        for (PictureModel item : imageList) {
            if (pictureModel == item) {
                imageList.remove(position);
                break;
            }
            position++;
        }
        Log.i("position:", position + ";position");
        notifyItemRemoved(position);
    }

    /**
     * 单击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    public interface OnCheckListener {
        void onCheck(int position, boolean checked);
    }
}
