// Stand-in for BounceScrollView of the com.xw.repo.widget library, which no registry here serves.
// A NestedScrollView whose content follows the finger, damped, when pulled past the top or the
// bottom, and springs back on release. It reads the bounceDelay, damping, disableBounce and
// nestedScrollingEnabled attributes through the in-tree com.xw.repo.widget.R, but only when those
// ids name those attributes in the app's resources; otherwise it keeps its defaults.
package com.xw.repo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class BounceScrollView extends NestedScrollView {

    private float damping = 0.4f;
    private int bounceDelay = 300;
    private boolean disableBounce;
    private float lastY;

    public BounceScrollView(Context context) {
        this(context, null);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (attrs != null && attrIdsMatch(context.getResources())) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BounceScrollView, defStyleAttr, 0);
            damping = a.getFloat(R.styleable.BounceScrollView_damping, damping);
            bounceDelay = a.getInt(R.styleable.BounceScrollView_bounceDelay, bounceDelay);
            disableBounce = a.getBoolean(R.styleable.BounceScrollView_disableBounce, false);
            setNestedScrollingEnabled(a.getBoolean(R.styleable.BounceScrollView_nestedScrollingEnabled, true));
            a.recycle();
        }
    }

    private static boolean attrIdsMatch(Resources res) {
        try {
            return "damping".equals(res.getResourceEntryName(R.attr.damping))
                    && "bounceDelay".equals(res.getResourceEntryName(R.attr.bounceDelay))
                    && "disableBounce".equals(res.getResourceEntryName(R.attr.disableBounce))
                    && "nestedScrollingEnabled".equals(res.getResourceEntryName(R.attr.nestedScrollingEnabled));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (disableBounce || child == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                child.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                float t = child.getTranslationY();
                boolean pulling = t != 0
                        || (dy > 0 && !canScrollVertically(-1))
                        || (dy < 0 && !canScrollVertically(1));
                if (pulling) {
                    float next = t + dy * damping;
                    if ((t > 0 && next < 0) || (t < 0 && next > 0)) {
                        next = 0;
                    }
                    child.setTranslationY(next);
                    if (next != 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child.getTranslationY() != 0) {
                    child.animate().translationY(0).setDuration(bounceDelay).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
