/*
 * Shows, hides and detects the soft keyboard for an activity. Showing focuses the EditText before
 * asking the input method service. Hiding goes through the field's window token. Detection
 * compares the window's visible frame with the height of the root view.
 */
package com.belvivia.earth.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard.
 */
public class KeyBoardUtils {

    public static void showSoftInput(Activity activity, EditText editText) {
        // The input method serves the focused view, so focus must be taken before the show
        // request.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 puts no condition on the hide, so the keyboard closes however it was opened.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * True when the visible part of the window is shorter than the screen by more than a quarter,
     * which only the keyboard does.
     */
    public static boolean isKeyboardOpen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getRootView().getHeight();
        // For a 2000 px root view the gap below the visible frame must exceed 500 px, so
        // visible.bottom of 1400 counts as open and 1600 does not.
        return screenHeight - visible.bottom > screenHeight / 4;
    }
}
