/*
 * Shows one upload fragment full-screen and passes the launching Intent's extras to it as its
 * arguments, so the keys written by launch are the ones the fragment reads. The screen stays on
 * and the status bar is in light mode while this activity is shown. Start it through launch, which
 * writes the path, uri, title and length.
 */
package com.belvivia.earth.android.camera.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityVideoUploadBinding;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Uploads a recorded model video. Hosts ModelVideoUploadFragment, which reads the video path, uri,
 * name and length from its arguments and closes this activity when done.
 */
public class VideoUploadActivity extends BaseActivity {

    ActivityVideoUploadBinding binding;
    ModelVideoUploadFragment uploadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The upload runs while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // This runs only on first creation. After a recreate, the fragment manager restores the
        // fragment itself, and adding it again would stack a second copy; in that case the
        // uploadFragment field stays null.
        if (savedInstanceState == null) {
            uploadFragment = ModelVideoUploadFragment.newInstance();
            uploadFragment.setArguments(getIntent().getExtras());
            // With commitAllowingStateLoss, no exception is thrown if the state is already saved,
            // but the transaction can then be lost.
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), uploadFragment)
                    .commitAllowingStateLoss();
        }
    }

    public static void launch(Context context, Uri videoUri, String filePath, String taskTitle, long videoTime) {
        Intent intent = new Intent(context, VideoUploadActivity.class);
        // These keys must match the ones the fragment reads from its arguments, or that value is
        // missing there. The Uri travels as a Parcelable extra.
        intent.putExtra("key_arg_path", filePath);
        intent.putExtra("key_arg_uri", videoUri);
        intent.putExtra("key_arg_video_name", taskTitle);
        intent.putExtra("key_arg_video_time", videoTime);
        context.startActivity(intent);
    }
}
