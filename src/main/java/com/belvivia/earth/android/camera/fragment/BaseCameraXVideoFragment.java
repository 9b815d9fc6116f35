/*
 * Base fragment for CameraX video recording with audio from the back camera, alongside a live
 * preview. intCamera waits for the camera provider on the main thread, then bindCaptureUseCase
 * binds a preview and a Recorder-backed VideoCapture to this fragment's lifecycle. A recording is
 * started by one of two takeVideo overloads, writing either to a file or to a MediaStore video
 * entry. It is held in currentRecording, which pauseVideo, resumeVideo, stopVideo and closeRecord
 * act on, and which the last two clear.
 */
package com.belvivia.earth.android.camera.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.camera.video.VideoSpec;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.belvivia.earth.android.base.fragment.BaseFragment;
import com.belvivia.earth.android.camera.util.Tools;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class BaseCameraXVideoFragment extends BaseFragment {

    private final String TAG = "BaseCameraXVideoFragment";
    private PreviewView previewView;
    private ProcessCameraProvider cameraProvider;
    CameraControl mCameraControl;

    private ImageCapture imageCapture;

    Camera camera;
    VideoCapture<Recorder> videoCapture;

    Recording currentRecording;

    /**
     * Returns before binding happens; any exception from getting the provider or from binding is
     * only logged.
     */
    protected void intCamera(Activity activity, PreviewView previewView) {
        this.previewView = previewView;
        ListenableFuture<ProcessCameraProvider> listenableFuture = ProcessCameraProvider.getInstance(activity);
        listenableFuture.addListener(
                () -> {
                    try {
                        cameraProvider = listenableFuture.get();
                        //绑定相机到当前声明周期
                        bindCaptureUseCase(previewView);
                    } catch (Exception e) {
                        Log.d(TAG, e.toString());
                    }
                },
                ContextCompat.getMainExecutor(getContext()));
    }

    protected void bindCaptureUseCase(PreviewView previewView) {

        int aspectRatio = Tools.aspectRatio(getContext());

        int rotation = previewView.getDisplay() == null ? 0 : previewView.getDisplay().getRotation();

        // preview
        Preview preview =
                new Preview.Builder()
                        .setTargetAspectRatio(aspectRatio)
                        .setTargetRotation(rotation)
                        .build();

        preview.setSurfaceProvider(previewView.getSurfaceProvider());


        // Ordered fallback: the recorder uses the first of UHD, FHD, HD and SD that the camera
        // supports. For example, a camera without UHD records in FHD.
        List<Quality> qualities = new ArrayList<>();

        qualities.add(Quality.UHD);

        qualities.add(Quality.FHD);

        qualities.add(Quality.HD);

        qualities.add(Quality.SD);

        QualitySelector qualitySelector = QualitySelector.fromOrderedList(qualities);

        CameraSelector cameraSelector =
                new CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                        .build();


        Recorder recorder = new Recorder.Builder().setQualitySelector(qualitySelector)
                .build();
        videoCapture = VideoCapture.withOutput(recorder);


        // Unbinding everything first lets a repeated call swap in a fresh preview and video
        // capture instead of adding to them.
        cameraProvider.unbindAll();

        Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector,
                preview, videoCapture);

        mCameraControl = camera.getCameraControl();
    }


    /**
     * Writes videoSpec into the recorder's field named VIDEO_SPEC_DEFAULT through reflection,
     * bypassing access checks. The lookup searches only the runtime class itself. If that class
     * has no such field or the write fails, the exception is printed and the recorder is left
     * unchanged.
     */
    public void setTargetFrameRate(Recorder recorder, VideoSpec videoSpec) {
        try {
            Field field = recorder.getClass().getDeclaredField("VIDEO_SPEC_DEFAULT");
            field.setAccessible(true);
            field.set(recorder, videoSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void takeVideo(File file, Executor excutor, Consumer<VideoRecordEvent> eventConsumer) {
        FileOutputOptions fileOutputOptions = new FileOutputOptions.Builder(file).build();

        // Needs bindCaptureUseCase to have run so that videoCapture exists, and withAudioEnabled
        // requires the RECORD_AUDIO permission. The started recording is stored so later pause,
        // resume and stop calls reach it.
        currentRecording = videoCapture.getOutput().prepareRecording(getContext(),fileOutputOptions)
                .withAudioEnabled().start(excutor, eventConsumer);
    }


    protected void takeVideo(String file, Executor excutor, Consumer<VideoRecordEvent> eventConsumer) {

        ContentValues contentValues = new ContentValues();
        // The string is used only as the entry's display name; the recording is inserted into the
        // external video collection.
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file);

        MediaStoreOutputOptions mediaStoreOutputOptions
                = new MediaStoreOutputOptions.Builder(getActivity().getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                .setContentValues(contentValues)
                .build();

        currentRecording = videoCapture.getOutput().prepareRecording(getContext(),mediaStoreOutputOptions)
                .withAudioEnabled().start(excutor, eventConsumer);
    }

    protected void pauseVideo() {
        if (currentRecording != null) {
            currentRecording.pause();
        }
    }

    protected void resumeVideo() {
        if (currentRecording != null) {
            currentRecording.resume();
        }
    }

    /**
     * Stopping finalizes the output, and the end is reported through the event consumer. Clearing
     * the field afterwards makes pause, resume and further stops do nothing until the next
     * takeVideo.
     */
    protected void stopVideo() {
        if (currentRecording != null) {
            currentRecording.stop();
        }


        currentRecording = null;
    }

    /**
     * close also ends an active recording; like stopVideo, it clears the field, so a second call
     * does nothing.
     */
    protected void closeRecord(){

        if (currentRecording != null) {
            currentRecording.close();
        }
        currentRecording = null;
    }


    protected void runOnMainThread(Runnable action) {
        // Does nothing when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }

}
