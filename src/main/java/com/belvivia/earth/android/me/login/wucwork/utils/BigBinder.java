package com.belvivia.earth.android.me.login.wucwork.utils;

import android.os.Binder;

/**
 * Carries two large base64 strings, an image and a video, to another screen of the same process
 * through Bundle.putBinder, so they do not go through the Intent's size-limited parcel.
 */
public class BigBinder extends Binder {

    private final String imageUrl;
    private final String videoUrl;

    public BigBinder(String imageUrl, String videoUrl) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
