/*
 * Switches BaseUrlManager's build status and reads the API base URL each status gives. The release
 * URL must be fixed, and the three statuses must differ. The singleton's status and the server
 * property are saved per test and restored afterwards.
 */
package com.belvivia.earth.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belvivia.earth.android.BuildStatus;

import org.junit.After;
import org.junit.Test;

/**
 * Each build status gets its own API host, and only RELEASE the release one.
 */
public class BaseUrlTest {
    /**
     * The field initializers run when JUnit builds the test object, before the test, so this
     * captures the status in force beforehand.
     */
    private final BuildStatus original = BaseUrlManager.getInstance().getBuildStatus();
    /**
     * clearProperty removes any server override, so the build status alone decides the URL, and
     * returns the old value for restore.
     */
    private final String property = System.clearProperty(BaseUrlManager.SERVER_PROPERTY);

    @After
    public void restore() {
        // The manager is a shared singleton, so its status is put back for later tests.
        BaseUrlManager.getInstance().setBuildStatus(original);
        if (property != null) {
            System.setProperty(BaseUrlManager.SERVER_PROPERTY, property);
        }
    }

    /**
     * Sets the status and then reads the URL, so each call sees the status it was given.
     */
    private static String api(BuildStatus status) {
        BaseUrlManager.getInstance().setBuildStatus(status);
        return BaseUrlManager.getInstance().getApiBaseUrl();
    }

    @Test
    public void urlFollowsBuildStatus() {
        String release = api(BuildStatus.RELEASE);
        String dev = api(BuildStatus.DEV);
        String test = api(BuildStatus.TEST);

        assertEquals("https://api.geoapp.example", release);
        assertNotEquals(release, dev);
        assertNotEquals(release, test);
        assertNotEquals(dev, test);
        // Reading TEST a second time gives the same URL as the first time.
        assertEquals(test, api(BuildStatus.TEST));
    }
}
