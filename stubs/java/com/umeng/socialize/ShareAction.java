// Stand-in for ShareAction of the Umeng share SDK (com.umeng.socialize), a host that is not rebuilt
// here. It collects the media and the platform; share() cannot reach any social app, so it shares
// nothing and only logs that the share failed (the app sets no share listener to tell).
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        media = video;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        Log.w("ShareAction", "share to " + platform + " failed: no social app can be reached"
                + (media == null ? " (and nothing to share)" : ""));
    }
}
