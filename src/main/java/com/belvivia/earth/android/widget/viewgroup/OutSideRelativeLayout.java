/*
 * Watches every touch that reaches this layout and tells a listener when a press lands outside one
 * chosen view. On ACTION_DOWN, if both a listener and a target view are set and the target is
 * VISIBLE, the press's raw screen point is tested against the target's on-screen visible
 * rectangle. The event then continues through normal dispatch whether or not the listener was
 * called.
 */
package com.belvivia.earth.android.widget.viewgroup;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 功能描述：全局touch监听
 */

public class OutSideRelativeLayout extends RelativeLayout {

    private OnTouchOutsideViewListener outsideViewListener;
    private View mTouchOutsideView;


    public OutSideRelativeLayout(Context context) {
        super(context);
    }

    public OutSideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutSideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OutSideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only presses are checked, so each gesture is reported at most once.
        if (ev.getAction() == ev.ACTION_DOWN && outsideViewListener != null) {
            if (mTouchOutsideView != null && mTouchOutsideView.getVisibility() == View.VISIBLE) {
                Rect outRect = new Rect();
                // Global visible bounds are in screen coordinates, matching getRawX/getRawY rather
                // than coordinates relative to this layout.
                mTouchOutsideView.getGlobalVisibleRect(outRect);

                //按下点在控件区域外时通知监听，事件仍继续分发
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    outsideViewListener.onTouchOutside(mTouchOutsideView, ev);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关键方法
     * 参数一：点击区域处于该控件外部时执行参数2的方法
     * 参数二：实现参数1的方法
     * @param outsideView
     * @param outsideViewListener
     */
    public void setOutsideViewListener(View outsideView, OnTouchOutsideViewListener outsideViewListener) {
        // Target and listener are set together; passing a null listener turns reporting off.
        mTouchOutsideView = outsideView;
        this.outsideViewListener = outsideViewListener;
    }

    public interface OnTouchOutsideViewListener {
        void onTouchOutside(View view, MotionEvent event);
    }
}
