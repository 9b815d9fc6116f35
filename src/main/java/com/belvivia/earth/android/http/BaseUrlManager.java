/*
 * Hands out the base URLs for the API, portal and static 3D hosts from one lazily created shared
 * instance. Each getter picks the RELEASE, DEV or test constant by the current build status, then
 * passes it through serverOr. A non-empty earth.server property therefore overrides every host,
 * whatever the build status. Build status starts as RELEASE, and setBuildStatus changes it for all
 * later calls on the shared instance.
 */
package com.belvivia.earth.android.http;

import com.belvivia.earth.android.BuildStatus;
import com.belvivia.earth.android.work.moudle.ModelFrom;

public class BaseUrlManager {
    /**
     * Any status other than RELEASE or DEV falls through to the test hosts in each getter.
     */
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
     * The %s stays in the result of getBaseUrlBbs, ready for a token to be filled in.
     */
    private final String baseUrlBbs = "https://cloud.geoapp.example/bbs?token=%s";
    private static BaseUrlManager instance;
    /** Java system property: when set (e.g. http://127.0.0.1:8080) it replaces every host handed out here. */
    public static final String SERVER_PROPERTY = "earth.server";

    /** The host the property names, or the given one when it is unset. */
    public static String serverOr(String given) {
        String server = System.getProperty(SERVER_PROPERTY);
        return server == null || server.isEmpty() ? given : server;
    }

    /**
     * Only the first call creates the object, so a status set on it is seen by every caller.
     */
    public static BaseUrlManager getInstance() {
        if (instance == null) {
            instance = new BaseUrlManager();
        }
        return instance;
    }

    public String getApiBaseUrl() {
        if (buildStatus == BuildStatus.RELEASE) {
            return serverOr(baseUrlApiRelease);
        } else if (buildStatus == BuildStatus.DEV) {
            return serverOr(baseUrlApiDev);
        } else {
            return serverOr(baseUrlApiTest);
        }
    }

    /**
     * DEV and test both reach the final return and so get the test portal host.
     */
    public String getEarthBaseUrl(){
        if (buildStatus == BuildStatus.RELEASE) {
            return serverOr(baseUrlEarthRelease);
        } else if (buildStatus == BuildStatus.DEV) {

        }
        return serverOr(baseUrlEarthTest);
    }

    public String getEarBaseUrl() {
        if (buildStatus == BuildStatus.RELEASE) {
            return serverOr(baseUrlGet3DRelease);
        } else if (buildStatus == BuildStatus.DEV) {
            return serverOr(baseUrlGet3DDev);
        } else {
            return serverOr(baseUrlGet3DTest);
        }
    }
    /**
     * Returns the same host as getEarBaseUrl for each build status.
     */
    public String getGet3DBaseUrlV128(ModelFrom modelFrom) {
        if (buildStatus == BuildStatus.RELEASE) {
            return serverOr(baseUrlGet3DRelease);
        } else if (buildStatus == BuildStatus.DEV) {
            return serverOr(baseUrlGet3DDev);
        } else {
            return serverOr(baseUrlGet3DTest);
        }
    }

    public BuildStatus getBuildStatus() {
        return buildStatus;
    }

    public void setBuildStatus(BuildStatus buildStatus) {
        this.buildStatus = buildStatus;
    }

    public String getBaseUrlBbs() {
        // Swaps only the host prefix and keeps the /bbs path and token query. With the property
        // set to X, the result is X/bbs?token=%s.
        return baseUrlBbs.replace("https://cloud.geoapp.example", serverOr("https://cloud.geoapp.example"));
    }
}
