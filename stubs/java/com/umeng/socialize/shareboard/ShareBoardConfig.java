// Stand-in for ShareBoardConfig of the Umeng share SDK, a host that is not rebuilt here. It keeps
// the texts of a share board; the app builds one but shows its own share popup instead.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    private String titleText;
    private String cancelButtonText;
    private boolean cancelButtonVisible;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public void setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
    }
}
