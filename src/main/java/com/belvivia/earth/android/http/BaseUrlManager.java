package com.belvivia.earth.android.http;

import com.belvivia.earth.android.BuildStatus;
import com.belvivia.earth.android.work.moudle.ModelFrom;

/**
 * Holds base URLs per build status. The status defaults to RELEASE and can be changed at runtime
 * through setBuildStatus.
 */
public class BaseUrlManager {
    BuildStatus buildStatus = BuildStatus.RELEASE;
    private final String baseUrlApiRelease = "https://api.geoapp.example";
    private final String baseUrlEarthRelease = "https://portal.geoapp.example";
    private final String baseUrlGet3DRelease = "https://static.geoapp.example";
    private final String baseUrlApiTest = "http://api-test.geoapp.example";
    private final String baseUrlEarthTest = "https://portal-test.geoapp.example";
    private final String baseUrlGet3DTest = "http://static-test.geoapp.example";
    private final String baseUrlApiDev = "https://api-test.geoapp.example";
    private final String baseUrlEarthDev = "https://portal-test.geoapp.example";
    private final String baseUrlGet3DDev = "http://10.100.6.139:8173";
    /**
     * Format string: %s takes the token, e.g. String.format(getBaseUrlBbs(), token).
     */
    private final String baseUrlBbs = "https://cloud.geoapp.example/bbs?token=%s";
    private static BaseUrlManager instance;

    public static BaseUrlManager getInstance() {
        if (instance == null) {
            instance = new BaseUrlManager();
        }
        return instance;
    }

    /**
     * Any status other than RELEASE and DEV falls through to the test URL.
     */
    public String getApiBaseUrl() {
        if (buildStatus == BuildStatus.RELEASE) {
            return baseUrlApiRelease;
        } else if (buildStatus == BuildStatus.DEV) {
            return baseUrlApiDev;
        } else {
            return baseUrlApiTest;
        }
    }

    /**
     * Only RELEASE gets the release portal; every other status gets the test portal URL.
     */
    public String getEarthBaseUrl(){
        if (buildStatus == BuildStatus.RELEASE) {
            return baseUrlEarthRelease;
        } else if (buildStatus == BuildStatus.DEV) {

        }
        return baseUrlEarthTest;
    }

    public String getEarBaseUrl() {
        if (buildStatus == BuildStatus.RELEASE) {
            return baseUrlGet3DRelease;
        } else if (buildStatus == BuildStatus.DEV) {
            return baseUrlGet3DDev;
        } else {
            return baseUrlGet3DTest;
        }
    }
    /**
     * Returns the same host as getEarBaseUrl for every status, whatever modelFrom is.
     */
    public String getGet3DBaseUrlV128(ModelFrom modelFrom) {
        if (buildStatus == BuildStatus.RELEASE) {
            return baseUrlGet3DRelease;
        } else if (buildStatus == BuildStatus.DEV) {
            return baseUrlGet3DDev;
        } else {
            return baseUrlGet3DTest;
        }
    }

    public BuildStatus getBuildStatus() {
        return buildStatus;
    }

    /**
     * Every getter reads buildStatus on each call, so this affects later calls only, not URLs
     * already returned.
     */
    public void setBuildStatus(BuildStatus buildStatus) {
        this.buildStatus = buildStatus;
    }

    public String getBaseUrlBbs() {
        return baseUrlBbs;
    }
}
