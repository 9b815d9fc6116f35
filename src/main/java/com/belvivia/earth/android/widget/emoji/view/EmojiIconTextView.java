/*
 * Puts emoji images into any non-empty text set on the view before it is displayed. The text is
 * copied into a SpannableStringBuilder and handed to EmojiIconHandler.addEmojis, with an image
 * size 1.5 times the text size.
 */
package com.belvivia.earth.android.widget.emoji.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belvivia.earth.android.widget.emoji.EmojiIconHandler;

/**
 * A TextView that shows emoji tags such as "[微笑]" as their images, sized to the text.
 */
public class EmojiIconTextView extends AppCompatTextView {

    public EmojiIconTextView(Context context) {
        super(context);
    }

    public EmojiIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null or empty text skips the copy and goes straight to the superclass.
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Pixel text size. For example, 40px gives images of 40 + 20 = 60px, and 40 is also passed
        // on as the text size used to centre them.
        int textSize = (int) getTextSize();
        EmojiIconHandler.addEmojis(getContext(), builder, textSize + textSize / 2,
                DynamicDrawableSpan.ALIGN_BASELINE, textSize);
        super.setText(builder, type);
    }
}
