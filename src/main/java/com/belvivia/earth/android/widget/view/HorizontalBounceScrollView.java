/*
 * Lets the single child of a horizontal scroll view be dragged past the scroll edges with damping,
 * then animates it back when the finger lifts. After each layout the child's bounds are stored as
 * its rest position. On press, the view decides which directions may be pulled by comparing the
 * scroll offset with the child's width. On move, the child is re-laid out at that rest position
 * plus 0.3 of the finger travel. On up or cancel, or when the finger crosses the view's left or
 * right edge, boundBack resets the layout and plays a slide from the displaced spot back to zero.
 */
package com.belvivia.earth.android.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class HorizontalBounceScrollView extends HorizontalScrollView {

    private static final String TAG = HorizontalBounceScrollView.class.getName();

    // 手指移动回弹距离的因子
    private static final float MOVE_FACTOR = .3f; // 表示阻尼大小


    // 松手后回弹动画总用时
    private static final int ANIM_TIME = 300;

    // 子View
    private ViewGroup contentView;

    // 子View的原始位置
    private Rect originalRect = new Rect();

    // 是否可以拉动哦滚动
    private boolean canPullLeft = false;

    private boolean canPullRight = false;

    // 手指按下的x坐标
    private float startX;

    // 是否移动了布局
    private boolean isMoved = false;

    public HorizontalBounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBounceScrollView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is used; with no child, contentView stays null and touches get
        // default handling.
        if (getChildCount() > 0) {
            contentView = (ViewGroup) getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) return;
        // Saved after every layout pass as the rest bounds that drags offset from and that
        // boundBack restores.
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }


    /**
     * Assumes the content's children have equal width and that there is at least one, since the
     * child count is a divisor. Example: content 1000 px with 5 items gives itemWidth 200; with
     * view width 400 and scrollX 0, index 3 gives 600 - 200 + 100 = 500, which brings item 3's
     * centre to the view's centre.
     */
    public void smothScroll(int index) {
        int count = contentView.getChildCount();

        int itemWidth = contentView.getWidth()/count;

        int mHalfWidth = getWidth()/2;

        int offset =  index* itemWidth -(getScrollX() + mHalfWidth);

        offset += itemWidth /2;
        // Scrolls only when the content is wider than the viewport; otherwise there is nothing to
        // scroll.
        if(contentView.getWidth()>getWidth()) {
            smoothScrollBy(offset, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        //解决快速滑动时手指已经移动出屏幕，还在出发动作和冲突事件导致手指在移动到屏幕外的活动立即返回最后一个动作
        //不需要处理 出屏幕滑动的事件
        if (ev.getX() >= getWidth() || ev.getX() <= 0) {
            if (isMoved) {
                boundBack();
            }
            return true;
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                // Allowed pull directions are fixed at press time from the current scroll
                // position.
                canPullLeft = isCanPullLeft();
                canPullRight = isCanPullRight();
                startX = ev.getX();

                break;
            }
            case MotionEvent.ACTION_MOVE: {


                // While no pull is allowed, the baseline and the edge checks are refreshed on
                // every move, so a drag that scrolls into an edge measures its offset from that
                // point and the content does not jump.
                if (!canPullLeft && !canPullRight) {
                    startX = ev.getX();
                    canPullLeft = isCanPullLeft();
                    canPullRight = isCanPullRight();
                } else {
                    int mX = (int) (ev.getX() - startX);
                    boolean shouldMove = false;
                    // A positive mX means the finger moved right; this is allowed at the left
                    // edge, a negative mX at the right edge, and either sign when both hold
                    // (content no wider than the view).
                    if (canPullLeft && mX > 0) {
                        shouldMove = true;
                    } else if (canPullRight && mX < 0) {
                        shouldMove = true;
                    } else if (canPullRight && canPullLeft) {
                        shouldMove = true;
                    }
                    if (shouldMove) {
                        // The offset is taken from the rest bounds each time, not added up; e.g.
                        // mX = -50 gives deltaX = -15 after the int cast.
                        int deltaX = (int) (mX * MOVE_FACTOR);
                        Log.d(TAG, "contentView.layout: "+originalRect.left + deltaX);
                        contentView.layout(originalRect.left + deltaX, originalRect.top, originalRect.right + deltaX, originalRect.bottom);
                        isMoved = true;
                        Log.d(TAG, "contentView.layoutBack");
                    }
                    Log.d(TAG, "shouldMove:" + shouldMove);
                    Log.d(TAG, "isMoved:" + isMoved);
                }
                break;

            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                boundBack();
                break;
            }
        }
        // Events still go to super, so ordinary scrolling keeps working alongside the drag.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 完成移动操作的回弹
     */
    private void boundBack() {
        // Does nothing unless a drag actually displaced the content.
        if (!isMoved)
            return;
        Log.d(TAG, "boundBack");

        int boundBackX = contentView.getLeft();
        Log.d(TAG, "boundBackX: "+boundBackX);
        // The animation starts at the current displacement, e.g. left 30 against a rest left of 0
        // slides from 30 to 0; the layout is reset first so the slide ends exactly at the rest
        // bounds.
        TranslateAnimation an = new TranslateAnimation(boundBackX - originalRect.left, 0, 0, 0);
        an.setDuration(ANIM_TIME);
        an.setInterpolator(new AccelerateDecelerateInterpolator());
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        contentView.startAnimation(an);
        // Flags are cleared so the next gesture re-evaluates its directions on press.
        canPullLeft = false;
        canPullRight = false;
        isMoved = false;
    }

    /**
     * 判断是否可以向左拉动
     */
    private boolean isCanPullLeft() {

        // True at the left edge, or when the viewport's right side already extends past the
        // content's width.
        return getScrollX() == 0 || contentView.getWidth() < getWidth() + getScrollX();
    }

    /**
     * 判断是否滚动到最右边
     */
    private boolean isCanPullRight() {

        // True once the viewport's right side reaches or passes the content's right edge.
        return getWidth() + getScrollX() >= contentView.getWidth();
    }

}
