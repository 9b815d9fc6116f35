/*
 * Asks for the next page when scrolling comes near the end of the list. On every scroll callback
 * it reads the item count and first visible position from a linear-based layout manager. It fires
 * the load-more callback once, when the number of items from the first visible one to the end
 * falls to the threshold. The isLoadingMore flag blocks repeat calls until the caller clears it or
 * the position moves back past the threshold.
 */
package com.belvivia.earth.android.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.utils.LogUtils;

public class AutoPreloadRecyclerView extends RecyclerView {

  /**
   * True from the moment load-more fires until setLoadingMore(false) or a scroll outside the
   * threshold resets it.
   */
  private boolean isLoadingMore   = false;
  OnLoadMoreCallback onLoadMoreCallback;

  public interface OnLoadMoreCallback {
    void onLoadMore();
  }

  public AutoPreloadRecyclerView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
  }

  public AutoPreloadRecyclerView(Context context) {
    this(context, null);
  }

  public AutoPreloadRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoPreloadRecyclerView setOnLoadMoreCallback(
      OnLoadMoreCallback onLoadMoreCallback) {
    this.onLoadMoreCallback = onLoadMoreCallback;
    return this;
  }

  /**
   * Threshold in items, counted from the first visible position to the end of the list.
   */
  private int autoPreloadDiffCount = 15;

  public AutoPreloadRecyclerView setAutoPreloadDiffCount(int autoPreloadDiffCount){
    this.autoPreloadDiffCount = autoPreloadDiffCount;
    return this;
  }

  /**
   * The caller should pass false once a page has arrived, so the next approach to the end can
   * trigger again.
   */
  public void setLoadingMore(boolean loadingMore){
    this.isLoadingMore = loadingMore;
  }
  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
  }

  @Override
  public void onScrolled(int dx, int dy) {
    super.onScrolled(dx, dy);
    // With no layout manager, or one that is not linear-based, nothing is checked.
    if(getLayoutManager() instanceof LinearLayoutManager) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
      int totalItemCount = layoutManager.getItemCount();
      int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
      checkLoadMore(totalItemCount, firstVisiblePosition);
    } else if(getLayoutManager() instanceof GridLayoutManager){
      GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
      int totalItemCount = layoutManager.getItemCount();
      int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
      checkLoadMore(totalItemCount, firstVisiblePosition);
    }

  }


  private void checkLoadMore(int totalItemCount, int position){
    LogUtils.d("minLeftItemCount", "【总数】" + totalItemCount + "【位置】" + position);

    // For example, with 50 items and first visible 36, 50-36=14 ≤ 15 so it loads, while at 30 the
    // gap is 20 and the flag resets. A list of 0 or 1 item never triggers.
    if (totalItemCount > 1 && (totalItemCount - position) <= autoPreloadDiffCount) {
      if (!isLoadingMore) {
        isLoadingMore = true;
        LogUtils.d("minLeftItemCount","【加载更多...】");
        if (onLoadMoreCallback != null) {
          onLoadMoreCallback.onLoadMore();
        }
      }
    }else {
      // Scrolling back out of range re-arms the trigger even if the earlier load has not finished.
      isLoadingMore = false;
    }
  }
}
