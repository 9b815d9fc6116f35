/*
 * Plays a video bundled in the app's own package in a full-screen activity with a translucent,
 * light-mode status bar. onCreate inflates the view binding before playAction and bindEvent, since
 * both read views from it. Playback stops when the activity is stopped, and the back button
 * finishes the activity.
 */
package com.belvivia.earth.android.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.databinding.ActivityVideoPlayerOtgBinding;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class VideoPlayerOtgActivity extends AppCompatActivity {

  private ActivityVideoPlayerOtgBinding binding;
  private static final String VIDEO_INDEX_TAG = "video_index_tag";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityVideoPlayerOtgBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    QMUIStatusBarHelper.translucent(this);
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    playAction();
    bindEvent();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Playback is stopped whenever the screen leaves view, and returning does not restart it,
    // because playAction runs only from onCreate.
    binding.otgVideoView.stopPlayback();
  }

  /**
   * Builds an android.resource URI from this package's name, then hands it to the video view and
   * starts playback right away.
   */
  private void playAction() {
    // bundled raw video resource, referenced by its resource id
    String strUrl = "android.resource://" + getPackageName() + "/2131886085";
    Uri uri = Uri.parse(strUrl);
    Log.d("WANG: ", "strUrl: " + strUrl);
    binding.otgVideoView.setVideoURI(uri);
    binding.otgVideoView.start();


  }


  private void bindEvent() {
    binding.otgBackBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Starts this activity from the given context, passing indexTag as an int extra under
   * VIDEO_INDEX_TAG.
   */
  public static void launche(Context context, int indexTag) {
    Intent intent = new Intent();
    intent.setClass(context, VideoPlayerOtgActivity.class);
    intent.putExtra(VIDEO_INDEX_TAG, indexTag);
    context.startActivity(intent);
  }
}
