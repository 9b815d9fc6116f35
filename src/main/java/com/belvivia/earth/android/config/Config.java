package com.belvivia.earth.android.config;

import com.belvivia.earth.android.BuildStatus;
import com.belvivia.earth.android.http.BaseUrlManager;

/**
 * Global build configuration. The build status is the one BaseUrlManager chooses its URLs by.
 */
public class Config {
    public static BuildStatus buildStatus = BaseUrlManager.getInstance().getBuildStatus();
}
