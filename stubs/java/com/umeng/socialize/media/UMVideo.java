// Stand-in for UMVideo of the Umeng share SDK, a host that is not rebuilt here: a video to share
// with its title and thumbnail. Kept, never sent.
package com.umeng.socialize.media;

public class UMVideo {

    private final String url;
    private String title;
    private UMImage thumb;

    public UMVideo(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
