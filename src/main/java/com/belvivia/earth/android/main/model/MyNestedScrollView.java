/*
 * A NestedScrollView that resizes its parent while its content is at the top: a downward drag
 * shrinks the parent's height and an upward drag grows it, within 30% and 80% of the screen
 * height, after which normal scrolling applies. dispatchTouchEvent decides whether an event skips
 * normal dispatch and goes straight to onTouchEvent, using the field dy left by the previous move
 * and scrollbarPosition from its own scroll listener. Heights are read and written through the
 * parent's layout params.
 */
package com.belvivia.earth.android.main.model;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.belvivia.earth.android.utils.ScreenUtil;

public class MyNestedScrollView extends NestedScrollView {
    private int maxHeight;
    private int minHeight;
    /**
     * Offset from the last scroll event; 0 means the content is at its top.
     */
    int scrollbarPosition = 0;
    private int POSITION_TOP = 0;
    private int POSITION_BOTTOM = 1;
    private int POSITION_OTHER = 2;

    private int ORIENTATION_UP = 0;
    private int ORIENTATION_DOWN = 1;

    private int mPosition = POSITION_TOP;
    private int mOrientation = -1;

    private NestedScrollView.OnScrollChangeListener onScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            Log.d("AAAA", "AAAA: " + scrollY + "----" + oldScrollY);


            scrollbarPosition = scrollY;
            if (scrollY < oldScrollY) { // up
                Log.d("AAAA", "Scroll UP");
                mOrientation = -1;
            }

            if (scrollY > oldScrollY) { // down
                Log.d("AAAA", "Scroll DOWN");
                mOrientation = ORIENTATION_DOWN;
            }

            if (scrollY == 0) {
                Log.d("AAAA", "TOP SCROLL");
                mPosition = POSITION_TOP;
            }

            if (scrollY == (v.getChildAt(0).getMeasuredHeight()
                    - v.getMeasuredHeight())) {
                Log.d("AAAA", "BOTTOM SCROLL");
                mPosition = POSITION_BOTTOM;
            }
        }
    };

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        setNestedScrollingEnabled(true);


        setOnScrollChangeListener(onScrollChangeListener);

        // Same ratios as the parent's bounds, so comparisons with the parent's height line up.
        maxHeight = (int) (ScreenUtil.getScreenHeight(context) * 8.0 / 10);
        minHeight = (int) (ScreenUtil.getScreenHeight(context) * 3.0 / 10);

    }

    public MyNestedScrollView(Context context) {
        this(context, null);
    }


    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    /**
     * lastY and dy persist between events; dispatchTouchEvent reads dy to choose the path for the
     * next event.
     */
    int lastY = 0;
    int dy = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View viewParent = (View) getParent();

        ViewGroup.LayoutParams layoutParams = viewParent.getLayoutParams();

        int rawY;
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                lastY = (int) ev.getRawY();
                dy = 0;
                // Passing ACTION_DOWN to NestedScrollView lets it start tracking the gesture for
                // later normal scrolls.
                super.onTouchEvent(ev);
            }
            return true;

            case MotionEvent.ACTION_MOVE: {
                //获取每次移动后的Y值
                rawY = (int) ev.getRawY();
                // Here dy is positive when the finger moves down, the opposite sign from the dy in
                // MyLinearLayout.
                dy = rawY - lastY;
                lastY = rawY;

                // A finger moving up scrolls the content normally when it is away from its top or
                // the parent is already at maxHeight.
                if (dy < 0 && (scrollbarPosition != 0 || layoutParams.height >= maxHeight)) {
                    //- dy < 0 Yukarı scroll işlemi
                    return super.onTouchEvent(ev);
                } else { //- dy >= 0 Aşağı scroll işlemi


                    if (scrollbarPosition == 0) {


                        // At the top a finger move resizes the parent: down shrinks it and, below
                        // maxHeight, up grows it. For example, height 1200 and dy 50 give 1150,
                        // kept within [minHeight, maxHeight].
                        int cloneHeight = layoutParams.height;

                        int height = cloneHeight - dy;
                        if (height <= minHeight) {
                            height = minHeight;
                        } else if (height >= maxHeight) {
                            height = maxHeight;
                        }

                        layoutParams.height = height;
                        viewParent.setLayoutParams(layoutParams);


                    } else {
                        return super.onTouchEvent(ev);
                    }

                }

            }
            return true;
        }


        // Actions other than down and move, such as ACTION_UP, return false without reaching
        // NestedScrollView.
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View vp = (View) getParent();

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture starts with dy 0, so its first events take normal dispatch until a
            // move produces a nonzero dy.
            dy = 0;
        }

        // Below maxHeight at the top, a move skips normal dispatch and resizes the parent, then
        // returns false.
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();

        //- MyNestedScrollParent maxHeight'tan düşük ve scroll en tepedeyse
        if (layoutParams.height < maxHeight && scrollbarPosition == 0) {

            //- dy > 0  ise aşağı doğru scroll yapıyor demektir
            if (dy != 0) {
                //- MyNestedScrollParent yüksekliğini onTouchEvent ile değiştiriyoruz
                onTouchEvent(ev);
            } else if (dy == 0) { //- hiçbir kaydırma olmadıysa olayı normal şekilde dağıtıyoruz
                return super.dispatchTouchEvent(ev);
            }

            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
