/*
 * RecyclerView adapter that shows pictures at display size. Remote items load with "?kind=display"
 * and local ones from their file. A click reports the holder's position at click time rather than
 * at bind time, and remove sends a notification only when an item was actually taken out.
 */
package com.belvivia.earth.android.camera.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.PictureModel;

import java.util.List;

public class ImageSingleViewListAdapter extends RecyclerView.Adapter<ImageSingleViewListAdapter.ImageViewHolder> {
    private OnItemClickListener itemClickListener = null;

    private List<PictureModel> imageList = null;

    /**
     * Leaves the list null, so the count is 0 until setImageList is called.
     */
    public ImageSingleViewListAdapter() {
    }

    public ImageSingleViewListAdapter(List<PictureModel> mImageFileList) {
        imageList = mImageFileList;
    }

    public List<PictureModel> getImageList() {
        return imageList;
    }

    /**
     * Does not notify. The caller must refresh the adapter for the new list to show.
     */
    public void setImageList(List<PictureModel> imageList) {
        this.imageList = imageList;
    }

    @Override
    public ImageSingleViewListAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_single_view_list_adapter, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageSingleViewListAdapter.ImageViewHolder holder, final int position) {
        final PictureModel item = getItem(position);
        if (item == null) return;
        if (item.getStrUrl() != null) {
            Glide.with(holder.imageView.getContext()).load(item.getStrUrl() + "?kind=display").into(holder.imageView);
        } else {
            Glide.with(holder.imageView.getContext()).load(item.getFile()).into(holder.imageView);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the value reflects removals made after binding.
                // NO_POSITION, returned while the holder is being removed or before a pending
                // layout, drops the click.
                int currentPosition = holder.getAdapterPosition();
                if (itemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(currentPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageList == null ? 0 : imageList.size();
    }

    /**
     * Out-of-range positions return null instead of throwing. For example, position 3 on a 3-item
     * list gives null, and onBindViewHolder then leaves the row without loading anything.
     */
    public PictureModel getItem(int position) {
        if (imageList == null || imageList.size() == 0 || position >= imageList.size() || position < 0)
            return null;
        return imageList.get(position);
    }


    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
        }
    }

    /**
     * 单击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

    /**
     * Matches by reference and breaks right after removing, so the for-each iterator does not
     * continue over the modified list. With no match, removed stays false and position ends at the
     * list size, which is only logged.
     */
    public void remove(PictureModel pictureModel) {
        int position = 0;
        boolean removed = false;
        for (PictureModel item : imageList) {
            if (pictureModel == item) {
                imageList.remove(position);
                removed = true;
                break;
            }
            position++;
        }
        Log.i("position:", position + ";position");
        if (removed) {
            notifyItemRemoved(position);
        }
    }
}
