// Stand-in for DialogX (com.kongzue.dialogx.DialogX): the global style and theme settings, and
// init(Context), which lets the static dialogs find the activity on top.
package com.kongzue.dialogx;

import android.content.Context;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogXStyle;

public class DialogX {

    public enum THEME {
        LIGHT, DARK, AUTO
    }

    public static DialogXStyle globalStyle;
    public static THEME globalTheme = THEME.LIGHT;

    /** Call once from Application.onCreate so that WaitDialog, TipDialog and MessageDialog can show. */
    public static void init(Context context) {
        BaseDialog.init(context);
    }
}
