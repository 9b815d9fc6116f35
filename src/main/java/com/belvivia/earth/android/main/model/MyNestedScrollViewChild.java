/*
 * A NestedScrollView that stays out of the gesture while its parent is shorter than 80% of the
 * screen height: dispatchTouchEvent then returns false, so the event is reported unhandled and
 * stays with the views above. Once the parent reaches that height, events take the normal
 * NestedScrollView path. Its own scroll listener keeps scrollbarPosition at the last offset, which
 * onTouchEvent reads to tell whether the content is at its top.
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

public class MyNestedScrollViewChild extends NestedScrollView {

    private int maxHeight;
    private int lastY;
    /**
     * Last scroll offset; it starts at 1, so the view counts as scrolled until a scroll event
     * reports 0.
     */
    int scrollbarPosition = 1;


    private int POSITION_TOP = 0;
    private int POSITION_BOTTOM = 1;
    private int POSITION_OTHER = 2;

    private int ORIENTATION_UP = 0;
    private int ORIENTATION_DOWN = 1;

    private int mPosition = POSITION_TOP;
    private int mOrientation = -1;

    private OnScrollChangeListener onScrollChangeListener = new OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            Log.e("AAAA", "AAAA: " + scrollY + "----" + oldScrollY);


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

    private final int[] offset = new int[2];
    private final int[] consumed = new int[2];


    public MyNestedScrollViewChild(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        setNestedScrollingEnabled(true);
        setOnScrollChangeListener(onScrollChangeListener);
        // The parent's height is compared with 80% of screen height, the same ratio the resizing
        // views use as their upper bound.
        maxHeight = (int) (ScreenUtil.getScreenHeight(context) * 8.0 / 10);

    }

    public MyNestedScrollViewChild(Context context) {
        this(context, null);
    }


    public MyNestedScrollViewChild(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // When the parent is at exactly maxHeight, the event goes to the normal scrolling handling
        // so the content can scroll.
        View vp = (View) getParent();
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();

        //- MyNestedScrollParent eğer yükseliğinden düşük ise
        if (layoutParams.height < maxHeight) {
            //- Scroll en tepedeyse olayı engelliyoruz
            if (scrollbarPosition == 0) {
                // Below maxHeight with the content at its top, the event is refused so it is not
                // used for scrolling.
                return false;
            }
        }

        //- MyNestedScrollParent eğer yükseliğinden eşit ise
        else if (layoutParams.height == maxHeight) {
            //- Scroll olmuş olabilir veya olmamış olabilir
            if (scrollbarPosition != 0) {
                //- Scroll olmuşsa olayı tüketiyoruz
                return super.onTouchEvent(ev);
            } else {
                //- Scroll olmamış eğer böyle ise
                return super.onTouchEvent(ev);
            }
        }

        //- MyNestedScrollParent eğer yükseliğinden büyük ise
        else {
            return super.onTouchEvent(ev);
        }
        // Reached only below maxHeight when the content is already scrolled away from the top.
        return super.onTouchEvent(ev);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        View vp = (View) getParent();
        ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();

        //- MyNestedScrollParent eğer yükseliğinden düşük ise
        if (layoutParams.height < maxHeight) {
            // Returning false here skips normal dispatch, so onTouchEvent is not called for this
            // event.
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


}
