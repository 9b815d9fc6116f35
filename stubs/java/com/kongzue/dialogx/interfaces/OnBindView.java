// Stand-in for DialogX (com.kongzue.dialogx.interfaces.OnBindView): a layout for a dialog and the
// code that fills it once it is inflated.
package com.kongzue.dialogx.interfaces;

import android.view.View;

public abstract class OnBindView<D> {

    private final int layoutResId;

    public OnBindView(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public abstract void onBind(D dialog, View v);
}
