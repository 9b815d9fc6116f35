// Stand-in for TakePhoto (org.devio.takephoto.app.TakePhotoImpl): the work behind TakePhoto. The
// system gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE into a MediaStore entry, so no
// FileProvider is needed) supplies the photo; it is turned upright from its EXIF orientation,
// centre-cropped to the aspect ratio, written as JPEG and compressed to the configured limits on
// a worker thread.
package org.devio.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Only the calls declared by this stub's TakePhoto are implemented, whereas the library's
 * TakePhoto also offers picks without a crop, multiple picks and cropping of a given Uri.
 */
public class TakePhotoImpl implements TakePhoto {

    /** What the implementation needs from the Activity or Fragment that owns it. */
    public interface Host {

        Context getContext();

        void startActivityForResult(Intent intent, int requestCode);

        boolean isAlive();
    }

    static final int REQUEST_GALLERY = 0x7A01;
    static final int REQUEST_CAMERA = 0x7A02;
    private static final String TAG = "TakePhoto";
    /** Photos are decoded no larger than this on their longer side. */
    private static final int MAX_DECODE_SIDE = 2560;

    private final Host host;
    private final TakeResultListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    private Uri outUri;
    private Uri cameraUri;

    /**
     * The library's TakePhotoImpl is built from an Activity or a Fragment, whereas this stub takes
     * a Host instead.
     */
    public TakePhotoImpl(Host host, TakeResultListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        compressConfig = (CompressConfig) savedInstanceState.getSerializable("takephoto.compress");
        takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable("takephoto.options");
        cropOptions = (CropOptions) savedInstanceState.getSerializable("takephoto.crop");
        showCompressDialog = savedInstanceState.getBoolean("takephoto.showDialog");
        outUri = savedInstanceState.getParcelable("takephoto.outUri");
        cameraUri = savedInstanceState.getParcelable("takephoto.cameraUri");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("takephoto.compress", compressConfig);
        outState.putSerializable("takephoto.options", takePhotoOptions);
        outState.putSerializable("takephoto.crop", cropOptions);
        outState.putBoolean("takephoto.showDialog", showCompressDialog);
        outState.putParcelable("takephoto.outUri", outUri);
        outState.putParcelable("takephoto.cameraUri", cameraUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outUri, CropOptions options) {
        this.outUri = outUri;
        this.cropOptions = options;
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        try {
            host.startActivityForResult(pick, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent get = new Intent(Intent.ACTION_GET_CONTENT);
            get.setType("image/*");
            get.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                host.startActivityForResult(get, REQUEST_GALLERY);
            } catch (ActivityNotFoundException e2) {
                listener.takeFail(TResult.of((TImage) null), "no gallery app found");
            }
        }
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outUri, CropOptions options) {
        this.outUri = outUri;
        this.cropOptions = options;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "takephoto_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = host.getContext().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot create a photo entry", e);
            cameraUri = null;
        }
        if (cameraUri == null) {
            listener.takeFail(TResult.of((TImage) null), "cannot create a file for the photo");
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            host.startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            deleteCameraEntry();
            listener.takeFail(TResult.of((TImage) null), "cannot open the camera: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                deleteCameraEntry();
            }
            listener.takeCancel();
            return;
        }
        final Uri source = requestCode == REQUEST_CAMERA ? cameraUri : (data != null ? data.getData() : null);
        final boolean fromCamera = requestCode == REQUEST_CAMERA;
        if (source == null) {
            listener.takeFail(TResult.of((TImage) null), "no photo was returned");
            return;
        }
        final ProgressDialog progress = showCompressDialog && host.getContext() instanceof Activity
                ? ProgressDialog.show(host.getContext(), null, "处理中…", true, false) : null;
        final Context context = host.getContext().getApplicationContext();
        final File target = targetFile(context);
        final CropOptions crop = cropOptions;
        final CompressConfig compress = compressConfig;
        final boolean correct = takePhotoOptions == null || takePhotoOptions.isCorrectImage();
        new Thread(new Runnable() {
            @Override
            public void run() {
                TImage image = null;
                String error = null;
                try {
                    image = process(context, source, target, crop, compress, correct);
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    Log.w(TAG, "cannot process " + source, e);
                    error = "cannot process the photo: " + e.getMessage();
                }
                if (fromCamera) {
                    deleteCameraEntry();
                }
                final TImage done = image;
                final String msg = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != null && progress.isShowing()) {
                            try {
                                progress.dismiss();
                            } catch (IllegalArgumentException ignored) {
                                // Its window went away with the activity.
                            }
                        }
                        if (!host.isAlive()) {
                            return;
                        }
                        if (done != null) {
                            listener.takeSuccess(TResult.of(done));
                        } else {
                            listener.takeFail(TResult.of((TImage) null), msg);
                        }
                    }
                });
            }
        }, "TakePhoto").start();
    }

    private void deleteCameraEntry() {
        Uri uri = cameraUri;
        cameraUri = null;
        if (uri != null) {
            try {
                host.getContext().getContentResolver().delete(uri, null, null);
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot delete " + uri, e);
            }
        }
    }

    /** The file the caller asked for when it can be written there, else one in the app's cache. */
    private File targetFile(Context context) {
        if (outUri != null && "file".equals(outUri.getScheme()) && outUri.getPath() != null) {
            File wanted = new File(outUri.getPath());
            File dir = wanted.getParentFile();
            if (dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return wanted;
            }
        }
        return new File(cacheDir(context), "crop_" + System.currentTimeMillis() + ".jpg");
    }

    private static File cacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "takephoto");
        dir.mkdirs();
        return dir;
    }

    static TImage process(Context context, Uri source, File target, CropOptions crop, CompressConfig compress,
                          boolean correct) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image");
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize * 2) >= MAX_DECODE_SIDE) {
            opts.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode the image");
        }
        if (correct) {
            int degrees = 0;
            try (InputStream in = resolver.openInputStream(source)) {
                int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException e) {
                Log.w(TAG, "no EXIF orientation", e);
            }
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        }
        // Unlike the library, which opens a crop screen (its own or a system crop app) where the
        // user chooses the area, this stub cuts the middle of the photo to the aspect ratio and
        // shows no screen.
        if (crop != null && crop.getAspectX() > 0 && crop.getAspectY() > 0) {
            bitmap = centreCrop(bitmap, crop.getAspectX(), crop.getAspectY());
        }
        writeJpeg(bitmap, 95, target);

        String compressPath = null;
        String originalPath = target.getAbsolutePath();
        if (compress != null) {
            int maxPixel = compress.getMaxPixel();
            Bitmap small = bitmap;
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (maxPixel > 0 && longer > maxPixel) {
                float scale = maxPixel / (float) longer;
                small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            byte[] bytes = encode(small, compress.getMaxSize());
            File out = new File(cacheDir(context), "compress_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                os.write(bytes);
            }
            compressPath = out.getAbsolutePath();
            if (!compress.isReserveRaw()) {
                target.delete();
                originalPath = compressPath;
            }
        }
        return new TImage(originalPath, compressPath);
    }

    /** Cuts the largest middle part of the given aspect ratio. */
    static Bitmap centreCrop(Bitmap src, int aspectX, int aspectY) {
        int w = src.getWidth();
        int h = src.getHeight();
        int cropW = w;
        int cropH = Math.round(w * aspectY / (float) aspectX);
        if (cropH > h) {
            cropH = h;
            cropW = Math.round(h * aspectX / (float) aspectY);
        }
        cropW = Math.max(1, Math.min(cropW, w));
        cropH = Math.max(1, Math.min(cropH, h));
        if (cropW == w && cropH == h) {
            return src;
        }
        return Bitmap.createBitmap(src, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }

    /** JPEG bytes at the best quality that fits maxBytes (0 = no limit), down to quality 10. */
    static byte[] encode(Bitmap bitmap, int maxBytes) {
        int quality = 90;
        while (true) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            if (maxBytes <= 0 || bos.size() <= maxBytes || quality <= 10) {
                return bos.toByteArray();
            }
            quality -= 10;
        }
    }

    private static void writeJpeg(Bitmap bitmap, int quality, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                throw new IOException("cannot write " + file);
            }
        }
    }
}
