/*
 * Base fragment that sets up a CameraX back-camera preview with a still-image capture use case for
 * subclasses to drive. intCamera stores the PreviewView and waits for the process camera provider
 * on the main thread. bindCameraUseCases then builds the use cases, binds them to this fragment's
 * lifecycle and keeps the CameraControl. takePicture and autoFocus read the stored previewView,
 * imageCapture and mCameraControl, so they depend on that binding having finished.
 */
package com.belvivia.earth.android.camera.fragment;

import android.app.Activity;
import android.util.Log;
import android.util.Rational;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.camera.util.Tools;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.Executor;

public class BaseCameraXFragment extends Fragment {

    private final String TAG = "BaseCameraXFragment";
    private PreviewView previewView;
    private ProcessCameraProvider cameraProvider;
    CameraControl mCameraControl;

    private ImageCapture imageCapture;

    Camera camera;

    /**
     * Returns at once; the use cases are bound later on the main executor, and a failure in
     * getting the provider or in binding is only logged.
     */
    protected void intCamera(Activity activity, PreviewView previewView) {
        this.previewView = previewView;
        ListenableFuture<ProcessCameraProvider> listenableFuture = ProcessCameraProvider.getInstance(activity);
        listenableFuture.addListener(
                () -> {
                    try {
                        cameraProvider = listenableFuture.get();
                        //绑定相机到当前声明周期
                        bindCameraUseCases(previewView);
                    } catch (Exception e) {
                        Log.d(TAG, e.toString());
                    }
                },
                ContextCompat.getMainExecutor(getContext()));
    }

    private void bindCameraUseCases(PreviewView previewView) {

        int aspectRatio = Tools.aspectRatio(getContext());

        // Falls back to rotation 0 when the view is not yet attached to a display.
        int rotation = previewView.getDisplay() == null ? 0 : previewView.getDisplay().getRotation();

        // preview
        Preview preview =
                new Preview.Builder()
                        .setTargetAspectRatio(aspectRatio)
                        .setTargetRotation(rotation)
                        .build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());


        // image capture use case
        imageCapture =
                new ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetAspectRatio(aspectRatio)
                        .setTargetRotation(rotation)
                        .build();

        CameraSelector cameraSelector =
                new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();

        // Clears any use cases already bound by this provider, so a repeated call replaces the
        // earlier set rather than adding to it.
        cameraProvider.unbindAll();

        // Binding to the fragment lifecycle lets CameraX open and close the camera as the fragment
        // starts and stops.
        mCameraControl = cameraProvider.bindToLifecycle(this, cameraSelector,
                preview, imageCapture).getCameraControl();


    }


    protected void takePicture(File file, final Executor executor, final ImageCapture.OnImageSavedCallback imageSavedCallback) {
        int width = previewView.getWidth();
        int height = previewView.getHeight();

        // Crops the saved image to the preview's width-to-height ratio so the file matches what
        // was on screen. For example, a 1080x1920 view gives 1080/1920.
        imageCapture.setCropAspectRatio(new Rational(width, height));

        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();

        // Writes to the given file; the callback runs on the given executor and reports either
        // success or an error.
        imageCapture.takePicture(outputFileOptions, executor, imageSavedCallback);
    }

    protected void runOnMainThread(Runnable action) {
        // Skipped silently when the fragment is not attached to an activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }


    public void autoFocus(int x, int y, boolean first) {
        // The factory uses the view's pixel size as its coordinate space, so x and y are taken in
        // view pixels.
        MeteringPointFactory factory = new SurfaceOrientedMeteringPointFactory(previewView.getWidth(), previewView.getHeight());
        factory.createPoint(x, y, 0.05F);
        final MeteringPoint point = factory.createPoint(x, y);
        FocusMeteringAction action = new FocusMeteringAction.Builder(point).build();
        final ListenableFuture<FocusMeteringResult> future = mCameraControl.startFocusAndMetering(action);

        // The result is read on the main thread; a failed or cancelled focus attempt is only
        // printed.
        future.addListener(
                () -> {
                    try {
                        future.get().isFocusSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                ContextCompat.getMainExecutor(getContext()));

    }

}
