/*
 * Shows a paged grid of models fetched through FabuGuangchangListViewModel, filtered by a
 * scrollable row of category tags and by three sort tabs. Every user action (category tab, sort
 * tab, pull-down, pull-up or scroll preload) edits the view model's shared search parameters and
 * then asks it to refresh or load more. One observer receives each result: it replaces the
 * adapter's list when the page number is 1 and appends when it is above 1. The view binding and
 * tab views are built in onViewCreated, but the view model only exists after onActivityCreated, so
 * listeners that touch mViewModel must not fire before then.
 */
package com.belvivia.earth.android.work.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityViewModel;
import com.belvivia.earth.android.databinding.FabuGuangchangListFragmentBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.search.SearchActivity;
import com.belvivia.earth.android.main.search.SearchHistoryFragment;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
import com.belvivia.earth.android.work.adapter.ModelItemBaseAdapter;
import com.belvivia.earth.android.work.adapter.ModelSquareAdapter;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.moudle.ModelTag;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives item clicks from the adapter, which gets this fragment as its click listener.
 */
public class FabuGuangchangListFragment extends Fragment implements ModelItemBaseAdapter.ItemClickListener {

    private FabuGuangchangListViewModel mViewModel;
    /**
     * Created only when null, so a recreated view reuses the same adapter and its data.
     */
    ModelSquareAdapter modelSquareAdapter;
    private FabuGuangchangListFragmentBinding binding;
    /**
     * Set to 1, 2 or 3 by the all, recommend and hot tab clicks respectively.
     */
    int searchType = 1;
    private AdActivityViewModel adActivityViewModel;
    /**
     * Ordered category tags; the tab at index i carries the tag at index i as its tag object.
     */
    private List<ModelTag> tabsModelTags = new ArrayList<>();

    public static FabuGuangchangListFragment newInstance() {
        return new FabuGuangchangListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is inflated without attaching to the container; every later method reaches
        // views through this field.
        binding = FabuGuangchangListFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs and list are built here, while the view model is created later in
        // onActivityCreated.
        initHeadViewHelper(view);
        initTabView();
        initRecyleView();
    }

    /**
     * Builds one custom tab per category tag and styles the first as selected at creation. The
     * listener is registered only after all tabs are added, so the automatic selection of the
     * first added tab does not trigger a load while mViewModel is still null.
     */
    private void initTabView() {
        tabsModelTags = new ArrayList<>();
        tabsModelTags.add(ModelTag.ALL);
        tabsModelTags.add(ModelTag.HISTORY);
        tabsModelTags.add(ModelTag.COIN);
        tabsModelTags.add(ModelTag.ANTIQUES);
        tabsModelTags.add(ModelTag.STONE);
        tabsModelTags.add(ModelTag.LIVING_GOODS);
        tabsModelTags.add(ModelTag.FOOD);
        tabsModelTags.add(ModelTag.SHOES);
        tabsModelTags.add(ModelTag.FIGURE);
        tabsModelTags.add(ModelTag.ART);
        tabsModelTags.add(ModelTag.PORCELAIN);
        tabsModelTags.add(ModelTag.OTHER);
        // Scrollable mode lets all category tabs sit in one row that scrolls sideways.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //自定义tab样式
        int itemPaddingH = ScreenUtil.dp2px(12);
        int itemPaddingV = ScreenUtil.dp2px(4);
        // Sizes are converted from dp once before the loop and reused for every tab.
        for (int i = 0; i < tabsModelTags.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(R.layout.tab_item_layout_1);
            tab.setTag(tabsModelTags.get(i));
            TextView tabItemText = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
            tabItemText.setHeight(ScreenUtil.dp2px(25));
            tabItemText.setPadding(itemPaddingH, itemPaddingV, itemPaddingH, itemPaddingV);
            tabItemText.setGravity(Gravity.CENTER);
            tabItemText.setText(tabsModelTags.get(i).getName());
            if (i == 0) {
                setModelTagTabSelectedStatus(tabItemText);
            } else {
                setModelTagTabUnSelectedStatus(tabItemText);
            }
            binding.tabLayout.addTab(tab);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Sets the empty-list message shown if the chosen category returns no models.
                modelSquareAdapter.setEmptyTips2("该类别暂无模型，看看别的类型吧");
                //选中状态
                TextView tabItemText = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabSelectedStatus(tabItemText);
                ModelTag modelTag = (ModelTag) tab.getTag();

                // Each category change starts again from the first page, so the observer replaces
                // rather than appends the list.
                mViewModel.getSearchParams().resetPage();
                // A tag whose name equals this literal clears the label filter; any other tag
                // filters by its id turned into a string, e.g. id 5 becomes "5".
                if (modelTag.getName().equals("全部")) {
                    mViewModel.getSearchParams().setLabel(null);
                } else {
                    mViewModel.getSearchParams().setLabel(modelTag.getId() + "");
                }
                mViewModel.refresh(getContext(), false);
            }

            // Only the text view style changes on deselection; no data is reloaded.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabItemText = (TextView) tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabUnSelectedStatus(tabItemText);
            }

