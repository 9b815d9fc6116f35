// Stand-in for DialogX's iOS style (com.kongzue.dialogx.style.IOSStyle): rounder dialog boxes.
package com.kongzue.dialogx.style;

import com.kongzue.dialogx.interfaces.DialogXStyle;

public class IOSStyle implements DialogXStyle {

    @Override
    public float cornerRadiusDp() {
        return 14;
    }
}
