/*
 * Lets the single child of this ScrollView be dragged past the top or bottom edge at half the
 * finger's speed, and animates it back on release. onFinishInflate picks the child once.
 * onTouchEvent keeps the last y and a dragging flag across the events of one gesture, and moves
 * the child with translationY while the content sits at an edge. Every other event goes to
 * ScrollView.
 */
package com.belvivia.earth.android.me.login.wucwork.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows the finger past the top or bottom by half the distance, and
 * springs back when released.
 */
public class BounceScrollView extends ScrollView {

    /**
     * Share of finger movement applied to the child: a 40 px pull gives 20 px of offset.
     */
    private static final float DAMPING = 0.5f;
    /**
     * Length in ms of the spring-back animation.
     */
    private static final long BACK_DURATION = 300;

    private View content;
    /**
     * Y of the previous event, so dy is the step since the last move, not since the press.
     */
    private float lastY;
    private boolean dragging;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float translation = content.getTranslationY();
                // Bounces while at the top and pulling down or already shifted down, or while at
                // the bottom and pushing up or already shifted up; the already-shifted part lets
                // the finger push the child back toward rest.
                if ((atTop && (dy > 0 || translation > 0)) || (atBottom && (dy < 0 || translation < 0))) {
                    float next = translation + dy * DAMPING;
                    // Do not cross back over the rest position in one move.
                    if ((translation > 0 && next < 0) || (translation < 0 && next > 0)) {
                        // E.g. translation 10 and dy -40 give next -10; clamping to 0 stops the
                        // child at rest instead of jumping to the other side.
                        next = 0;
                    }
                    content.setTranslationY(next);
                    // At 0 the move falls through to super, so normal scrolling resumes within the
                    // same gesture.
                    dragging = next != 0;
                    if (dragging) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(BACK_DURATION)
                            .setInterpolator(new DecelerateInterpolator()).start();
                }
                if (dragging) {
                    dragging = false;
                    // Consuming the release keeps ScrollView from acting on the end of a bounce
                    // drag.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
