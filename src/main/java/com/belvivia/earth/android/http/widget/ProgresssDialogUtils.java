/*
 * Keeps at most one loading dialog app-wide in a static field. Each show dismisses and drops the
 * previous dialog before building and showing a new one, and dismiss clears it. Exceptions from
 * creating, showing or dismissing are caught and printed or ignored, not thrown to the caller.
 */
package com.belvivia.earth.android.http.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ProgresssDialogUtils {
    /**
     * The single shared dialog, reset to null after each dismiss so a later call starts fresh.
     */
    private static ProgressDialog mProgressDialog;


    public static void show(Context context) {
        show(context, null);
    }


    public static void show(Context context, String msg) {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            mProgressDialog = ProgressDialog.newInstance(context)
                    .msg(msg);
            // Back presses cannot close it, so dismiss or dismissDelay must be called.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void showMsg(Context context, String msg) {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            mProgressDialog = ProgressDialog.newInstance(context)
                    .msg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void dismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    public static void dismissDelay(long ms) {
        try {
            // Posts to the main looper, so it may be called from any thread; after ms milliseconds
            // it closes whichever dialog is held then, which may be one shown after this call.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, ms);
        } catch (Exception e) {
        }
    }
}
