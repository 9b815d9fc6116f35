package com.belvivia.earth.android.base.activity;

import android.view.WindowManager;

/**
 * A screen that needs a login. AppManager keeps it on its stack (see EarthApplication), so
 * finishAllLoginCheckActivity closes it on logout, and a rejected token opens showLogoutDialog.
 */
public class LoginCheckActivity extends BaseActivity {

    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
