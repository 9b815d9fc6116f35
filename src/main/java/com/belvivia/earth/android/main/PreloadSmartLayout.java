/*
 * Extends SmartRefreshLayout with a silent load-more. Instead of animating the footer into view,
 * autoLoadMoreNosense steps the kernel state from pull-up through release to loading directly. It
 * returns true only when it acted.
 */
package com.belvivia.earth.android.main;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class PreloadSmartLayout extends SmartRefreshLayout {
    public PreloadSmartLayout(Context context) {
        super(context);
    }

    public PreloadSmartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Acts only when idle, load-more is enabled and the footer is not marked no-more-data;
     * otherwise it returns false and changes nothing.
     */
    public boolean autoLoadMoreNosense() {
        if (mState == RefreshState.None
                && isEnableRefreshOrLoadMore(mEnableLoadMore)
                && !mFooterNoMoreData) {

            setViceState(RefreshState.Loading);

            // The animator is cancelled at once and never started, leaving reboundAnimator null.
            reboundAnimator = new ObjectAnimator();
            reboundAnimator.setDuration(0);
            reboundAnimator.cancel();
            reboundAnimator = null;
            mKernel.setState(RefreshState.PullUpToLoad);
            if (mRefreshFooter != null) {
                if (mState != RefreshState.ReleaseToLoad) {
                    mKernel.setState(RefreshState.ReleaseToLoad);
                }
                setStateLoadingNoSpinner();
            } else {
                // With no footer the state goes back to None rather than loading.
                mKernel.setState(RefreshState.None);
            }
            return true;
        }
        return false;
    }

    private void setStateLoadingNoSpinner() {
        notifyStateChanged(RefreshState.LoadReleased);
        setStateDirectLoading(true);
        mFooterLocked = false;
    }

}
