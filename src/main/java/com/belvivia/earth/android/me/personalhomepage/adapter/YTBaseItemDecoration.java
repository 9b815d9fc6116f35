/*
 * Paints separator bands for a RecyclerView in onDraw, beneath the item views, and picks a drawing
 * routine from the layout manager: grid, vertical list or horizontal list. Constructors and
 * chainable setters set the paint colour, the thickness of horizontal bands (mHeightHorizontal)
 * and vertical bands (mHeightVertical), the start index and the end margins. Every draw pass reads
 * these fields again. Each routine clips to the padding when clipToPadding is on, measures each
 * attached child with getDecoratedBoundsWithMargins, and fills rectangles inside those bounds. The
 * bands therefore show only where offsets or margins leave room beside the item.
 */
package com.belvivia.earth.android.me.personalhomepage.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class YTBaseItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Fill paint shared by every band; it stays transparent unless a colour is given, in which
     * case the bands take up space but are invisible.
     */
    private Paint mPaint;

    private int mHeightHorizontal;
    private int mHeightVertical;

    /**
     * Span group of the adapter's last item, recomputed on each grid draw; groups before it get a
     * trailing band and this last group does not.
     */
    private int mMaxSpanGroupIndex;
    /**
     * 从哪个位置开始绘制分隔带
     */
    private int mStartPosition = 0;

    /**
     * mMarginLeft and mMarginRight shorten a band at its start and end: left and right for bands
     * across a vertical list, top and bottom for bands in a horizontal list.
     */
    private int mMarginLeft;

    private int mMarginRight;

    /**
     * Reused for each child's bounds, so drawing allocates no new Rect.
     */
    private final Rect mBounds = new Rect();

    /**
     * 分隔带默认透明
     */
    public YTBaseItemDecoration(int height) {
        mHeightHorizontal = height;
        mHeightVertical = height;
        // Margins stay 0 with this constructor.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param color  分隔带颜色
     */
    public YTBaseItemDecoration(int height, int color) {
        mHeightHorizontal = height;
        mHeightVertical = height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param color  分隔带颜色
     * @param margin 水平分隔带两端margin相等
     */
    public YTBaseItemDecoration(int height, int color, int margin) {
        mHeightHorizontal = height;
        mHeightVertical = height;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);

        mMarginLeft = margin;
        mMarginRight = margin;
    }

    /**
     * 修改颜色
     */
    public YTBaseItemDecoration setColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    /**
     * 修改高度
     */
    public YTBaseItemDecoration setHeight(int height) {
        mHeightHorizontal = height;
        mHeightVertical = height;
        return this;
    }

    /**
     * @param position 从哪个位置开始绘制分隔带
     */
    public YTBaseItemDecoration setStartPosition(int position) {
        mStartPosition = position;
        return this;
    }

    /**
     * 设置分隔带margin
     */
    public YTBaseItemDecoration setMargin(int margin) {
        mMarginLeft = margin;
        mMarginRight = margin;
        return this;
    }

    /**
     * 设置分隔带marginLeft和marginRight
     */
    public YTBaseItemDecoration setMargin(int marginLeft, int marginRight) {
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
        return this;
    }

    /**
     * @param heightHorizontal 水平分隔带高度
     * @param heightVertical   垂直分隔带高度
     */
    public YTBaseItemDecoration setHeight(int heightHorizontal, int heightVertical) {
        mHeightHorizontal = heightHorizontal;
        mHeightVertical = heightVertical;
        return this;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested first because it extends LinearLayoutManager and would
        // otherwise take the list branch.
        if (layoutManager instanceof GridLayoutManager) {
            drawSpace(c,parent);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }

    /**
     * 绘制水平方向的分隔带
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // In a horizontal list, leftBound and rightBound hold the top and bottom clip limits
        // inside the padding.
        if (parent.getClipToPadding()) {
            final int leftBound = parent.getPaddingTop();
            final int rightBound = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), leftBound,
                    parent.getWidth() - parent.getPaddingRight(), rightBound);
        }

        final int childCount = parent.getChildCount();
        // Child 0 never gets a band, and with mStartPosition n the children 0 to n are skipped;
        // for example, n = 2 starts drawing at the fourth attached child.
        for (int i = 1; i < childCount; i++) {
            if (i <= mStartPosition) {
                continue;
            }
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);

            // The band is mHeightVertical wide on the child's left edge, inset by mMarginLeft from
            // the top and by mMarginRight from the bottom.
            final int left = mBounds.left;
            final int right = left + mHeightVertical;
            c.drawRect(left, mBounds.top + mMarginLeft, right, (mBounds.bottom - mMarginRight), mPaint);
        }
    }

    /**
     * 绘制垂直方向的分隔带
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        if (parent.getClipToPadding()) {
            final int leftBound = parent.getPaddingLeft();
            final int rightBound = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(leftBound, parent.getPaddingTop(),
                    rightBound, parent.getHeight() - parent.getPaddingBottom());
        }

        final int childCount = parent.getChildCount();
        for (int i = 1; i < childCount; i++) {
            if (i <= mStartPosition) {
                continue;
            }
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The band is mHeightHorizontal tall across the top of the child, so each one lies
            // between a child and the child above it.
            final int left = mBounds.left + mMarginLeft;
            final int right = mBounds.right - mMarginRight;
            final int top = mBounds.top;
            final int bottom = top + mHeightHorizontal;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * GridLayoutManager 绘制分隔带
     */
    private void drawSpace(Canvas c, RecyclerView parent) {
        if (parent.getClipToPadding()) {
            final int left = parent.getPaddingLeft();
            final int top = parent.getPaddingTop();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(left, top,
                    right, bottom);
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int orientation = layoutManager.getOrientation();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        // The adapter must be non-null; with zero items, mMaxSpanGroupIndex keeps the value from
        // the previous draw.
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount > 0) {
            mMaxSpanGroupIndex = lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        int childCount = parent.getChildCount();
        // Each child's tag must hold its adapter position as an Integer, because the cast below
        // unboxes it.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            //第几个item
            int position = (int) child.getTag();
            //获取包含分隔带的item边界
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            //第几组
            int groupIndex = lookup.getSpanGroupIndex(position, spanCount);
            //占有几份
            int spanSize = lookup.getSpanSize(position);
            //组中占据第几份
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            // In a vertical grid, spans are columns and groups are rows.
            if (orientation == RecyclerView.VERTICAL) {
                //绘制垂直分隔带
                if (spanIndex != 0 && spanSize < spanCount) {
                    // Every item that is not in the first column and not full width gets a band on
                    // its left edge; with 3 spans, items at span index 1 and 2 each get one.
                    final int left = mBounds.left;
                    final int right = left + mHeightVertical;
                    final int top = mBounds.top + mMarginLeft;
                    int bottom;
                    // The last row reaches down to the bottom margin; other rows stop
                    // mHeightHorizontal short when a margin is set, leaving the horizontal band
                    // below undrawn over.
                    if (groupIndex == mMaxSpanGroupIndex) {
                        bottom = mBounds.bottom - mMarginRight;
                    } else {
                        bottom = mMarginRight > 0 ? (mBounds.bottom - mMarginRight - mHeightHorizontal) : mBounds.bottom;
                    }
                    c.drawRect(left, top, right, bottom, mPaint);
                }

                // Every row but the last gets a band along its bottom edge; when a left margin is
                // set, items after the first column start that band mHeightVertical further right,
                // past their vertical band.
                if (groupIndex < mMaxSpanGroupIndex) {
                    //占据整组的开始位置
                    int totalSpanStart = spanIndex == 0 ? (mBounds.left + mMarginLeft) : (mMarginLeft > 0 ? (mBounds.left + mMarginLeft + mHeightVertical) : mBounds.left);
                    int totalSpanEnd = mBounds.right - mMarginRight;
                    //绘制水平分隔带
                    c.drawRect(totalSpanStart,
                            mBounds.bottom - mHeightHorizontal,
                            totalSpanEnd,
                            mBounds.bottom,
                            mPaint);
                }

                // For the last item, a partly filled final row is closed with a band on its right
                // edge.
                if (position == parent.getAdapter().getItemCount() - 1) {
                    //最后一个
                    int curSpanSize = spanCount;
                    // Walks back from the last item, subtracting span sizes until it reaches the
                    // item at span index 0. For example, 3 spans and a last row of two single-span
                    // items give 3 - 1 - 1 = 1, so the band is drawn; a full row ends at 0 and
                    // gets none.
                    for (int j = position; j <= position; j--) {
                        int s = lookup.getSpanSize(j);
                        curSpanSize = curSpanSize - s;
                        if (lookup.getSpanIndex(j, spanCount) == 0) {
                            break;
                        }
                    }
                    if (curSpanSize > 0) {
                        int left = mBounds.right;
                        int right = mBounds.right + mHeightVertical;
                        final int top = mBounds.top + mMarginLeft;
                        int bottom = mBounds.bottom - mMarginRight;
                        c.drawRect(left, top, right, bottom, mPaint);
                    }
                }
            } else {
                // In a horizontal grid, spans are rows and groups are columns, so the axes swap:
                // items not in the first row and not spanning all rows get a band on their top
                // edge.
                if (spanSize < spanCount) {
                    if (spanIndex != 0) {
                        final int left = mBounds.left + mMarginLeft;
                        int right;
                        if (groupIndex == mMaxSpanGroupIndex) {
                            right = mBounds.right - mMarginRight;
                        } else {
                            right = mMarginRight > 0 ? (mBounds.right - mMarginRight - mHeightVertical) : mBounds.right;
                        }
                        final int top = mBounds.top;
                        final int bottom = top + mHeightHorizontal;
                        c.drawRect(left, top, right, bottom, mPaint);
                    }
                }

                // Every column but the last gets a band along its right edge; it starts below the
                // horizontal band for items outside the first row when a top margin is set.
                if (groupIndex < mMaxSpanGroupIndex) {
                    int left = mBounds.right - mHeightVertical;
                    int right = mBounds.right;
                    int top = spanIndex == 0 ? (mBounds.top + mMarginLeft) : (mMarginLeft > 0 ? (mBounds.top + mMarginLeft + mHeightHorizontal) : mBounds.top);
                    int bottom = mBounds.bottom - mMarginRight;
                    c.drawRect(left,
                            top,
                            right,
                            bottom,
                            mPaint);
                }

                // A partly filled last column gets a band below its last item, using the same
                // backward walk as the vertical branch.
                if (position == parent.getAdapter().getItemCount() - 1) {
                    //最后一个
                    int curSpanSize = spanCount;
                    for (int j = position; j <= position; j--) {
                        int s = lookup.getSpanSize(j);
                        curSpanSize = curSpanSize - s;
                        if (lookup.getSpanIndex(j, spanCount) == 0) {
                            break;
                        }
                    }
                    if (curSpanSize > 0) {
                        final int left = mBounds.left + mMarginLeft;
                        final int right = mBounds.right - mMarginRight;
                        int top = mBounds.bottom;
                        int bottom = top + mHeightHorizontal;
                        c.drawRect(left, top, right, bottom, mPaint);
                    }
                }
            }
        }
    }
}
