/*
 * Keeps the last WorkSpaceChangJingPopupWindow in a static field so dimiss can close it from
 * elsewhere. Each showPopupWindow call creates a new popup with the slide animation, drops it
 * below the anchor and overwrites the field.
 */
package com.belvivia.earth.android.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.work.moudle.WorkSpaceChangJingMenu;
import com.belvivia.earth.android.work.widget.WorkSpaceChangJingPopupWindow;

/**
 * 工作台-添加场景popup帮助类
 *
 */
public class WorkSpaceChangjingPopupWindowHelper {

    private static PopupWindow popupWindow;

    public static void showPopupWindow(Context context, WorkSpaceChangJingMenu data, View anchor,int selected) {
        popupWindow = new WorkSpaceChangJingPopupWindow(context, data,selected);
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
