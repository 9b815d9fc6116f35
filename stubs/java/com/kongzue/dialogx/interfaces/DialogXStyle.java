// Stand-in for DialogX (com.kongzue.dialogx.interfaces.DialogXStyle): a look for the dialogs.
package com.kongzue.dialogx.interfaces;

public interface DialogXStyle {

    /** Corner radius of the dialog boxes, in dp. */
    float cornerRadiusDp();
}
