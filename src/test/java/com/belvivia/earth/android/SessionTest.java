/*
 * Checks EarthApplication's session state under Robolectric. Each test passes a LoginBean built
 * from JSON to setLoginBean. It then reads the token back from the application, the refresh token
 * from SharePreferenceManager and the cached login from MMKVUtils. A rejected token is simulated
 * by setAccessTokenNull, and logout by posting LogoutSuccess on the default EventBus.
 */
package com.belvivia.earth.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import org.robolectric.RuntimeEnvironment;

import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The session rules EarthApplication carries: a login keeps its token and is cached for the next
 * start; a rejected token is dropped; logout clears token and cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class)
public class SessionTest {

    /**
     * The token is pasted into the JSON unescaped, so it must contain no quote or backslash. The
     * refresh token is the token with "r-" in front, so "tok-1" yields "r-tok-1", and the user id
     * is always "42".
     */
    private static LoginBean login(String token) {
        return new Gson().fromJson("{\"access_token\":\"" + token + "\",\"refresh_token\":\"r-" + token
                + "\",\"user_info\":{\"id\":\"42\"}}", LoginBean.class);
    }

    @Test
    public void loginKeepsTokenAndCachesLoginForRestart() {
        EarthApplication app = (EarthApplication) RuntimeEnvironment.getApplication();
        app.setLoginBean(login("tok-1"));

        assertEquals("tok-1", app.getAccessToken());
        assertEquals("r-tok-1", SharePreferenceManager.getInstance(app).getRefreshToken());
        // What StartUpV2Activity checks to go straight to the main screen.
        LoginBean cached = MMKVUtils.getCachedLoginBean();
        assertNotNull(cached);
        assertEquals("42", cached.getUser_info().getId());
        assertEquals("42", app.getLoginBean().getUser_info().getId());
    }

    @Test
    public void rejectedTokenIsDropped() {
        EarthApplication app = (EarthApplication) RuntimeEnvironment.getApplication();
        app.setLoginBean(login("tok-2"));

        // Because a login happens first, the null check proves the token was cleared rather than
        // never set.
        app.setAccessTokenNull();

        assertNull(app.getAccessToken());
    }

    @Test
    public void logoutClearsTokenAndCachedLogin() {
        EarthApplication app = (EarthApplication) RuntimeEnvironment.getApplication();
        app.setLoginBean(login("tok-3"));

        // The checks follow the post with no idling, so they pass only if the application's
        // subscriber handles the event while post runs.
        EventBus.getDefault().post(new LogoutSuccess());

        assertTrue(TextUtils.isEmpty(app.getAccessToken()));
        assertNull(MMKVUtils.getCachedLoginBean());
        assertNull(app.getLoginBean());
    }
}
