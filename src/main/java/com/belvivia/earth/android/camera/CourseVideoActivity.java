/*
 * Plays one video from a Uri passed in the intent. When playback ends it shows a try container,
 * and that container's button posts EventBusMessageCourseTry and closes the screen. The two launch
 * methods differ only in how the Uri is formed: one takes it directly, the other builds it from a
 * raw resource id.
 */
package com.belvivia.earth.android.camera;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.camera.model.EventBusMessageCourseTry;
import com.belvivia.earth.android.databinding.ActivityCourseVideoBinding;
import com.belvivia.earth.android.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class CourseVideoActivity extends AppCompatActivity {
    private static final String KEY_ARG_URI = "key_arg_uri";

    private ActivityCourseVideoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCourseVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindEvent();
        // Any exception while reading the extra or starting playback is logged, and the screen
        // stays open.
        try {
            Intent intent = getIntent();
            Uri uri = intent.getParcelableExtra(KEY_ARG_URI);
            play(uri);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void play(Uri uri){
        binding.videoView.setVideoURI(uri);
        binding.videoView.start();
    }

    private void bindEvent(){
        // Registered before play is called, so the end of even a short clip is caught.
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.courseVideoTryContainer.setVisibility(View.VISIBLE);
            }
        });
        binding.courseVideoTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish so subscribers can react while this screen is
                // closing.
                EventBus.getDefault().post(new EventBusMessageCourseTry());
                finish();
            }
        });
    }


    public static void launch(Context context, Uri uri){
        Intent intent = new Intent(context, CourseVideoActivity.class);
        intent.putExtra(KEY_ARG_URI, uri);
        context.startActivity(intent);
    }

    public static void launch(Context context, int videoRawId){
        Uri uri = Uri.parse("android.resource://"+ AppUtils.getPackageName(context) +"/" + videoRawId);
        Intent intent = new Intent(context, CourseVideoActivity.class);
        intent.putExtra(KEY_ARG_URI, uri);
        context.startActivity(intent);
    }

}
