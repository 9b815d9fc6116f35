/*
 * A LinearLayout whose background is set to a fixed colour at construction, and every constructor
 * chains to the three-argument one so the colour is always applied.
 */
package com.belvivia.earth.android.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DasDividerView extends LinearLayout {
    public DasDividerView(Context context) {
        this(context, null);
    }

    public DasDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DasDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so it replaces any background given through XML attributes.
        setBackgroundColor(Color.parseColor("#fff4f4f4"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
