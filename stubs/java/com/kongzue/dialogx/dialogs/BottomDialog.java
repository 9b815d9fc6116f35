// Stand-in for DialogX (com.kongzue.dialogx.dialogs.BottomDialog): a dialog at the bottom of the
// screen holding the caller's layout, filled by its OnBindView.
package com.kongzue.dialogx.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

public class BottomDialog extends BaseDialog {

    private final OnBindView<BottomDialog> onBindView;
    private Integer backgroundColor;
    private Dialog dialog;

    public BottomDialog(OnBindView<BottomDialog> onBindView) {
        this.onBindView = onBindView;
    }

    public BottomDialog setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        setTopActivity(activity);
        // This stub puts the bound layout in a separate Android Dialog window. DialogX adds its
        // dialogs as views inside the activity's own decor view rather than as windows.
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        FrameLayout box = new FrameLayout(activity);
        int color = backgroundColor != null ? backgroundColor : boxColor(activity);
        box.setBackground(roundBox(activity, color, true));
        int pad = dp(activity, 12);
        box.setPadding(0, pad, 0, pad);
        if (onBindView != null && onBindView.getLayoutResId() != 0) {
            View content = LayoutInflater.from(activity).inflate(onBindView.getLayoutResId(), box, false);
            box.addView(content);
            onBindView.onBind(this, content);
        }
        dialog.setContentView(box);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
