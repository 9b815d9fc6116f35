/*
 * Lets a panel be resized by dragging: this RelativeLayout changes its own layout height between
 * 30% and 80% of the screen height as the finger moves, and hands the gesture to an inner
 * MyNestedScrollView when it is not resizing. dispatchTouchEvent runs onTouchEvent on every event
 * first, which updates the onInterceptTouchEvent flag and the height, and then either keeps the
 * event or forwards it to the normal child dispatch and to the scroll view. A scroll listener on
 * that scroll view feeds scrollbarPosition and mPosition, which the touch logic reads to tell
 * whether the content sits at its top. firstTopFlag and firstDownFlag carry state across gestures:
 * a value of 1 set during one gesture becomes 2 on the next ACTION_DOWN.
 */
package com.belvivia.earth.android.main.model;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.ScreenUtil;

public class MyLinearLayout extends RelativeLayout {
    /**
     * When true, move events resize this layout and dispatchTouchEvent keeps them instead of
     * passing them on.
     */
    boolean onInterceptTouchEvent = false;

    private int minHeight = 0;
    private int maxHeight = 0;
    /**
     * Last vertical scroll offset reported by the scroll view; 0 means its content is at the top.
     */
    int scrollbarPosition = 1;

    MyNestedScrollView nestedScrollView = null;
    LinearLayout linearLayout = null;

    View view = null;


    private int POSITION_TOP = 0;
    private int POSITION_BOTTOM = 1;
    private int POSITION_OTHER = 2;

    private int ORIENTATION_UP = 0;
    private int ORIENTATION_DOWN = 1;

    private int mPosition = POSITION_TOP;
    private int mOrientation = -1;

    /**
     * Marks that the first shrinking move of the current drag already ran, so the one-pixel start
     * step happens only once.
     */
    private boolean firstDown = false;
    /**
     * 0 while below maxHeight, 1 once a resize reached maxHeight, 2 after the next ACTION_DOWN,
     * when upward drags go to the content instead of growing the layout.
     */
    private int firstTopFlag = 0;
    /**
     * Same 0/1/2 scheme for shrinking: 1 once the layout is at maxHeight with the content at
     * offset 0, 2 after the next ACTION_DOWN, when a downward drag may shrink the layout.
     */
    private int firstDownFlag = 0;

    public MyLinearLayout(Context context) {
        this(context, null);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        minHeight = 300;
        minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minHeight, getResources().getDisplayMetrics());
        // The bounds end up as 30% and 80% of screen height; on a 2000-pixel screen that gives 600
        // and 1600.
        minHeight = (int) (ScreenUtil.getScreenHeight(getContext()) * 3.0 / 10);
        maxHeight = (int) (ScreenUtil.getScreenHeight(getContext()) * 8.0 / 10);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        view = findViewById(R.id.topLine);
        // The layout must contain a MyNestedScrollView, since the result is used directly below to
        // attach the scroll listener.
        nestedScrollView = findScrollView(this);

