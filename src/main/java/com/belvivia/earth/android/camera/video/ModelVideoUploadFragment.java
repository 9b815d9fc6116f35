/*
 * Shows the upload of a recorded video for model building and its result. Once the activity
 * exists, it reads the video arguments, pulls a frame on a background thread as the cover image,
 * and only then starts the upload through ModelUploadViewModel. When the video upload succeeds,
 * the cover is uploaded through UploadModelFaceViewModel under the same dataset id, and that
 * result picks between the success and the error layout. The uploadFaceSuccess state decides
 * whether the retry button sends only the cover again or restarts the whole video upload.
 */
package com.belvivia.earth.android.camera.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.BuildStatus;
import com.belvivia.earth.android.base.fragment.BaseFragment;
import com.belvivia.earth.android.camera.model.EventBusMessageContinueTakeVideo;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.config.Config;
import com.belvivia.earth.android.databinding.FragmentModelVideoUploadBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.ImageUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.UploadModelFaceViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 模型视频上传完成后的页面
 */
public class ModelVideoUploadFragment extends BaseFragment implements View.OnClickListener {

    private ModelUploadViewModel mViewModel;
    private FragmentModelVideoUploadBinding binding;
    private static final String TAG = "uploadVideo";
    private String videoPath;
    private String videoName;
    private Uri videoUri;
    private long videoTime;
    private UploadModelFaceViewModel uploadModelFaceViewModel;
    /**
     * Filled on the frame-extraction thread and read on the main thread after runOnMainUiThread;
     * it stays null if no frame could be saved.
     */
    private String modelFaceImageFilePath;//建模封面图片地址
    /**
     * 0 while the video is uploading or has failed, 1 after the cover upload succeeded, 2 after
     * the cover upload failed.
     */
    private int uploadFaceSuccess = 0;

