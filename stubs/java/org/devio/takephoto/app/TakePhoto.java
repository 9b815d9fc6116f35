// Stand-in for TakePhoto (org.devio.takephoto.app.TakePhoto): pick a photo from the gallery or take
// one with the camera, crop and compress it as configured, and report it to a TakeResultListener.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Picks a photo with the system gallery, crops it to the options and writes it to outUri. */
    void onPickFromGalleryWithCrop(Uri outUri, CropOptions options);

    /** Takes a photo with the system camera, crops it to the options and writes it to outUri. */
    void onPickFromCaptureWithCrop(Uri outUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
