package com.belvivia.earth.android.me.login.wucwork.model;

/**
 * The user's upload storage quota and usage.
 */
public class UploadSpaceDetail {
    /**
     * Bytes the user may store.
     */
    private long totalSpace;
    /**
     * Bytes the user's uploads take.
     */
    private long usedSpace;

    public long getTotalSpace() {
        return totalSpace;
    }

    public long getUsedSpace() {
        return usedSpace;
    }
}
