// Stand-in for SystemUiControll of the com.rock.uicontroll library, which no registry here serves.
// Written from its one caller: it watches the soft keyboard of the window that holds the view given
// to setAutoMoveView, reports each change of its height to the listener, and slides that view up
// (animated) just enough to keep the edit field above the keyboard. showOrHideKeyBoard opens the
// keyboard on the field, or closes it when it is open.
package com.rock.uicontroll;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

import com.rock.uicontroll.listener.KeyboardListener;

public class SystemUiControll {

    private static SystemUiControll instance;

    private KeyboardListener listener;
    private View moveView;
    private View editView;
    private int keyboardHeight;
    private final Rect frame = new Rect();
    private final int[] location = new int[2];

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayout;

    private SystemUiControll() {
    }

    public static synchronized SystemUiControll getInstence() {
        if (instance == null) {
            instance = new SystemUiControll();
        }
        return instance;
    }

    public void setKeyBoardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /** Watches the keyboard for root's window and moves root to keep edit visible. */
    public void setAutoMoveView(View root, View edit) {
        if (moveView != null) {
            moveView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            moveView.setTranslationY(0);
        }
        moveView = root;
        editView = edit;
        keyboardHeight = 0;
        if (root != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /** Opens the keyboard on the view, or closes it if it is open. */
    public void showOrHideKeyBoard(View edit) {
        if (edit == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) edit.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (keyboardHeight > 0) {
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        } else {
            edit.requestFocus();
            imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private int measureKeyboard(View root) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsets insets = root.getRootWindowInsets();
            if (insets == null || !insets.isVisible(WindowInsets.Type.ime())) {
                return 0;
            }
            // How much of the bottom of the window the keyboard covers.
            return insets.getInsets(WindowInsets.Type.ime()).bottom;
        }
        // Before Android 11: what the visible frame leaves out at the bottom of the window,
        // counted as a keyboard when it is more than a fifth of the window.
        root.getWindowVisibleDisplayFrame(frame);
        int windowHeight = root.getRootView().getHeight();
        int hidden = windowHeight - frame.bottom;
        return hidden > windowHeight / 5 ? hidden : 0;
    }

    private void onLayout() {
        View root = moveView;
        if (root == null || !root.isAttachedToWindow()) {
            return;
        }
        int height = measureKeyboard(root);
        if (height == keyboardHeight) {
            return;
        }
        keyboardHeight = height;
        root.animate().cancel();
        if (listener != null) {
            listener.onKeyBoardAnimStart();
            listener.onKeyBoardHeightChange(height);
        }
        float target = 0;
        if (height > 0 && editView != null) {
            // How far the bottom of the field, as laid out, sits below the top of the keyboard.
            editView.getLocationInWindow(location);
            float editBottom = location[1] - root.getTranslationY() + editView.getHeight();
            float keyboardTop = root.getRootView().getHeight() - height;
            target = Math.min(0, keyboardTop - editBottom);
        }
        root.animate().translationY(target).setDuration(200).withEndAction(() -> {
            if (listener != null) {
                listener.onKeyBoardAnimEnd();
            }
        }).start();
    }
}
