/*
 * Shows a paged order list in a pull-to-refresh, load-more RecyclerView; subclasses supply the
 * adapter and may change the filter fields. Each request goes through the fragment-scoped
 * OrderViewModel, and results come back through its LiveData, which is observed for the view's
 * lifetime. A response for page 1 replaces the list, and a response for a later page is appended.
 * Both refresh indicators are finished after every response, so a refresh or load-more must be
 * under way before another is started.
 */
package com.belvivia.earth.android.print.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.databinding.FragmentOrderListBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.print.adapter.BaseOrderAdapter;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderListResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseOrderListFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";
    protected FragmentOrderListBinding binding;

    protected OrderViewModel orderViewModel;

    /**
     * Page numbers start at 1. refresh() resets this to 1, each load-more requests the next page,
     * and each successful response sets this to the page it returned.
     */
    private int pageIndex = 1;

    /**
     * The last response object already applied. LiveData re-delivers its latest value to a new
     * observer when the view is recreated, and this identity check keeps that page from being
     * applied a second time.
     */
    private BaseBean<OrderListResponse> handledResponse;

    /**
     * Starts at 1, so a load-more before the first response ends with no more data, because
     * pageIndex 1 >= 1.
     */
    private int totalPages = 1;
    /**
     * Read at each request, so a change here takes effect on the next refresh or load-more.
     */
    protected String status = "0,1";

    protected BaseOrderAdapter orderAdapter;
    /**
     * Applied only in initRecyclerView, so a subclass must set it before the view is created.
     */
    protected String emptyTip = "暂无待付款订单";

    /**
     * Extra request filter that defaults to null and is passed unchanged on every call.
     */
    protected String modelName = null;

    protected String printOrderId = null;


    public BaseOrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the ViewModel to this fragment lets it outlive view recreation, so the LiveData
        // and its last value survive.
        orderViewModel = new ViewModelProvider(this)
                .get(OrderViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initRecyclerView();
        bindEvent();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Observing with the view lifecycle owner detaches the observer in onDestroyView, so
        // binding is never null inside the callback.
        orderViewModel.getOrderListLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<OrderListResponse>>() {
            @Override
            public void onChanged(BaseBean<OrderListResponse> orderListResponseBaseBean) {
                if (orderListResponseBaseBean == handledResponse) {
                    return;
                }
                handledResponse = orderListResponseBaseBean;
                ProgresssDialogUtils.dismissDelay(500);
                if (orderListResponseBaseBean.isSuccess()) {
                    if(orderListResponseBaseBean.getData()!= null){
                        totalPages = orderListResponseBaseBean.getData().getTotalPages();
                        // pageIndex follows the page the server returned instead of being
                        // incremented locally. A failed load-more therefore leaves it unchanged:
                        // at page 2, a failed request for page 3 keeps 2, and the next load-more
                        // asks for 3 again.
                        pageIndex = orderListResponseBaseBean.getData().getPageNum();
                        // Page 1 means a refresh, so the adapter's list is replaced. Page 2 or
                        // later is appended.
                        if(orderListResponseBaseBean.getData().getPageNum() == 1){
                            updateOrder(orderListResponseBaseBean.getData().getContents());
                        }else{
                            addOrder(orderListResponseBaseBean.getData().getContents());
                        }
                    }
                }
                // Runs for failures and null data too, so the spinners never stay active.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
        refresh();
    }

    /**
     * Uses the status passed in rather than the field, and the current pageIndex, so it
     * re-requests the page last loaded.
     */
    public void getOrderList(String status) {
        orderViewModel.getOrderList(getContext(), status, pageIndex, modelName, printOrderId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void updateOrder(List<Order> list) {
        orderAdapter.setOrderList(list);
    }

    private void addOrder(List<Order> list) {
        orderAdapter.add(list);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setEmptyText(emptyTip);
        // The adapter survives view recreation and is built only once by the subclass, then
        // reattached to each new RecyclerView.
        if(orderAdapter == null){
            orderAdapter = initAdapter();
        }
        binding.recyclerView.setAdapter(orderAdapter);
    }

    protected abstract BaseOrderAdapter initAdapter();

    private void bindEvent(){
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 3 and pageIndex 3, the footer switches to no-more-data
                // and no request is sent.
                if(pageIndex >= totalPages){
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    orderViewModel.getOrderList(getContext(), status, pageIndex + 1, modelName, printOrderId);
                }
            }
        });
    }

    /**
     * Resetting to page 1 makes the response replace the whole list through updateOrder.
     */
    public void refresh(){
        pageIndex = 1;
        orderViewModel.getOrderList(getContext(), status, pageIndex, modelName, printOrderId);
    }

}
