package com.belvivia.earth.android.me.login.wucwork.model;

/**
 * A photo of an earlier build, with its thumbnail.
 */
public class PhotoDetail {
    private String thumbUrl;
    private String url;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }
}
