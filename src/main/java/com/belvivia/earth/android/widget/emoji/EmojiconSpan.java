/*
 * Draws an emoji drawable, loaded lazily from a resource, as a size-by-size square in place of a
 * run of text. getDrawable loads and sizes the image once and caches it. draw places the image by
 * translating the canvas: in baseline mode it centres the image on the text, and otherwise it sits
 * the image on the line's bottom.
 */
package com.belvivia.earth.android.widget.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.core.content.ContextCompat;

/**
 * Draws an emoji image of size x size pixels in place of its text tag. With ALIGN_BASELINE the
 * image is centred on the line's text, whose size is textSize.
 */
public class EmojiconSpan extends DynamicDrawableSpan {

    private final Context context;
    private final int resourceId;
    private final int size;
    private final int textSize;
    /**
     * Cached after the first successful load. It stays null when the resource yields nothing, so
     * each later call tries the load again.
     */
    private Drawable drawable;

    public EmojiconSpan(Context context, int resourceId, int size, int alignment, int textSize) {
        super(alignment);
        this.context = context;
        this.resourceId = resourceId;
        this.size = size;
        this.textSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resourceId);
            if (drawable != null) {
                // Fixes the bounds at size x size; DynamicDrawableSpan takes the span's width from
                // these bounds.
                drawable.setBounds(0, 0, size, size);
            }
        }
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        if (d == null) {
            // Nothing is drawn when the resource could not be loaded.
            return;
        }
        // Saving here and restoring below keeps the translation from shifting whatever is drawn
        // after this span.
        canvas.save();
        int transY;
        if (getVerticalAlignment() == ALIGN_BASELINE) {
            // Text fills roughly y - textSize to y, so its centre is y - textSize/2, and this top
            // puts the image's centre at the same height. For example, y=100, textSize=40 and
            // size=60 give a top of 50, so the image spans 50..110 with its centre at 80, matching
            // the text's centre.
            transY = y - (textSize + size) / 2;
        } else {
            // The image's bottom lines up with the line's bottom.
            transY = bottom - d.getBounds().bottom;
        }
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
