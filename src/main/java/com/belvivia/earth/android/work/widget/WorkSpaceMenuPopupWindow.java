/*
 * A workspace filter menu popup that adds nothing to MenuPopupWindow. It always uses the
 * constructor that attaches the filter adapter.
 */
package com.belvivia.earth.android.work.widget;

import android.content.Context;

import com.belvivia.earth.android.work.moudle.WorkSpaceFilter;

public class WorkSpaceMenuPopupWindow extends MenuPopupWindow {

    public WorkSpaceMenuPopupWindow(Context context, WorkSpaceFilter workSpaceFilter) {
        super(context,workSpaceFilter);
    }
}
