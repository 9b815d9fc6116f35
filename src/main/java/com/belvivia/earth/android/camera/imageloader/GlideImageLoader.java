/*
 * Loads the picker's image paths as file uris through Glide. Thumbnails are resized to the
 * requested size and center-cropped, and previews keep Glide's own sizing; both use Glide's ALL
 * disk cache strategy.
 */
package com.belvivia.earth.android.camera.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the picker's local images with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Tying the request to the activity lets Glide stop it when that activity is destroyed.
        Glide.with(activity).load(Uri.fromFile(new File(path)))
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Does nothing, so no memory cache is cleared through this loader.
     */
    @Override
    public void clearMemoryCache() {
    }
}
