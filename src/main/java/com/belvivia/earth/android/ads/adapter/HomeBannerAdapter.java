/*
 * Turns each banner item into a page holding one ImageView built in code, with no layout file. The
 * adapter starts with an empty list, so the banner has no pages until data is given to it, and
 * binding only swaps the picture in a reused view.
 */
package com.belvivia.earth.android.ads.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.ads.bean.BannerData;
import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

/**
 * Banner pages of the event screen: one full-size picture (kv_pic) per BannerData.
 */
public class HomeBannerAdapter extends BannerAdapter<BannerData, HomeBannerAdapter.ImageHolder> {

    public HomeBannerAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Fills the banner in both directions so every page covers the whole pager.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerData data, int position, int size) {
        // Glide ties the load to the view, so a recycled page drops its earlier request before
        // showing this item's picture.
        Glide.with(holder.imageView.getContext()).load(data.getKv_pic()).into(holder.imageView);
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
