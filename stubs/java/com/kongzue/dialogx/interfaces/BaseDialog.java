// Stand-in for DialogX (com.kongzue.dialogx.interfaces.BaseDialog): base of the dialogs. It keeps
// track of the resumed activity (after DialogX.init) and holds the shared look helpers.
package com.kongzue.dialogx.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;

import com.kongzue.dialogx.DialogX;

import java.lang.ref.WeakReference;

public abstract class BaseDialog {

    protected static final String TAG = "DialogX";

    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static boolean initialized;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        Context app = context.getApplicationContext();
        if (context instanceof Activity) {
            setTopActivity((Activity) context);
        }
        if (!(app instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTopActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setTopActivity(activity);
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
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    protected static void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    /** The activity dialogs show on, or null (then the dialog is not shown and this is logged). */
    protected static Activity getTopActivity() {
        Activity activity = topActivity.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.w(TAG, "no activity to show a dialog on; call DialogX.init(context) in Application.onCreate");
            return null;
        }
        return activity;
    }

    protected static boolean isDark(Context context) {
        if (DialogX.globalTheme == DialogX.THEME.DARK) {
            return true;
        }
        if (DialogX.globalTheme == DialogX.THEME.AUTO) {
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        }
        return false;
    }

    protected static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    protected static float cornerRadiusPx(Context context) {
        float radius = DialogX.globalStyle != null ? DialogX.globalStyle.cornerRadiusDp() : 8;
        return dp(context, radius);
    }

    /** A rounded box of the given colour; topOnly rounds only the upper corners. */
    protected static GradientDrawable roundBox(Context context, int color, boolean topOnly) {
        GradientDrawable box = new GradientDrawable();
        box.setColor(color);
        float r = cornerRadiusPx(context);
        if (topOnly) {
            box.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        } else {
            box.setCornerRadius(r);
        }
        return box;
    }

    protected static int textColor(Context context) {
        return isDark(context) ? Color.WHITE : Color.parseColor("#333333");
    }

    protected static int boxColor(Context context) {
        return isDark(context) ? Color.parseColor("#2C2C2E") : Color.WHITE;
    }
}
