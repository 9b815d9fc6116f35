package com.belvivia.earth.android.update.model;

/**
 * The latest version of the app.
 */
public class AppVersion {
    /**
     * Compared with the installed version code.
     */
    private int versionInt;
    private String versionName;
    /**
     * What changed, in HTML.
     */
    private String updateContent;
    private String downloadUrl;
    /**
     * True when the update cannot be skipped.
     */
    private boolean forced;

    public int getVersionInt() {
        return versionInt;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForced() {
        return forced;
    }
}
