/*
 * Each button in the camera/gallery popup reconfigures the shared TakePhoto instance, then starts
 * capture or gallery picking with a crop into a fresh file. Compression and picture options are
 * set on that instance just before each launch, so the settings from the latest click are the ones
 * in force. The popup calls back into this activity because showPopUpWindow registers it as the
 * click listener.
 */
package com.belvivia.earth.android;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belvivia.earth.android.me.login.widget.TakePicturePopupWindow;
import com.belvivia.earth.android.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;

/**
 * Base for screens that take or pick one picture, crop it and compress it through TakePhoto (the
 * same steps EditUserIconActivity takes for the avatar). The result arrives in TakePhoto's takeSuccess.
 */
public class EarthBaseTakePhotoActivity extends TakePhotoActivity implements TakePicturePopupWindow.OnTakePictureClickListener {
    /**
     * Crop ratio and the bound on the longer side when compressing.
     */
    private static final int SIZE = 400;
    /**
     * Size limit given to CompressConfig.setMaxSize; it is separate from the pixel bound SIZE.
     */
    private static final int MAX_SIZE = 102400;

    public Activity getActivity() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * Opens the camera / gallery choice under the given title.
     */
    protected void showPopUpWindow(View anchor, String title) {
        TakePicturePopupWindow popupWindow = new TakePicturePopupWindow(this, title);
        popupWindow.setClickListener(this);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Shows a local path or a URL; local files change under the same name, so nothing is cached.
     */
    protected void showImg(String path, ImageView imageView) {
        // When the path is empty or there is no view, the method returns without loading anything
        // or setting a placeholder.
        if (TextUtils.isEmpty(path) || imageView == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(imageView.getContext()).load(path).apply(requestOptions).into(imageView);
    }

    @Override
    public void onTakePhotoClick(View view) {
        TakePhoto takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto, true);
        // Capture goes through configTakePhotoOption with true, while gallery picking in
        // onSelectPictureClick passes false; both otherwise share the same compression and crop
        // settings.
        takePhoto.onPickFromCaptureWithCrop(newImageUri(), getCropOptions());
    }

    @Override
    public void onSelectPictureClick(View view) {
        TakePhoto takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto, false);
        takePhoto.onPickFromGalleryWithCrop(newImageUri(), getCropOptions());
    }

    private Uri newImageUri() {
        // Naming the file by the current time gives each launch a new file under a temp folder in
        // external storage, so an earlier picture is not overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The temp folder may not exist on a first run, and the output file cannot be created
        // inside a missing directory.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // An X:Y ratio of 400:400 reduces to 1:1, so the crop is always square.
        builder.setAspectX(SIZE).setAspectY(SIZE);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void configCompress(TakePhoto takePhoto) {
        // setMaxPixel(SIZE) bounds the longer side at 400 pixels, and enableReserveRaw(true) keeps
        // the uncompressed original alongside the compressed file.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(MAX_SIZE)
                .setMaxPixel(SIZE)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto, boolean useOwnGallery) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(useOwnGallery);
        // Asks TakePhoto to correct the picture's rotation before it is cropped and compressed.
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
}
