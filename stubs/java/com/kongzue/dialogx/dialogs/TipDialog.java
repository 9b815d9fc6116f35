// Stand-in for DialogX (com.kongzue.dialogx.dialogs.TipDialog): shows a short tip with a mark for
// its type in the shared wait box, which then closes by itself.
package com.kongzue.dialogx.dialogs;

public class TipDialog extends WaitDialog {

    protected TipDialog() {
    }

    public static WaitDialog show(CharSequence message, WaitDialog.TYPE type) {
        return update(message, -1, type == null ? TYPE.NONE : type);
    }
}
