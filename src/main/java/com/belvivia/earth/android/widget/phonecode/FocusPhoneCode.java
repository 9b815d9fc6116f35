/*
 * Lays out six single-digit EditTexts from a view binding. Each box gets a text watcher and a key
 * listener, and all of them share the codeViews array. The watcher keeps only the newest character
 * in a box and moves focus to the next box. The key listener handles backspace in an empty box by
 * clearing the previous box and focusing it.
 */
package com.belvivia.earth.android.widget.phonecode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belvivia.earth.android.databinding.FocusPhoneCodeBinding;

/**
 * Input of a 6-digit code with one EditText per digit. Typing a digit moves the focus to the next
 * box; deleting in an empty box moves it back.
 */
public class FocusPhoneCode extends RelativeLayout {

    /**
     * Boxes in entry order; the listeners index into this array, so its order is the focus order.
     */
    private final EditText[] codeViews;

    public FocusPhoneCode(Context context) {
        this(context, null);
    }

    public FocusPhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusPhoneCodeBinding binding = FocusPhoneCodeBinding.inflate(LayoutInflater.from(context), this, true);
        codeViews = new EditText[]{binding.etCode1, binding.etCode2, binding.etCode3,
                binding.etCode4, binding.etCode5, binding.etCode6};
        for (int i = 0; i < codeViews.length; i++) {
            // A final copy of the loop variable, so each anonymous listener keeps its own box
            // index.
            final int index = i;
            codeViews[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 1) {
                        // Keeps only the newest character: typing "7" into a box holding "3" gives
                        // "37", which is trimmed to "7". The delete runs this watcher again, which
                        // then sees a length of 1.
                        s.delete(0, s.length() - 1);
                    }
                    // The last box, index 5, keeps focus once it is filled.
                    if (s.length() == 1 && index < codeViews.length - 1) {
                        codeViews[index + 1].requestFocus();
                    }
                }
            });
            codeViews[i].setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of delete is handled, and only in an empty box that is not
                    // the first one; all other keys fall through to normal editing.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && codeViews[index].length() == 0 && index > 0) {
                        // Because the focused box is empty, the digit to remove is the one in the
                        // previous box. Clearing it runs that box's watcher with length 0, so
                        // focus does not move on.
                        codeViews[index - 1].setText("");
                        codeViews[index - 1].requestFocus();
                        // Consuming the event stops the EditText from handling the delete itself.
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
