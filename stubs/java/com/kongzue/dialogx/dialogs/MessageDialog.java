// Stand-in for DialogX (com.kongzue.dialogx.dialogs.MessageDialog): a dialog with a title, a message
// and OK / cancel buttons, shown on the resumed activity. The OK listener may be set after show().
package com.kongzue.dialogx.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

public class MessageDialog extends BaseDialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence okText;
    private CharSequence cancelText;
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;
    private AlertDialog dialog;

    protected MessageDialog() {
    }

    public static MessageDialog show(CharSequence title, CharSequence message, CharSequence okText,
                                     CharSequence cancelText) {
        final MessageDialog d = new MessageDialog();
        d.title = title;
        d.message = message;
        d.okText = okText;
        d.cancelText = cancelText;
        WaitDialog.runOnMain(new Runnable() {
            @Override
            public void run() {
                d.showNow();
            }
        });
        return d;
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        this.okListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(OnDialogButtonClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public void dismiss() {
        WaitDialog.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void showNow() {
        Activity activity = getTopActivity();
        if (activity == null) {
            return;
        }
        int theme = isDark(activity) ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, theme);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // The buttons get their own click handling below, so that a listener returning true keeps
        // the dialog open.
        if (okText != null) {
            builder.setPositiveButton(okText, (DialogInterface.OnClickListener) null);
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (DialogInterface.OnClickListener) null);
        }
        // This stub shows a platform AlertDialog in the device default theme, whereas DialogX
        // draws the message dialog itself as views in the activity's decor view with its own
        // style.
        dialog = builder.create();
        dialog.show();
        hook(dialog.getButton(AlertDialog.BUTTON_POSITIVE), true);
        hook(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), false);
    }

    private void hook(Button button, final boolean ok) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDialogButtonClickListener listener = ok ? okListener : cancelListener;
                boolean keepOpen = listener != null && listener.onClick(MessageDialog.this, v);
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });
    }
}