        nestedScrollView
                .setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                        Log.e("AAAA", "AAAA: "+scrollY+"----"+oldScrollY);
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
                            // Reaching offset 0 arms firstDownFlag, so after the next ACTION_DOWN
                            // a downward drag can shrink the layout.
                            if (scrollbarPosition == 0){
                                firstDownFlag = 1;
                            }

                        } else if (scrollY == (v.getChildAt(0).getMeasuredHeight()
                                - v.getMeasuredHeight())) {
                            // Reached when scrollY equals the child's height minus the viewport
                            // height, the largest possible offset.
                            Log.d("AAAA", "BOTTOM SCROLL");
                            mPosition = POSITION_BOTTOM;
                        }
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // layoutParams.height is read as the current pixel height and written back below after
        // each resize.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // lastY is set here and updated on every move, so dy in ACTION_MOVE is the
                // distance from the previous move, not from the gesture start.
                lastY = (int) event.getRawY();
                // A gesture starting after the layout reached maxHeight moves firstTopFlag from 1
                // to 2, which lets upward drags reach the content.
                if (firstTopFlag == 1) {
                    firstTopFlag = 2;
                }

                if (firstDownFlag == 1) {
                    firstDownFlag = 2;
                }

            }
            break;

            case MotionEvent.ACTION_MOVE: {
                int height;
                //获取每次移动后的Y值
                int rawY = (int) event.getRawY();
                //用原来的Y值减去当前的Y值，就是此次手指的偏移量
                int dy = lastY - rawY;
                lastY = rawY;

                // dy > 0 means the finger moved up, which grows the layout; for example lastY 900
                // and rawY 880 give dy 20.
                if (dy > 0) { // up
                    mOrientation = ORIENTATION_UP;

                    // Upward drags resize while firstTopFlag is 0 and go to the scroll view when
                    // it is 2; at 1 onInterceptTouchEvent keeps its previous value.
                    if (firstTopFlag == 0){
                        onInterceptTouchEvent = true;
                    }else if(firstTopFlag == 2){
                        onInterceptTouchEvent = false;
                    }

                    // Any upward move clears the shrink state, so shrinking has to be armed again
                    // at maxHeight.
                    firstDown = false;
                    firstDownFlag = 0;
                } else { // down
                    mOrientation = ORIENTATION_DOWN;
                    if (firstDownFlag == 0) {
                        if (layoutParams.height == maxHeight && mPosition == POSITION_TOP) {
                            // An offset up to 5 pixels counts as the top: it is snapped to 0 and
                            // firstDownFlag armed; either way this move is not used for resizing.
                            if (scrollbarPosition <= 5) {

                                firstDownFlag = 1;
                                scrollbarPosition = 0;

                                onInterceptTouchEvent = false;
                            } else {
                                onInterceptTouchEvent = false;
                            }
                        }
                    } else if (firstDownFlag == 2) {

                        // With the flag at 2 the layout shrinks only while the content is at
                        // offset 0; otherwise the move goes to the scroll view.
                        if (layoutParams.height <= maxHeight && mPosition == POSITION_TOP && scrollbarPosition == 0) {
                            onInterceptTouchEvent = true;

                            // The first shrinking move of a drag is replaced by a one-pixel step,
                            // whatever distance the finger covered.
                            if (!firstDown) {
                                dy = -1;
                                lastY = (int) event.getRawY();
                                firstDown = true;
                            }

                        } else {
                            onInterceptTouchEvent = false;
                            firstDown = false;
                        }

                    }
                }


                if (onInterceptTouchEvent){
                    // For example, height 1550 with dy 80 gives 1630, clamped to maxHeight 1600,
                    // which moves firstTopFlag from 0 to 1 for the next gesture.
                    height = layoutParams.height + dy;
                    if (height <= minHeight) {
                        height = minHeight;
                        firstTopFlag = 0;
                    } else if (height >= maxHeight) {
                        height = maxHeight;

                        if (firstTopFlag == 0) {
                            firstTopFlag = 1;
                        }

                        // This checks the height from before this move, so firstDownFlag is set
                        // only when the layout was already at maxHeight.
                        if (layoutParams.height == maxHeight && mPosition == POSITION_TOP) {
                            if (scrollbarPosition == 0) {
                                firstDownFlag = 1;
                            } else {
                                firstDownFlag = 0;
                            }
                        }

                    } else {
                        firstTopFlag = 0;
                    }


                    layoutParams.height = height;
                    setLayoutParams(layoutParams);
                }

            }
            break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }

        return true;
    }

    private int lastY;

    /**
     * Returns the first MyNestedScrollView found depth-first, checking v itself before its
     * children, or null when the tree has none.
     */
    private MyNestedScrollView findScrollView(View v) {
        if (v instanceof MyNestedScrollView) {
            return (MyNestedScrollView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                MyNestedScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // onTouchEvent runs first on every event so the flag and height are current before
        // routing; its return value is ignored.
        onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN always reaches the scroll view so it can start tracking, and it skips
            // the normal child dispatch.
            nestedScrollView.dispatchTouchEvent(ev);
        }

        if (ev.getAction() != MotionEvent.ACTION_DOWN) {

            if (mOrientation == ORIENTATION_UP) {
                // Both orientations route the same way: intercepted moves stop here, others go to
                // the normal child dispatch and also directly to the scroll view.
                if (onInterceptTouchEvent) {
                    //- Own TouchEvent
                    return true;
                } else {
                    //- Go to MyNestedScrollView
                    super.dispatchTouchEvent(ev);
                    nestedScrollView.dispatchTouchEvent(ev);
                }

            }else { // ORIENTATION_DOWN
                if (onInterceptTouchEvent) {
                    //- Own TouchEvent
                    return true;
                } else {
                    //- Go to MyNestedScrollView
                    super.dispatchTouchEvent(ev);
                    nestedScrollView.dispatchTouchEvent(ev);
                }
            }

        }


        // Every event is reported as handled, so the parent keeps sending this view the rest of
        // the gesture.
        return true;
    }

}
