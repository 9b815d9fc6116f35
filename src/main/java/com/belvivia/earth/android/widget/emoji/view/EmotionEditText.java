package com.belvivia.earth.android.widget.emoji.view;

import android.content.Context;
import android.text.Editable;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvivia.earth.android.widget.emoji.EmojiIconHandler;

/**
 * An EditText that shows emoji tags such as "[微笑]" as their images while they are typed or
 * inserted. The text itself keeps the tags.
 */
public class EmotionEditText extends AppCompatEditText {

    public EmotionEditText(Context context) {
        super(context);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        Editable editable = getText();
        // Called from the super constructor too, before the text exists.
        if (editable == null || editable.length() == 0) {
            return;
        }
        int textSize = (int) getTextSize();
        EmojiIconHandler.addEmojis(getContext(), editable, textSize + textSize / 2,
                DynamicDrawableSpan.ALIGN_BASELINE, textSize);
    }
}
