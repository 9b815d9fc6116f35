// Stand-in for UMImage of the Umeng share SDK, a host that is not rebuilt here: an image to share,
// given as a bitmap, a drawable resource or a URL, with an optional thumbnail. Kept, never sent.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;
    private final int resId;
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resId = 0;
        this.url = null;
    }

    public UMImage(Context context, int resId) {
        this.bitmap = null;
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.resId = 0;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
