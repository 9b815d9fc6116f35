/*
 * Shows a grid of photo paths and, in edit mode, a trailing add-photo cell that is dropped once
 * exactly nine photos are present. Each photo cell's click listener is made once per holder and
 * reports the path and position written into the holder at its latest bind. The add cell reports
 * onAddPhotoClick. Selection state is kept apart from the rows in mItemSelectRecord, keyed by
 * path, rebuilt by setData and read through getSelectCount and getSelectImages. Each list change
 * here redraws all rows.
 */
package com.belvivia.earth.android.work.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.GlideRoundTransform;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface onItemCallback {
        void onAddPhotoClick();

        void onPhotoClick(int position,String imagePath);

        void onPhotoEmpty();
    }


    private static final int CONTENT_ITEM = 0;
    private static final int FOOTER_ITEM = 1;

    /**
     * Number of add cells appended in edit mode: 1 by default and 0 after removeFooter, which does
     * not refresh the list itself.
     */
    private int mFooterCount = 1;

    List<String> mData = new ArrayList<String>();

    private String footerText = "Footer";


    /**
     * A LinkedHashMap keeps the order of the list given to setData, so getSelectImages returns
     * paths in that order; repeated paths share one entry.
     */
    Map<String, Boolean> mItemSelectRecord = new LinkedHashMap<>();

    onItemCallback callback;

    private boolean isEditMode = true;


    /**
     * Reset to 0 by setData and read by selectItemCount; it is kept separately from the count that
     * getSelectCount derives from the map.
     */
    private AtomicInteger selectCount = new AtomicInteger(0);

    public GalleryAdapter(List<String> photos) {
        this.mData = photos;
    }

    public void removeFooter() {
        mFooterCount = 0;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    /**
     * Replaces the list and resets the map to one false entry per distinct path, so [a, b, a]
     * gives {a=false, b=false}; an empty list clears the map.
     */
    public void setData(List<String> listPhotos) {

        this.mData = listPhotos;

        if (listPhotos.size() > 0) {
            mItemSelectRecord = new LinkedHashMap<>();

            for (int i = 0; i < mData.size(); i++) {
                mItemSelectRecord.put(mData.get(i), false);
            }
        } else {
            mItemSelectRecord.clear();
        }

        selectCount.set(0);

        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    /**
     * The new path gets no entry in mItemSelectRecord.
     */
    public void addData(String listPhotos) {

        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(listPhotos);

        notifyDataSetChanged();
    }


    public void removeData(String photo) {
        if (mData == null || photo == null) {
            return;
        }
        try {
            // Removes the first equal path and keeps its map entry; the list is redrawn whether or
            // not the path was found.
            int index = mData.indexOf(photo);
            if (index >= 0) {
                mData.remove(photo);
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemCallback(onItemCallback callback) {
        this.callback = callback;
    }

    public void setEditMode(boolean editMode) {
        this.isEditMode = editMode;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Counts the map entries whose value is true.
     */
    public int getSelectCount() {

        int selectSize = 0;
        for (Map.Entry<String, Boolean> entry : mItemSelectRecord.entrySet()) {
            Boolean isSelect = entry.getValue();
            if (isSelect) {
                selectSize++;
            }
        }
        return selectSize;
    }

    public List<String> getSelectImages() {
        List<String> list = new ArrayList<>();
        for (String key : mItemSelectRecord.keySet()) {
            Boolean isSelect = mItemSelectRecord.get(key);
            if (isSelect) {
                list.add(key);
            }
        }
        return list;
    }


    public int selectItemCount() {
        return selectCount.get();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ShimmerLayout shimmerLayout;
        ImageView imageView;

        /**
         * Written on each bind and read by the listener set in onCreateViewHolder, so a click
         * reports the row this holder last showed.
         */
        String imagePath;
        int position;

        public ItemViewHolder(View itemView) {
            super(itemView);
            shimmerLayout = (ShimmerLayout) itemView.findViewById(R.id.shimmerLayoutCell);
            imageView = (ImageView) itemView.findViewById(R.id.imageViewPhoto);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        ShimmerLayout shimmerLayout;
        ImageView imageView;

        String imagePath;
        int position;

        public FooterViewHolder(View itemView) {
            super(itemView);
            shimmerLayout = (ShimmerLayout) itemView.findViewById(R.id.shimmerLayoutCell);
            imageView = (ImageView) itemView.findViewById(R.id.imageViewPhoto);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == CONTENT_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_cell, parent, false);
            final ItemViewHolder holder = new ItemViewHolder(v);
            // Attached once per holder and reads the holder's fields at click time, so it stays
            // correct after the holder is rebound to another row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onPhotoClick(holder.position,holder.imagePath);
                    }
                }
            });
            return holder;
        } else if (type == FOOTER_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_cell_add_photo, parent, false);
            final FooterViewHolder holder = new FooterViewHolder(v);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAddPhotoClick();
                    }
                }
            });
            return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (getItemViewType(position) == CONTENT_ITEM) {
            ItemViewHolder holder = (ItemViewHolder) holder1;
            String photo = mData.get(position);

            holder.imagePath = mData.get(position);
            holder.position = position;

            // Glide.with(view) ties the load to that view; the placeholder shows until the photo
            // arrives, and the rounded transform applies to each photo.
            Glide.with(holder1.itemView)
                    .load(photo)
                    .placeholder(R.drawable.v126_add_photo)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransform()))
                    .into(holder.imageView);


        } else if (getItemViewType(position) == FOOTER_ITEM) {

            FooterViewHolder holder = (FooterViewHolder) holder1;

            List<String> list = mData;
            if (list == null || list.size() == 0) {
                holder.itemView.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onPhotoEmpty();
                }
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // In edit mode, no photos give 0 rows and exactly 9 give 9 rows with no add cell; any
        // other count gives photos plus mFooterCount, so 4 photos give 5 rows with the add cell at
        // position 4. Outside edit mode the add cell never appears.
        if (isEditMode) {
            List<String> list = mData;
            if (list == null || list.size() == 0) {
                return 0;
            } else if (mData.size() == 9) {
                return 9;//显示9张图
            } else {
                return mData.size() + mFooterCount;
            }
        } else {
            List<String> list = mData;
            if (list == null || list.size() == 0) {
                return 0;
            } else {
                return mData.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount: the add cell sits just past the last photo, every position is a
        // photo when there are exactly 9, and the empty case returns 0, which is CONTENT_ITEM.
        if (isEditMode) {
            //Add item view for Add Photo button
            List<String> list = mData;
            if (list == null || list.size() == 0) {
                return 0;
            } else if (mData.size() == 9) {
                return CONTENT_ITEM;
            } else if (mData.size() > 0 && position == mData.size()) {
                return FOOTER_ITEM;
            } else {
                return CONTENT_ITEM;
            }
        } else {
            return CONTENT_ITEM;
        }
    }
}
