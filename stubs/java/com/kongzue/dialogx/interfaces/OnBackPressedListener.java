// Stand-in for DialogX (com.kongzue.dialogx.interfaces.OnBackPressedListener): asked when the back
// key is pressed on a dialog; true lets the dialog close.
package com.kongzue.dialogx.interfaces;

public interface OnBackPressedListener {

    boolean onBackPressed();
}
