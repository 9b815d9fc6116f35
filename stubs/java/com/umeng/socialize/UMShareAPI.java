// Stand-in for UMShareAPI of the Umeng share SDK (com.umeng.socialize), a host that is not rebuilt
// here. The share SDK that would hand content to a social app is absent, so for this stand-in no
// social app is installed: isInstall answers false, and callers take their "not installed" path.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No platform can be reached through this stand-in, so none counts as installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void release() {
    }
}