    public static ModelVideoUploadFragment newInstance() {
        return new ModelVideoUploadFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentModelVideoUploadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so both view models are dropped when the fragment is finished.
        ViewModelProvider provider = new ViewModelProvider(this);
        mViewModel = provider.get(ModelUploadViewModel.class);
        uploadModelFaceViewModel = provider.get(UploadModelFaceViewModel.class);
        bindEvent();
        // Observers are registered before saveVideoFace starts the upload, so no result is posted
        // before anything observes it.
        observerGetUploadInfo();
        observeUploadProgress();
        observeUploadFace();
        // Arguments are optional; without them no frame is taken and no upload starts.
        try {
            if (getArguments() != null) {
                videoPath = getArguments().getString("key_arg_path");
                videoUri = getArguments().getParcelable("key_arg_uri");
                videoName = getArguments().getString("key_arg_video_name");
                videoTime = getArguments().getLong("key_arg_video_time");
                saveVideoFace(videoPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Remaking and cancelling both post EventBusMessageContinueTakeVideo before closing, while
        // the workspace button posts the upload-finished event.
        if (view.getId() == binding.btnReMake.getId()) {
            EventBus.getDefault().post(new EventBusMessageContinueTakeVideo());
            finish();
        } else if (view.getId() == binding.btnToWorkSpace.getId()) {
            EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH));
            finish();
        } else if (view.getId() == binding.btnCancelBuild.getId()) {
            cancelUpload();
        } else if (view.getId() == binding.btnUploadErrorCancelBuild.getId()) {
            cancelUpload();
        } else if (view.getId() == binding.btnUploadErrorReUpload.getId()) {//重试
            // When only the cover failed, the video task is already submitted, so the retry
            // uploads just the cover and does not restart the whole chain.
            if (uploadFaceSuccess == 2) {
                binding.uploadErrorContainer.setVisibility(View.GONE);
                binding.videoUploadingErrorTip.setVisibility(View.GONE);
                uploadFace();
            } else {
                reUpload();
            }
        }
    }

    private void bindEvent() {
        binding.btnReMake.setOnClickListener(this);
        binding.btnCancelBuild.setOnClickListener(this);
        binding.btnToWorkSpace.setOnClickListener(this);
        binding.btnUploadErrorCancelBuild.setOnClickListener(this);
        binding.btnUploadErrorReUpload.setOnClickListener(this);
    }

    private void upload(String videoPath, String videoName, long videoTime) {
        // Reset so that a retry counts as a new video attempt before any cover result comes in.
        uploadFaceSuccess = 0;
        mViewModel.upload(videoPath, videoName, videoTime);
    }

    /**
     * Loads frame 0 of the video at the URI, cropped to fill the background view.
     */
    private void setImage(Uri videoUri) {
        Glide.with(binding.videoBg.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(0)
                        .centerCrop())
                .load(videoUri)
                .into(binding.videoBg);

    }

    /**
     * Shows the cover image saved on disk as the background.
     */
    private void setImage(String imageFilePath) {
        Glide.with(binding.videoBg.getContext())
                .load(imageFilePath)
                .centerCrop()
                .into(binding.videoBg);

    }

    private void observerGetUploadInfo() {
        mViewModel.getUploadLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<ResponsePictureSignature>>() {
            @Override
            public void onChanged(BaseBean<ResponsePictureSignature> responsePictureSignatureBaseBean) {
                // Success here means the whole video chain finished, including the build submit,
                // and not just the signature request.
                if (responsePictureSignatureBaseBean.isSuccess()) {
                    // Cancel is disabled while the cover uploads, because the build has already
                    // been submitted at this point.
                    binding.btnCancelBuild.setEnabled(false);
                    uploadFace();
                } else {
                    try {
                        // The raw error text is shown as a toast only in test builds; users always
                        // get the generic retry message below.
                        if (Config.buildStatus == BuildStatus.TEST) {
                            ToastUtils.show(getContext(), responsePictureSignatureBaseBean.getMsg());
                        }
                        System.out.println(responsePictureSignatureBaseBean.getMsg());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    showErrorMsgUi("上传中断，请点击重试。");
                }
            }
        });
    }

    /**
     * Forces the bar to 100% and switches to the success layout, since the last progress value may
     * be lower.
     */
    private void showLoadSuccess() {
        binding.btnCancelBuild.setVisibility(View.GONE);
        binding.moreSelectedActionContainer.setVisibility(View.VISIBLE);
        binding.videoUploadingTip.setVisibility(View.INVISIBLE);
        binding.uploadSuccessContainer.setVisibility(View.VISIBLE);
        binding.uploadVideoProgress.setProgress(100);
        binding.uploadVideoProgress.setLabelText("100%");
    }

    private void observeUploadProgress() {
        mViewModel.getUploadProgressLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                // Values are the 0 to 100 percentages posted by the view model's upload callbacks.
                binding.uploadVideoProgress.setProgress(progress);
                binding.uploadVideoProgress.setLabelText(progress + "%");
            }
        });
    }

    private void observeUploadFace() {
        uploadModelFaceViewModel.getUploadFaceLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // A failed cover upload records state 2 so that the next retry only sends the
                // cover.
                if (baseBean.isSuccess()) {
                    uploadFaceSuccess = 1;
                    showLoadSuccess();
                } else {
                    showErrorMsgUi("封面上传失败");
                    uploadFaceSuccess = 2;
                }
            }
        });
    }

    /**
     * An empty message keeps whatever error text was there before; the view is shown either way.
     */
    private void showErrorMsgUi(String errorMsg) {
        binding.videoUploadingTip.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(errorMsg)) {
            binding.videoUploadingErrorTip.setText(errorMsg);
        }
        binding.videoUploadingErrorTip.setVisibility(View.VISIBLE);
        binding.btnCancelBuild.setVisibility(View.INVISIBLE);
        binding.moreSelectedActionContainer.setVisibility(View.INVISIBLE);
        binding.uploadErrorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 重新上传
     */
    private void reUpload() {
        // Restores the uploading layout before calling upload; the view model reuses the cached
        // dataset id for this path.
        binding.uploadErrorContainer.setVisibility(View.GONE);
        binding.videoUploadingErrorTip.setVisibility(View.GONE);
        binding.moreSelectedActionContainer.setVisibility(View.GONE);
        binding.uploadSuccessContainer.setVisibility(View.GONE);
        binding.videoUploadingTip.setVisibility(View.VISIBLE);
        binding.btnCancelBuild.setVisibility(View.VISIBLE);
        binding.btnCancelBuild.setEnabled(true);
        upload(videoPath, videoName, videoTime);
    }

    /**
     * Nothing is cancelled unless the user confirms the right-hand button of the dialog.
     */
    private void cancelUpload() {
        CommonDialog.newInstance()
                .msg("你要放弃本次视频建模吗?")
                .leftBtnText("取消")
                .rightBtnText("放弃")
                .rightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the cancel flag before finishing, so later steps of the running
                        // chain stop and its errors are not posted.
                        mViewModel.cancelUpload();
                        EventBus.getDefault().post(new EventBusMessageContinueTakeVideo());
                        finish();
                    }
                }).show(getChildFragmentManager(), CommonDialog.class.getName());
    }

    private void uploadFace() {
        // The cover is linked to the dataset id that the view model cached for this video path.
        if (!TextUtils.isEmpty(modelFaceImageFilePath)) {
            uploadModelFaceViewModel.uploadModelFace(modelFaceImageFilePath, mViewModel.getDataSetId(videoPath));
        } else {
            // With no saved cover, for example after frame extraction failed and the user retried,
            // the flow ends at success without a cover upload.
            showLoadSuccess();
        }
    }

    /**
     * Frame decoding and saving run on a plain background thread; the UI work is sent back to the
     * main thread.
     */
    private void saveVideoFace(String videoPath) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    retriever.setDataSource(videoPath);
                    // getFrameAtTime takes microseconds, so this asks for the frame closest to 1
                    // µs, meaning the very start of the video.
                    bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Released in finally so the retriever is freed whether or not the frame
                        // was read.
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The upload starts only when a frame was found; otherwise the error layout
                // appears and the retry button runs reUpload.
                if (bitmap != null) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // If the fragment is detached, getActivity() is null and nothing further
                        // happens, neither the upload nor the error layout.
                        modelFaceImageFilePath = ImageUtil.saveImage(activity, bitmap);
                        runOnMainUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setImage(modelFaceImageFilePath);
                                // Starting the upload only here keeps the cover path set before a
                                // success result needs it in uploadFace.
                                upload(videoPath, videoName, videoTime);
                            }
                        });

                    }
                } else {
                    System.out.println("");
                    // With uploadFaceSuccess still 0, the retry from this error state restarts the
                    // full video upload.
                    runOnMainUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorMsgUi("上传中断，请点击重试。");
                        }
                    });
                }

            }
        }.start();
    }
}
