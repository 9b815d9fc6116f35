// Stand-in for DialogX (com.kongzue.dialogx.interfaces.OnDialogButtonClickListener): called on a
// dialog button; true keeps the dialog open.
package com.kongzue.dialogx.interfaces;

import android.view.View;

public interface OnDialogButtonClickListener {

    boolean onClick(BaseDialog dialog, View v);
}
