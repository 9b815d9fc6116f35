/*
 * Resizes itself through nested scrolling: when the MyNestedScrollView that is its first child
 * scrolls vertically, onNestedPreScroll changes this layout's height by the scroll distance and
 * consumes it until the height hits 30% or 80% of the screen height. At either bound nothing is
 * consumed, so the child scrolls its own content instead. Nested scroll bookkeeping goes through
 * NestedScrollingParentHelper, and flings are left to the child.
 */
package com.belvivia.earth.android.main.model;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.ScreenUtil;

public class MyNestedScrollParent extends LinearLayout implements NestedScrollingParent {
    private NestedScrollingParentHelper mNestedScrollingParentHelper;
    private MyNestedScrollView myNestedScrollChild;
    private int minHeight = 0;
    private int maxHeight = 0;
    private static final int SCROLL_POSITION_BOTTOM = 0;
    private static final int SCROLL_POSITION_CENTER = 1;
    private static final int SCROLL_POSITION_TOP = 2;
    private static final int SCROLL_POSITION_EXTENT_BOTTOM = 3;
    private static final int SCROLL_POSITION_EXTENT_TOP = 4;
    /**
     * Records which bound or range the last pre-scroll ended in, including whether the comment
     * list could still scroll past it.
     */
    private int mScrollPosition = SCROLL_POSITION_BOTTOM;
    private int viewHeightOld = 0;


    public MyNestedScrollParent(Context context) {
        super(context);
        init();
    }

    public MyNestedScrollParent(Context context, AttributeSet attr) {
        super(context, attr);
        init();
        setNestedScrollingEnabled(true);
    }

    private void init() {
        minHeight = 300;
        minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeight, getResources().getDisplayMetrics());
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a MyNestedScrollView, as the cast requires.
        myNestedScrollChild = (MyNestedScrollView) getChildAt(0);

        minHeight = 300;
        minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeight, getResources().getDisplayMetrics());
        // This replaces the density-based minimum from init with 30% of screen height; the maximum
        // is 80%.
        minHeight = (int) (ScreenUtil.getScreenHeight(getContext()) * 3.0 / 10);
        maxHeight = (int) (ScreenUtil.getScreenHeight(getContext()) * 8.0 / 10);

    }


    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Every nested scroll is accepted; for a MyNestedScrollView, a height strictly between the
        // bounds also turns off this view's own nested scrolling.
        if (target instanceof MyNestedScrollView) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams.height < maxHeight && layoutParams.height > minHeight) {
                setNestedScrollingEnabled(false);
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        return super.onFilterTouchEventForSecurity(event);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        mNestedScrollingParentHelper.onStopNestedScroll(target);
    }

    /**
     * Scroll distance the child left unconsumed is ignored, so it never changes the height.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        System.out.println("");

        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        int height = layoutParams.height;

        // Both branches subtract dy: a negative dy grows the height and a positive dy shrinks it;
        // height 1000 with dy 40 gives 960.
        int currentNestedScrollViewHeight = layoutParams.height;
        if (dy < 0) {
            currentNestedScrollViewHeight += -dy;
        } else {
            currentNestedScrollViewHeight -= dy;
        }


        // The layout must contain a RecyclerView with this id, since the bound branches call it
        // directly.
        RecyclerView commentRecyclerView = (RecyclerView) findViewById(R.id.comment_recyclerView);
        // At the lower bound the height is held at minHeight and consumed[1] stays 0 so the child
        // scrolls; a positive dy re-enables nested scrolling and records whether the comment list
        // can still scroll down, otherwise nested scrolling is turned off.
        if (currentNestedScrollViewHeight <= minHeight) {
            mScrollPosition = SCROLL_POSITION_BOTTOM;
            layoutParams.height = minHeight;
            currentNestedScrollViewHeight = minHeight;
            consumed[1] = 0;


            if (dy > 0) {
                setNestedScrollingEnabled(true);
                //- dy > 0  Ahşağı Kaydırma
                boolean canScroll = commentRecyclerView.canScrollVertically(1);
                if (canScroll) {
                    mScrollPosition = SCROLL_POSITION_EXTENT_BOTTOM;
                }
            } else {
                setNestedScrollingEnabled(false);
            }

        } else if (currentNestedScrollViewHeight >= maxHeight) {
            // At the upper bound the height is held at maxHeight and nothing is consumed; either
            // direction re-enables nested scrolling, and an upward scroll records whether the
            // comment list can still scroll up.
            layoutParams.height = maxHeight;
            currentNestedScrollViewHeight = maxHeight;
            mScrollPosition = SCROLL_POSITION_TOP;
            consumed[1] = 0;

            if (dy < 0) {
                //- dy < 0 Yukarı Kaydırma
                setNestedScrollingEnabled(true);
                if (commentRecyclerView.canScrollVertically(-1)) {
                    mScrollPosition = SCROLL_POSITION_EXTENT_TOP;
                }
            } else {
                setNestedScrollingEnabled(true);
            }


        } else {
            // Inside the range the whole dy is consumed, so the child does not scroll while this
            // view resizes.
            consumed[1] = dy;
            mScrollPosition = SCROLL_POSITION_CENTER;
        }

        // The clamped or adjusted height is applied on every call, even when it did not change.
        layoutParams.height = currentNestedScrollViewHeight;
        setLayoutParams(layoutParams);
    }


    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }


    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

}
