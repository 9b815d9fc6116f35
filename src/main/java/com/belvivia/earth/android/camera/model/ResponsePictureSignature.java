package com.belvivia.earth.android.camera.model;

/**
 * Signed upload url for one picture, and the Content-MD5 the upload must carry.
 */
public class ResponsePictureSignature {
    private String contentMd5;
    private String url;

    public String getContentMd5() {
        return contentMd5;
    }

    public String getUrl() {
        return url;
    }
}
