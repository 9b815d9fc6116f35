package com.belvivia.earth.android;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.me.login.modle.RealNameResult;
import com.belvivia.earth.android.utils.AppManager;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.kongzue.dialogx.DialogX;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Process-wide session. The token lives in SharePreferenceManager and the login result in
 * MMKVUtils, so a restart with a cached login goes straight to the main screen; a LogoutSuccess
 * event clears both. Location, the has-activity flag and the current GP live only in memory.
 */
public class EarthApplication extends Application {
    private static EarthApplication instance;

    private LoginBean loginBean;
    private String bindPhone;
    private RealNameResult realNameResult;
    private Location location;
    private boolean hasActivity;
    private float currentGp;

    public static EarthApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        DialogX.init(this);
        realNameResult = MMKVUtils.getCacheRealName();
        // Every activity is kept on AppManager's stack from creation to destruction, so
        // finishAllLoginCheckActivity can close the screens that need a login.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * The raw token, without "Bearer "; null when none was stored or it was cleared, "" after a
     * logout.
     */
    public String getAccessToken() {
        return SharePreferenceManager.getInstance(this).getAccessToken();
    }

    /**
     * The server said the token is invalid: it is dropped, the cached login stays until logout.
     */
    public void setAccessTokenNull() {
        SharePreferenceManager.getInstance(this).setAccessToken(null);
    }

    /**
     * After a restart the login comes back from the MMKV cache; null when nobody is logged in.
     */
    public LoginBean getLoginBean() {
        if (loginBean == null) {
            loginBean = MMKVUtils.getCachedLoginBean();
        }
        return loginBean;
    }

    /**
     * Keeps the login, caches it for the next start and stores its tokens.
     */
    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
        MMKVUtils.cacheLoginBean(loginBean);
        SharePreferenceManager preferences = SharePreferenceManager.getInstance(this);
        preferences.setAccessToken(loginBean == null ? null : loginBean.getAccess_token());
        preferences.setRefreshToken(loginBean == null ? null : loginBean.getRefresh_token());
    }

    /**
     * Logout (or a token taken over elsewhere) forgets the login, its cache, its tokens and the
     * user's bound phone and real-name result.
     */
    @Subscribe
    public void onLogout(LogoutSuccess logoutSuccess) {
        setLoginBean(null);
        bindPhone = null;
        setRealNameResult(null);
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public RealNameResult getRealNameResult() {
        return realNameResult;
    }

    public void setRealNameResult(RealNameResult realNameResult) {
        this.realNameResult = realNameResult;
        MMKVUtils.cacheRealName(realNameResult);
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public boolean getHasActivity() {
        return hasActivity;
    }

    public void setHasActivity(boolean hasActivity) {
        this.hasActivity = hasActivity;
    }

    public int getTakePictureGuideStep() {
        return SharePreferenceManager.getInstance(this).getTakePictureGuide();
    }

    public void setTakePictureGuideStep(int step) {
        SharePreferenceManager.getInstance(this).setTakePictureGuide(step);
    }

    public void setCurrentGp(float currentGp) {
        this.currentGp = currentGp;
    }
}
