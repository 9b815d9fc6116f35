/*
 * Shows the workspace filter popup below an anchor view and closes it later. The static field
 * links the two calls, so dimiss acts on what the last show created.
 */
package com.belvivia.earth.android.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.moudle.WorkSpaceFilter;
import com.belvivia.earth.android.work.widget.WorkSpaceMenuPopupWindow;

/**
 * 工作台-筛选条件popup帮助类
 */
public class PopupWindowHelper {

    /**
     * Holds only the most recently shown popup, so dimiss() closes the latest one.
     */
    private static PopupWindow popupWindow;

    public static void showWorkSpacePopupWindow(Context context, WorkSpaceFilter workSpaceFilter, View anchor) {
        popupWindow = new WorkSpaceMenuPopupWindow(context, workSpaceFilter);
        // The animation style must be set before showAsDropDown to apply to this showing.
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAsDropDown(anchor);
    }

    public static void dimiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the reference makes a second dimiss call do nothing.
            popupWindow = null;
        }
    }
}
