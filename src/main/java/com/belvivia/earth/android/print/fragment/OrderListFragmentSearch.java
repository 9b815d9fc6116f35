/*
 * Search-only order list: nothing loads until searchOrder gets a non-empty keyword. The keyword is
 * stored in modelName and loaded with a null status through the inherited loader. Calls to
 * getOrderList on this fragment do nothing, and refresh without a keyword only stops the
 * pull-to-refresh indicator.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.print.model.Order;

public class OrderListFragmentSearch extends OrderListFragment {

    private int removePosition = -1;
    private Order removeOrder = null;
    private int deletePosition = -1;

    public static OrderListFragmentSearch newInstance() {
        return new OrderListFragmentSearch();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = null;
        emptyTip = "暂无搜索结果";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void searchOrder(String keyWords) {
        if (TextUtils.isEmpty(keyWords)) {
            return;
        }
        // Unlike the parent's searchOrder, this one shows a progress dialog before loading.
        ProgresssDialogUtils.show(getContext());
        modelName = keyWords;
        super.getOrderList(status);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderAdapter.cancelTimer();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void refresh() {
        // With no keyword there is nothing to query, so the pull-to-refresh indicator is just
        // stopped.
        if (TextUtils.isEmpty(modelName)) {
            binding.refreshLayout.finishRefresh();
        } else {
            super.refresh();
        }
    }

    @Override
    public void getOrderList(String status) {

    }
}
