// Stand-in for OrientationUtils of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry here
// serves. resolveByClick turns the activity between landscape (full screen) and portrait;
// the player redraws its full-screen button from the new configuration. releaseListener lets go of
// the activity and the player.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private Activity activity;
    private StandardGSYVideoPlayer player;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        boolean landscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void releaseListener() {
        activity = null;
        player = null;
    }
}
