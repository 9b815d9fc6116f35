// Stand-in for DialogX (com.kongzue.dialogx.dialogs.WaitDialog): one shared modal "please wait" box
// with a spinner or a progress bar and a message. The static calls may come from any thread; the
// views are changed on the main thread.
package com.kongzue.dialogx.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

public class WaitDialog extends BaseDialog {

    public enum TYPE {
        NONE, SUCCESS, WARNING, ERROR
    }

    /** How long a tip stays up before it closes itself. */
    protected static final long TIP_DURATION_MS = 1500;

    protected static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static WaitDialog current;

    private CharSequence message;
    /** Progress 0..1, or negative for a spinner. */
    private float progress = -1;
    private TYPE tipType = TYPE.NONE;
    private OnBackPressedListener onBackPressedListener;

    private Dialog dialog;
    private ProgressBar spinner;
    private ProgressBar bar;
    private TextView tipMark;
    private TextView messageView;
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            if (current == WaitDialog.this) {
                current = null;
            }
            close();
        }
    };

    protected WaitDialog() {
    }

    public static WaitDialog show(CharSequence message) {
        return update(message, -1, TYPE.NONE);
    }

    /** progress is a fraction 0..1; a value above 1 is read as a percentage. */
    public static WaitDialog show(CharSequence message, float progress) {
        float fraction = progress > 1 ? progress / 100f : progress;
        return update(message, Math.max(0f, Math.min(1f, fraction)), TYPE.NONE);
    }

    public static void dismiss() {
        final WaitDialog shown;
        synchronized (WaitDialog.class) {
            shown = current;
            current = null;
        }
        if (shown != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    shown.close();
                }
            });
        }
    }

    public WaitDialog setOnBackPressedListener(OnBackPressedListener listener) {
        this.onBackPressedListener = listener;
        return this;
    }

    /** Shows or updates the shared box; a tip type other than NONE closes it after a moment. */
    protected static WaitDialog update(CharSequence message, float progress, TYPE tipType) {
        final WaitDialog target;
        synchronized (WaitDialog.class) {
            if (current == null) {
                current = new WaitDialog();
            }
            target = current;
        }
        target.message = message;
        target.progress = progress;
        target.tipType = tipType;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                target.apply();
            }
        });
        return target;
    }

    protected static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private void apply() {
        MAIN.removeCallbacks(autoDismiss);
        if (dialog == null) {
            Activity activity = getTopActivity();
            if (activity == null) {
                return;
            }
            build(activity);
        }
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        if (tipType != TYPE.NONE) {
            spinner.setVisibility(View.GONE);
            bar.setVisibility(View.GONE);
            tipMark.setVisibility(View.VISIBLE);
            tipMark.setText(tipType == TYPE.SUCCESS ? "\u2713" : tipType == TYPE.ERROR ? "\u2715" : "!");
            MAIN.postDelayed(autoDismiss, TIP_DURATION_MS);
        } else if (progress >= 0) {
            spinner.setVisibility(View.GONE);
            tipMark.setVisibility(View.GONE);
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(Math.round(progress * 1000));
        } else {
            bar.setVisibility(View.GONE);
            tipMark.setVisibility(View.GONE);
            spinner.setVisibility(View.VISIBLE);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void build(Activity activity) {
        // The shared box here is a separate Android Dialog window that blocks cancel and outside
        // touches. DialogX draws its wait and tip boxes as views inside the activity's decor view
        // rather than as a Dialog.
        dialog = new Dialog(activity) {
            @Override
            public void onBackPressed() {
                OnBackPressedListener listener = onBackPressedListener;
                if (listener != null && listener.onBackPressed()) {
                    if (current == WaitDialog.this) {
                        current = null;
                    }
                    close();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(activity, 20);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(activity, 120));
        box.setMinimumHeight(dp(activity, 110));
        box.setBackground(roundBox(activity, Color.parseColor("#E6222222"), false));

        spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        box.addView(spinner, new LinearLayout.LayoutParams(dp(activity, 40), dp(activity, 40)));

        bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(1000);
        box.addView(bar, new LinearLayout.LayoutParams(dp(activity, 120), LinearLayout.LayoutParams.WRAP_CONTENT));

        tipMark = new TextView(activity);
        tipMark.setTextColor(Color.WHITE);
        tipMark.setTextSize(34);
        tipMark.setGravity(Gravity.CENTER);
        box.addView(tipMark);

        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(activity, 12);
        box.addView(messageView, lp);

        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    private void close() {
        MAIN.removeCallbacks(autoDismiss);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window went away with its activity.
            }
        }
    }
}
