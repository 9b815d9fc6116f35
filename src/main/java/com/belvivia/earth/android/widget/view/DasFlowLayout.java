/*
 * Places children left to right and wraps to a new row when the next child would not fit the
 * measured width, with configurable horizontal and vertical gaps. onMeasure measures every visible
 * child and groups them into rows, storing each row in allLines and its tallest height in
 * linesHeights. onLayout then positions children from those lists, so it depends on the latest
 * measure pass. A click on any laid-out TextView child reports the stored user id, the view and
 * its text to the callback.
 */
package com.belvivia.earth.android.widget.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DasFlowLayout extends ViewGroup implements View.OnClickListener {
    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;
    /**
     * Rows built by the latest onMeasure, read by onLayout, with parallel indexes in linesHeights.
     */
    private List<List<View>> allLines = new ArrayList<>();
    private List<Integer> linesHeights = new ArrayList<>();

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCallback(OnItemCallback callback) {
        this.callback = callback;
    }

    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    public void setHorizontalSpacing(int mHorizontalSpacing) {
        this.mHorizontalSpacing = mHorizontalSpacing;
    }

    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    public void setVerticalSpacing(int mVerticalSpacing) {
        this.mVerticalSpacing = mVerticalSpacing;
    }

    public DasFlowLayout(Context context) {
        this(context, null);
    }

    public DasFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DasFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DasFlowLayout);
        // Styleable indexes 0 and 1 are read as the horizontal and vertical gaps, each defaulting
        // to 8dp.
        mHorizontalSpacing = a.getDimensionPixelSize(0, ScreenUtil.dp2px(8.0f));
        mVerticalSpacing = a.getDimensionPixelSize(1, ScreenUtil.dp2px(8.0f));

        a.recycle();
        initMeasureParams();

    }

    private void initMeasureParams() {
        allLines = new ArrayList<>();
        linesHeights = new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = 0;
        int sizeHeight = 0;

        int modeWidth = 0;
        int modeHeight = 0;

        int count = getChildCount();
        // Cleared on every pass so rows from an earlier measure do not pile up.
        initMeasureParams();

        int paddingleft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int selfWidth = 0;
        int selfHeight = 0;

        sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int childTotalWidth = 0;
        int childTotalHeight = 0;
        int lineCount = 1;
        int lineMaxHeight = 0;

        List<View> lineViews = new ArrayList<>();


        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            LayoutParams layoutParams = childView.getLayoutParams();
            // Gone children join no row, so onLayout never positions them.
            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            // Padding is taken off so children are measured against the content area.
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, paddingleft + paddingRight, layoutParams.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, paddingBottom + paddingTop, layoutParams.height);
            childView.measure(childWidthMeasureSpec, childHeightMeasureSpec);

            int childMeasuredWidth = childView.getMeasuredWidth();
            int childMeasuredHeight = childView.getMeasuredHeight();

            //判断是否应该换行
            if (!lineViews.isEmpty() && childTotalWidth + childMeasuredWidth + mHorizontalSpacing > sizeWidth) { //换行
                lineCount += 1;
                allLines.add(lineViews);
                linesHeights.add(lineMaxHeight);
                childTotalHeight += (lineMaxHeight + mVerticalSpacing);
                // Row width is counted with its trailing gaps.
                selfWidth = Math.max(selfWidth, childTotalWidth + mHorizontalSpacing);

                //重置各个临时值
                lineViews = new ArrayList<>();
                lineMaxHeight = 0;
                childTotalWidth = 0;
            }
            //不换行
            lineViews.add(childView);
            childTotalWidth += (childMeasuredWidth + mHorizontalSpacing);
            lineMaxHeight = Math.max(lineMaxHeight, childMeasuredHeight);

            //最后一个子View 要单独计算
            if (i == count - 1) { //最后一个元素
                if (lineCount == 1 && allLines.size() == 0) { //一行
                    allLines.add(lineViews);
                    linesHeights.add(lineMaxHeight);
                    childTotalHeight += (lineMaxHeight + mVerticalSpacing);
                    selfWidth = Math.max(selfWidth, childTotalWidth + mHorizontalSpacing);
                } else if (lineCount > allLines.size()) { //新的一行
                    allLines.add(lineViews);
                    linesHeights.add(lineMaxHeight);
                    childTotalHeight += (lineMaxHeight + mVerticalSpacing);
                    selfWidth = Math.max(selfWidth, childTotalWidth + mHorizontalSpacing);
                }
            }

        }
        // Covers a last child that is GONE: the loop skips it before the block above, so the open
        // row is saved here.
        if (lineCount > allLines.size() && !lineViews.isEmpty()) {
            allLines.add(lineViews);
            linesHeights.add(lineMaxHeight);
            childTotalHeight += (lineMaxHeight + mVerticalSpacing);
            selfWidth = Math.max(selfWidth, childTotalWidth + mHorizontalSpacing);
        }
        selfWidth = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : selfWidth;
        // Unless the height is exact, it is the sum of row heights plus one gap per row, so two
        // 40px rows with gap 8 give 96.
        selfHeight = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : childTotalHeight;
        setMeasuredDimension(selfWidth, selfHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the rows from the last measure, and children added since then are not placed until
        // the next measure.
        int lineNum = allLines.size();
        int curL = getPaddingLeft();
        int curT = getPaddingTop();
        int curR = 0;
        int curB = 0;

        for (int i = 0; i < lineNum; i++) {
            List<View> lineView = allLines.get(i);
            int lineHeight = linesHeights.get(i);
            for (int j = 0; j < lineView.size(); j++) {
                View view = lineView.get(j);
                // Every placed child gets this layout as its click listener on each pass,
                // replacing any listener set on it before.
                view.setOnClickListener(this);
                curR = curL + view.getMeasuredWidth();
                curB = curT + view.getMeasuredHeight();
                view.layout(curL, curT, curR, curB);
                // x moves on by the child's width plus the gap, and each new row restarts at the
                // left padding, below the previous row's tallest child plus the vertical gap.
                curL = curR + mHorizontalSpacing;
            }
            curL = getPaddingLeft();
            curT = curT + lineHeight + mVerticalSpacing;
        }


    }

    public static int dp2px(int dp) {
        // Converts with the system display metrics, not this view's context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Passed back unchanged in every click callback.
     */
    private int userId = 0;

    @Override
    public void onClick(View v) {
        if (null != callback) {
            // Clicks on children that are not TextViews are ignored.
            if (v instanceof TextView) {
                TextView tx = (TextView) v;
                callback.onClick(userId, tx, tx.getText().toString());
            }
        }
    }

    public interface OnItemCallback {
        /**
         * The third argument receives the clicked TextView's text.
         */
        void onClick(int userId, View v, String url);
    }

    private DasFlowLayout.OnItemCallback callback;
}
