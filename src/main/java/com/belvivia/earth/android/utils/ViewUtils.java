/*
 * Draws a view onto a new ARGB_8888 bitmap of the view's size. A view with no size yet, such as
 * one inflated but never attached, is measured and laid out first.
 */
package com.belvivia.earth.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Renders a laid-out view into a bitmap of its size (for posters to save or share).
 */
public class ViewUtils {

    public static Bitmap loadBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // UNSPECIFIED in both directions lets the view take the size it asks for, and layout
            // at 0,0 then gives it those bounds so that draw has an area to paint.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // At four bytes per pixel a 1080 by 1920 view takes 8294400 bytes; a view that still
        // measures 0 in width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
