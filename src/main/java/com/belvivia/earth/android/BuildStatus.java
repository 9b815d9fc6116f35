package com.belvivia.earth.android;

/**
 * Which server set the app talks to (see BaseUrlManager).
 */
public enum BuildStatus {
    RELEASE,
    DEV,
    TEST
}
