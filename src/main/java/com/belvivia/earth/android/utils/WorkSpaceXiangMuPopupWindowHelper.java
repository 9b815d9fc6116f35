/*
 * Keeps the last WorkSpaceXiangMuPopupWindow in a static field so dimiss can close it later. Each
 * show call builds a new popup below the anchor, with no animation style set, and overwrites the
 * field.
 */
package com.belvivia.earth.android.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.belvivia.earth.android.work.moudle.WorkSpaceXiangMuMenu;
import com.belvivia.earth.android.work.widget.WorkSpaceXiangMuPopupWindow;

/**
 * 工作台-切换项目popup帮助类
 *
 */
public class WorkSpaceXiangMuPopupWindowHelper {

    private static PopupWindow popupWindow;

    public static void showPopupWindow(Context context, WorkSpaceXiangMuMenu data, View anchor) {
        popupWindow = new WorkSpaceXiangMuPopupWindow(context, data);
        popupWindow.showAsDropDown(anchor);
    }

    public static void dimiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the reference makes repeated dimiss calls do nothing.
            popupWindow = null;
        }
    }
}
