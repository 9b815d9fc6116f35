package com.belvivia.earth.android.me.personalhomepage.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.belvivia.earth.android.widget.emoji.view.EmotionEditText;

/**
 * The comment input of the keyboard panel: the same emoji-aware EditText as EmotionEditText.
 */
public class MyEditText extends EmotionEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
