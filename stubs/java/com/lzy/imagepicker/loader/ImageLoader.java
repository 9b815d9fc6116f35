// Stand-in for ImagePicker (com.lzy.imagepicker.loader.ImageLoader): what the app supplies to draw
// images into the picker's views.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Draws a thumbnail of the image at path, about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Draws the image at path in full for a preview. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
