package com.belvivia.earth.android.utils;

import android.app.Activity;

import com.belvivia.earth.android.base.activity.BaseFullScreenActivity;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities, filled by EarthApplication's lifecycle callbacks.
 */
public class AppManager {
    private static volatile AppManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every screen that needs a login, e.g. after logout; the full-screen login and
     * start-up screens stay.
     */
    public synchronized void finishAllLoginCheckActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity instanceof LoginCheckActivity && !(activity instanceof BaseFullScreenActivity)
                    && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
