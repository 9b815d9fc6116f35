// Stand-in for ImagePicker (com.lzy.imagepicker.ImagePicker): the shared picker settings and the
// current selection, read by ImageGridActivity.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private boolean showCamera = true;
    /** No limit unless the app sets one: a model from the gallery needs 10 photos or more in one pick. */
    private int selectLimit = Integer.MAX_VALUE;
    private int checkBoxDrawable;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Drawable resource for the tick box on each image (0 = the platform check box). */
    public int getCheckBoxDrawable() {
        return checkBoxDrawable;
    }

    public void setCheckBoxDrawable(int checkBoxDrawable) {
        this.checkBoxDrawable = checkBoxDrawable;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    public void addSelectedImage(ImageItem item, boolean selected) {
        if (selected) {
            if (!selectedImages.contains(item)) {
                selectedImages.add(item);
            }
        } else {
            selectedImages.remove(item);
        }
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    /** Drops the image with this file path from the selection. */
    public void removeSelectImage(String path) {
        if (path == null) {
            return;
        }
        Iterator<ImageItem> it = selectedImages.iterator();
        while (it.hasNext()) {
            ImageItem item = it.next();
            if (item.path != null && item.path.equalsIgnoreCase(path)) {
                it.remove();
            }
        }
    }
}
