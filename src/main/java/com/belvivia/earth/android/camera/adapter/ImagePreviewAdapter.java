package com.belvivia.earth.android.camera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of full-size photos given by file path, for a ViewPager2.
 */
public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ImageViewHolder> {

    private final List<String> imageList = new ArrayList<>();

    public ImagePreviewAdapter() {
    }

    /**
     * Copies the paths, so later changes to the caller's list do not reach the pager. Does not
     * notify; the caller refreshes the adapter.
     */
    public void setImageList(List<String> imageList) {
        this.imageList.clear();
        if (imageList != null) {
            this.imageList.addAll(imageList);
        }
    }

    /**
     * Returns null for a position outside the list.
     */
    public String getItem(int position) {
        if (position < 0 || position >= imageList.size()) {
            return null;
        }
        return imageList.get(position);
    }

    /**
     * Removes the first page with this path and tells the pager.
     */
    public void remove(String path) {
        int position = imageList.indexOf(path);
        if (position >= 0) {
            imageList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_single_view_list_adapter, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Glide.with(holder.imageView.getContext()).load(imageList.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image_view);
        }
    }
}