            // Tapping the already selected category does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view model is scoped to this fragment, while the ad view model is scoped to the
        // host activity and so is shared with its other fragments.
        mViewModel = new ViewModelProvider(this).get(FabuGuangchangListViewModel.class);
        adActivityViewModel = new ViewModelProvider(this.getActivity()).get(AdActivityViewModel.class);
        // Bound to the view lifecycle owner, so results stop arriving once the view is destroyed.
        mViewModel.getSearchResult().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                // Both indicators are closed on every result, whichever of refresh or load more
                // started the request.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                if (listBaseBean != null) {
                    if (listBaseBean.getCode() == 0) {
                        List<ModelDetail> searchResultBean = listBaseBean.getData();
                        // Page 1 replaces the list (and may switch to one column when empty);
                        // pages above 1 append; a page number below 1 changes nothing.
                        if (mViewModel.getSearchParams().getPageNum() == 1) {
                            updateContentList(searchResultBean);
                        } else if (mViewModel.getSearchParams().getPageNum() > 1) {
                            addContentList(searchResultBean);
                        }
                    } else {
                        // Failure messages are shown as a toast unless they contain this literal
                        // text, which suppresses the toast for that response.
                        if (!listBaseBean.getMsg().contains("无效的用户凭证")) {
                            ToastUtils.show(getContext(), listBaseBean.getMsg());
                        }
                    }
                }
            }
        });

        bindEvent();
        // The first load uses the same status, recommend, sort column and owner values that the
        // recommend tab sets in bindEvent.
        mViewModel.getSearchParams().setStatus("COMPLETED");//过审的
        mViewModel.getSearchParams().setRecommend("true");
        mViewModel.getSearchParams().setColumn("recommend_time");
        mViewModel.getSearchParams().setOwner("false");
        mViewModel.refresh(getContext(), false);
    }

    private void initHeadViewHelper(View view) {
        new HeadViewImageViewHelper(view).setTitle("模型广场");
    }

    private void initRecyleView() {
        // Starts with one column so the loading tip fills the width; updateContentList switches to
        // two columns once data arrives.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new GridMarginDecoration2(getContext()));// 手动添加分隔

        if (modelSquareAdapter == null) {
            modelSquareAdapter = new ModelSquareAdapter();
        }
        // This tip is shown while the list is empty before the first result.
        modelSquareAdapter.setEmptyTips("正在加载，请稍等...");
        modelSquareAdapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(modelSquareAdapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off in the previous line and zero change duration, item updates
        // redraw in place without a cross-fade.
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
    }

    private void bindEvent() {
        // The refresh layout starts its refresh and load-more indicators and enables both
        // gestures.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.autoLoadMore();
        binding.refreshLayout.setEnableAutoLoadMore(true);//是否在列表滚动到底部时触发加载事件
        binding.refreshLayout.setEnableLoadMore(true);//启用或禁用上拉加载功能
        binding.refreshLayout.setEnableRefresh(true);//启用或禁用下拉刷新功能
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//内容不满一页时可以上拉加载

        // Preloading from the list is an extra load trigger besides the pull-up gesture; its
        // callback uses the same page check as the load-more listener.
        binding.recyclerView.setAutoPreloadDiffCount(20)
                .setOnLoadMoreCallback(new AutoPreloadRecyclerView.OnLoadMoreCallback() {
                    @Override
                    public void onLoadMore() {
                        // Loads only while the current page is below the total, e.g. page 2 of 3
                        // loads page 3, while page 3 of 3 just closes the load-more indicator.
                        if (mViewModel.getSearchParams().getPageNum() < mViewModel.getSearchParams().getTotalPages()) {
                            mViewModel.loadMore(getContext(), false);
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                modelSquareAdapter.setEmptyTips2("暂无模型");
                // The ad data and the list are reloaded 200 ms after the pull-down gesture fires,
                // not at once.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adActivityViewModel.getAdActivity(getActivity());
                        mViewModel.refresh(getContext(), false);
                    }
                }, 200);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A delay of 0 defers the check to a later pass of the main thread's message loop
                // instead of running it inside the gesture callback.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewModel.getSearchParams().getPageNum() < mViewModel.getSearchParams().getTotalPages()) {
                            mViewModel.loadMore(getContext(), false);
                        } else {
                            // With no pages left, closes the load-more indicator after 100 ms as a
                            // success and marks that there is no more data.
                            refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 0);
            }
        });

        // Handles all three sort tabs; each click clears the no-more-data state and the list's
        // loading flag, resets to page 1 and reloads. Parameters that a branch does not set keep
        // the values left by the previous tab, e.g. the hot branch leaves label and owner
        // unchanged.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelSquareAdapter.setEmptyTips2("该类别暂无模型，看看别的类型吧");
                binding.refreshLayout.resetNoMoreData();
                binding.recyclerView.setLoadingMore(false);
                mViewModel.getSearchParams().resetPage();
                // All: newest published first, with label and recommend filters cleared.
                if (v.getId() == binding.tabAll.getId()) {
                    searchType = 1;
                    setTabSelectedStatus(binding.tabAll);
                    setTabUnSelectedStatus(binding.tabRecommend);
                    setTabUnSelectedStatus(binding.tabHot);
                    mViewModel.getSearchParams().setLabel(null);
                    mViewModel.getSearchParams().setRecommend(null);
                    mViewModel.getSearchParams().setStatus(null);
                    mViewModel.getSearchParams().setStatus("COMPLETED");
                    mViewModel.getSearchParams().setColumn("publish_time");
                    mViewModel.getSearchParams().setOwner("false");
                    mViewModel.getSearchParams().setAllowPrint(null);
                } else if (v.getId() == binding.tabRecommend.getId()) {
                    searchType = 2;
                    setTabSelectedStatus(binding.tabRecommend);
                    setTabUnSelectedStatus(binding.tabAll);
                    setTabUnSelectedStatus(binding.tabHot);
                    mViewModel.getSearchParams().setAllowPrint(null);
                    mViewModel.getSearchParams().setStatus("COMPLETED");
                    mViewModel.getSearchParams().setRecommend("true");
                    mViewModel.getSearchParams().setColumn("recommend_time");
                    mViewModel.getSearchParams().setOwner("false");
                } else if (v.getId() == binding.tabHot.getId()) {
                    searchType = 3;
                    setTabSelectedStatus(binding.tabHot);
                    setTabUnSelectedStatus(binding.tabRecommend);
                    setTabUnSelectedStatus(binding.tabAll);
                    mViewModel.getSearchParams().setAllowPrint(null);
                    mViewModel.getSearchParams().setStatus("COMPLETED");
                    mViewModel.getSearchParams().setColumn("view_times");
                    mViewModel.getSearchParams().setRecommend(null);
                }
                mViewModel.refresh(getContext(), false);
            }
        };

        binding.tabAll.setOnClickListener(clickListener);
        binding.tabRecommend.setOnClickListener(clickListener);
        binding.tabHot.setOnClickListener(clickListener);

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with its history fragment and passes the model-square
                // origin under the key that screen reads.
                Bundle args = new Bundle();
                args.putSerializable("key_model_from", ModelFrom.MODEL_SQUARE);
                SearchActivity.launch(getActivity(), SearchHistoryFragment.class, args);
            }
        });
    }

    /**
     * Category tab selected style; it differs from the unselected one only in text color and
     * background drawable.
     */
    private void setModelTagTabSelectedStatus(@NonNull TextView tabItem) {
        tabItem.setTextSize(12);
        tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabItem.setTextColor(Color.parseColor("#1E6FFF"));
        tabItem.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    private void setModelTagTabUnSelectedStatus(@NonNull TextView tabItem) {
        tabItem.setTextSize(12);
        tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabItem.setTextColor(Color.parseColor("#CC333333"));
        tabItem.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }

    /**
     * Sort tab styles; the selected tab gets larger text (15 vs 14) and a different color.
     */
    private void setTabSelectedStatus(@NonNull TextView tabItem) {
        tabItem.setTextSize(15);
        tabItem.setTextColor(Color.parseColor("#FF1E6FFF"));
    }

    private void setTabUnSelectedStatus(@NonNull TextView tabItem) {
        tabItem.setTextSize(14);
        tabItem.setTextColor(Color.parseColor("#99333333"));
    }

    /**
     * Called only for page 1 results. A null or empty list sets a fresh one-column layout manager
     * so the empty view spans the width; otherwise the span count is forced to 2 and the manager
     * set again.
     */
    private void updateContentList(List<ModelDetail> list) {
        // two columns when there is content, one column for the empty view
        if (list != null && list.size() != 0) {
            GridLayoutManager manager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            if (manager == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
                binding.recyclerView.setLayoutManager(layoutManager);
            } else {
                if (manager.getSpanCount() != 2) {
                    manager.setSpanCount(2);
                    binding.recyclerView.setLayoutManager(manager);
                }
            }
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(layoutManager);
        }
        // The adapter's data is replaced after the column count is settled.
        modelSquareAdapter.setData(list);
    }

    /**
     * Called for pages above 1; it makes sure the grid has two columns before appending, since the
     * layout may still be single-column if page 1 was empty.
     */
    private void addContentList(List<ModelDetail> list) {
        GridLayoutManager manager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        if (manager == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(layoutManager);
        } else {
            if (manager.getSpanCount() != 2) {
                manager.setSpanCount(2);
                binding.recyclerView.setLayoutManager(manager);
            }
        }
        modelSquareAdapter.add(list);
    }

    @Override
    public void onItemClick(View view, ModelDetail rowBean, int position) {
        // A tap on the user info area opens that author's home page.
        if (view.getId() == R.id.model_square_user_info_layout) {
            String userId = rowBean.getUserId();
            PersonalHomePageActivity.launch(getActivity(), userId);
        }
        if (view.getId() == R.id.model_cover) {
            // The status is overwritten before previewing, and the host activity must be a
            // ModelBaseActivity or the cast below throws.
            rowBean.setStatus(ModelStatus.COMPLETED.getName());
            ((ModelBaseActivity) getActivity()).getPreViewModle(rowBean, ModelFrom.MODEL_SQUARE);
        }
    }

    /**
     * Long presses and more-button clicks have no effect in this list.
     */
    @Override
    public void onItemLongClick(View view, ModelDetail rowBean, int position) {
    }

    @Override
    public void onMoreClick(View view, ModelDetail rowBean, int position) {

    }
}
