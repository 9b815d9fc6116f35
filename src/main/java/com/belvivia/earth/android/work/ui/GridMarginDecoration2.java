/*
 * Gives every grid item the same margin, converted from dp to pixels, on all four sides, so
 * neighbouring items end up twice that margin apart.
 */
package com.belvivia.earth.android.work.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 矩形网格类布局
 */
public class GridMarginDecoration2 extends RecyclerView.ItemDecoration {
    private int margin;
    //列数
    int spanCount=2;

    public GridMarginDecoration2(Context context) {
        // The default is a 10 dp margin with the field's default spanCount of 2.
        this.margin = QMUIDisplayHelper.dp2px(context, 10);
    }
    public GridMarginDecoration2(Context context,int spanCount) {
        this.spanCount=spanCount;
        this.margin = QMUIDisplayHelper.dp2px(context, 10);
    }

    /**
     * @param mMargin 间隔大小 单位dp
     */
    public GridMarginDecoration2(Context context, int mMargin,int spanCount) {
        this.spanCount=spanCount;
        this.margin = QMUIDisplayHelper.dp2px(context, mMargin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        final int position = parent.getChildLayoutPosition(view);
        // With spanCount 2, positions 1, 3 and 5 satisfy this test as the last column, and both
        // branches set identical offsets.
        if ((position+1) % spanCount == 0) {
            // 最后一列
            outRect.set(margin, margin, margin, margin);
        } else {
            outRect.set(margin, margin, margin, margin);
        }


    }

}
