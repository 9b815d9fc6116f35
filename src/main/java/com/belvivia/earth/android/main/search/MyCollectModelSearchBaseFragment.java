/*
 * Lists collected models as a searchable grid that can be filtered by tag, driven by the
 * activity-scoped PostAndLikeViewModel. newInstance packs the launch options, and onCreate reads
 * them back to decide whether the search bar and tag strip show. initView builds the tabs and the
 * list, bindEvent wires the search controls, and bindViewModel observes results and issues the
 * first query; it relies on initView having already created the adapter. Search, tab changes and
 * paging all edit the shared search params before asking the view model to refresh or load more.
 * The result observer replaces the list on page 1 and appends on later pages.
 */
package com.belvivia.earth.android.main.search;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentSearchResultBaseBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.me.personalhomepage.bean.SceneCollect;
import com.belvivia.earth.android.me.personalhomepage.fragment.PostAndLikeViewModel;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.WorkSpaceChangjingPopupWindowHelper;
import com.belvivia.earth.android.work.adapter.ModelItemBaseAdapter;
import com.belvivia.earth.android.work.adapter.ModelSquareAdapter;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.moudle.ModelTag;
import com.belvivia.earth.android.work.moudle.WorkSpaceChangJingMenu;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the click listener for every item of its own ModelSquareAdapter, so taps and long
 * presses on grid cells arrive in onItemClick and onItemLongClick below.
 */
public class MyCollectModelSearchBaseFragment extends SearchHistoryBaseFragment implements ModelItemBaseAdapter.ItemClickListener {
    private FragmentSearchResultBaseBinding binding;
    private PostAndLikeViewModel postAndLikeViewModel;
    private UserViewModel userViewModel;
    private ModelSquareAdapter modelSquareAdapter;
    /**
     * Rebuilt from scratch in initTabView, so tab order always matches the order of the add calls
     * there.
     */
    private List<ModelTag> tabsModelTags = new ArrayList<>();
    /**
     * Initial search text from the arguments; bindViewModel also sends it as the name filter of
     * the first query, so a null keyword means the first query has no name filter.
     */
    private String keyword;
    public static final String KEY_SEARCH_KEYWORD = "key_search_keyword";
    public static final String KEY_SHOW_SEARCH_VIEW = "key_show_search_view";
    public static final String KEY_SHOW_TAB_VIEW = "key_show_tab_view";
    public static final String KEY_MODEL_FROM = "key_model_from";
    boolean isShowSearchView = false;
    boolean isShowTabSelectView = false;
    /**
     * Only afterTextChanged does work: it shows the clear button while there is text and hides it
     * once the field is empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if(TextUtils.isEmpty(s.toString())) {
                binding.clearText.setVisibility(View.GONE);
                // Reset the text without re-triggering this watcher
                binding.searchEt.removeTextChangedListener(textWatcher);
                // Calling setText("") while this watcher is attached would call afterTextChanged
                // again with empty text and recurse without end, hence the detach and reattach
                // around it.
                binding.searchEt.setText("");
                binding.searchEt.addTextChangedListener(textWatcher);
            }else {
                binding.clearText.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };
    /**
     * Each option goes into the arguments Bundle rather than into fields, so the values survive
     * the framework recreating the fragment; a null keyword or modelFrom is stored as-is.
     */
    public static MyCollectModelSearchBaseFragment newInstance(String keyword, ModelFrom modelFrom, boolean isShowSearchView, boolean isShowTabSelectView) {
        MyCollectModelSearchBaseFragment fragment = new MyCollectModelSearchBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SEARCH_KEYWORD, keyword);
        bundle.putSerializable(KEY_MODEL_FROM, modelFrom);
        bundle.putBoolean(KEY_SHOW_SEARCH_VIEW, isShowSearchView);
        bundle.putBoolean(KEY_SHOW_TAB_VIEW, isShowTabSelectView);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments every option keeps its default: no keyword, and both the search bar
        // and the tag strip hidden.
        if(args != null){
            keyword = getArguments().getString(KEY_SEARCH_KEYWORD);
            modelFrom = (ModelFrom) getArguments().getSerializable(KEY_MODEL_FROM);
            isShowSearchView = args.getBoolean(KEY_SHOW_SEARCH_VIEW, false);
            isShowTabSelectView = args.getBoolean(KEY_SHOW_TAB_VIEW, false);
        }
    }
    @Override
    protected void initView() {
        super.initView();
        if(isShowSearchView) {
            binding.searchEtLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchEtLayout.setVisibility(View.GONE);
        }
        if(isShowTabSelectView) {
            binding.tabSelectViewLayout.setVisibility(View.VISIBLE);
        }else {
            binding.tabSelectViewLayout.setVisibility(View.GONE);
        }
        // Moving the cursor to the end only when there is text avoids setSelection on an empty or
        // null keyword.
        binding.searchEt.setText(keyword);
        if(!TextUtils.isEmpty(keyword)) {
            binding.searchEt.setSelection(keyword.length());
        }
        initTabView();
        initRecyleView();
    }
    /**
     * Adds one custom-view tab per tag, styles the first as selected and the rest as unselected,
     * and then listens for changes. The listener is added only after all addTab calls, so filling
     * the strip does not fire a query.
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


        // Scrollable mode is used because twelve tags do not fit the screen width.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        int paddingHorizontal = ScreenUtil.dp2px(12);
        int paddingVertical = ScreenUtil.dp2px(4);
        for(int i = 0; i < tabsModelTags.size(); i++) {
            TabLayout.Tab newTab = binding.tabLayout.newTab();
            newTab.setCustomView(R.layout.tab_item_layout_1);
            // The tag is stored on the tab itself so onTabSelected can recover which ModelTag was
            // picked without index lookups.
            newTab.setTag(tabsModelTags.get(i));
            TextView tabTextView = newTab.getCustomView().findViewById(R.id.tab_item_text);
            tabTextView.setHeight(ScreenUtil.dp2px(25));
            tabTextView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            tabTextView.setGravity(Gravity.CENTER);
            tabTextView.setText(tabsModelTags.get(i).getName());
            if(i == 0) {
                setModelTagTabSelectedStatus(tabTextView);
            }else {
                setModelTagTabUnSelectedStatus(tabTextView);
            }
            binding.tabLayout.addTab(newTab);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Once a category is chosen, an empty result shows the per-category hint instead
                // of the general "no collected models" hint set in bindViewModel.
                modelSquareAdapter.setEmptyTips2("该类别未搜索到相关模型，换个关键词试试吧");
                TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabSelectedStatus(tabTextView);
                ModelTag modelTag = (ModelTag) tab.getTag();
                // A tag whose name equals 全部 clears the label filter; any other tag sends its
                // numeric id as a string, for example an id of 3 becomes "3".
                if(modelTag.getName().equals("全部")){
                    postAndLikeViewModel.getMyCollectModelSearchParams()
                            .setLabel(null);
                }else {
                    postAndLikeViewModel.getMyCollectModelSearchParams()
                            .setLabel(modelTag.getId() + "");
                }
                // The page is reset before refreshing so the observer sees page 1 and replaces the
                // list instead of appending to results from the old category.
                postAndLikeViewModel.getMyCollectModelSearchParams().resetPage();
                postAndLikeViewModel.refreshMyCollectModels(getContext());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabUnSelectedStatus(tabTextView);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * The list starts as a single column; updateContentList and addContentList switch it to two
     * columns once data arrives.
     */
    private void initRecyleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.addItemDecoration(new GridMarginDecoration2(getContext()));
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter is created only once, so a second initView call reuses it and keeps any data
        // it already holds.
        if(modelSquareAdapter == null){
            modelSquareAdapter = new ModelSquareAdapter();
        }
        modelSquareAdapter.setEmptyTips("正在加载，请稍等...");
        modelSquareAdapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(modelSquareAdapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off, and the change duration is set to zero, so items
        // updated in place redraw without a flicker.
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void bindEvent() {
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(binding.searchEt);
                }
                // Back closes the whole host activity, not just this fragment, after hiding the
                // keyboard so it does not linger over the previous screen.
                getActivity().finish();
            }
        });
        binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.searchEt.setText("");
            }
        });
        // The watcher is attached here, after initView has put the keyword into the field, so that
        // initial setText does not run through it.
        binding.searchEt.addTextChangedListener(textWatcher);
        binding.searchEt.clearFocus();

        binding.searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the field shows the search background view, and pressing search hides
                // it again.
                binding.searchBgView.setVisibility(View.VISIBLE);
            }
        });
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(binding.searchEt);
                }
                binding.searchBgView.setVisibility(View.GONE);
                String keywords = binding.searchEt.getText().toString();
                // Empty input stops here, before the search history or the params are touched, so
                // the previous results stay on screen.
                if(TextUtils.isEmpty(keywords)) {
                    ToastUtils.show(getContext(), "请输入搜索关键词");
                    return;
                }
                // 更新搜索历史
                add2SearchHistory(keywords);
                modelSquareAdapter.setEmptyTips2("未搜索到相关模型，换个关键词试试吧");
                // The page is reset and the name replaced, but the current tag label is kept, so a
                // new keyword searches within the selected category.
                postAndLikeViewModel.getMyCollectModelSearchParams().resetPage();
                postAndLikeViewModel.getMyCollectModelSearchParams().setName(keywords);
                postAndLikeViewModel.refreshMyCollectModels(getContext());
            }
        });
    }

    /**
     * Reload from the current search params; the observer treats the reply as a replacement only
     * if the params are at page 1.
     */
    public void refreshMainContents() {
        postAndLikeViewModel.refreshMyCollectModels(getContext());
    }
    /**
     * Request the next page; the observer appends the reply when the page number is above 1.
     */
    public void loadMoreContents() {
        postAndLikeViewModel.loadMoreMyCollectModels(getContext());
    }

    @Override
    protected void bindViewModel() {
        // Scoping both view models to the activity shares them and their search params with any
        // other fragment of the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        postAndLikeViewModel = viewModelProvider.get(PostAndLikeViewModel.class);
        userViewModel = viewModelProvider.get(UserViewModel.class);
        userViewModel.getSceneCollectLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<SceneCollect>>() {
            @Override
            public void onChanged(BaseBean<SceneCollect> sceneCollectBaseBean) {
                if(sceneCollectBaseBean != null) {
                    // Code 0 means the collect change succeeded: this list is reloaded and an
                    // EventBus REFRESH_MY_COLLECT message is posted so other screens can reload
                    // too; any other code shows a failure toast.
                    if(sceneCollectBaseBean.getCode() == 0) {
                        refreshMainContents();
                        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH_MY_COLLECT));
                    }else {
                        ToastUtils.show(getContext(), "取消收藏失败");
                    }
                }
            }
        });
        postAndLikeViewModel.getMyCollectModelsLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                // Both the pull-to-refresh and load-more indicators are stopped on every reply,
                // including nulls and errors, so neither spinner stays on screen.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if(listBaseBean != null) {
                    if (listBaseBean.getCode() == 0) {
                        List<ModelDetail> modelList = listBaseBean.getData();
                        // Page 1 replaces the list and higher pages append; a page number of 0 or
                        // less drops the data.
                        if(postAndLikeViewModel.getMyCollectModelSearchParams().getPageNum() == 1) {
                            updateContentList(modelList);
                        }else if(postAndLikeViewModel.getMyCollectModelSearchParams().getPageNum() > 1) {
                            addContentList(modelList);
                        }
                    } else {
                        // Errors whose message contains this phrase end silently without a toast;
                        // every other error message is shown as it is.
                        if(listBaseBean.getMsg().contains("无效的用户凭证")) {
                            return;
                        }
                        ToastUtils.show(getContext(), listBaseBean.getMsg());
                    }
                }
            }
        });
        // The first query sorts by collect_time in descending order, over scene NEAR, with no
        // label; these settings stay in place for later searches and tab changes.
        modelSquareAdapter.setEmptyTips2("暂无收藏模型");
        // loginUserId is compared with each model's owner in onItemClick to decide whether the
        // private check applies.
        loginUserId = EarthApplication.getInstance().getLoginBean().getUser_info().getId();
        postAndLikeViewModel.getMyCollectModelSearchParams().setName(keyword);
        postAndLikeViewModel.getMyCollectModelSearchParams().setColumn("collect_time");
        postAndLikeViewModel.getMyCollectModelSearchParams().setAsc(false);
        postAndLikeViewModel.getMyCollectModelSearchParams().setScene("NEAR");
        postAndLikeViewModel.getMyCollectModelSearchParams().setLabel(null);
        refreshMainContents();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchResultBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    private void setModelTagTabSelectedStatus(TextView tabTextView) {
        tabTextView.setTextSize(12);
        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabTextView.setTextColor(Color.parseColor("#1E6FFF"));
        tabTextView.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }
    private void setModelTagTabUnSelectedStatus(TextView tabTextView) {
        tabTextView.setTextSize(12);
        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabTextView.setTextColor(Color.parseColor("#cc333333"));
        tabTextView.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }
    /**
     * An empty or null page switches to one column, and data switches to two columns. For example,
     * page 1 returning 0 items gives span 1, and a later search returning 5 items gives span 2.
     * setData is called with the list either way.
     */
    private void updateContentList(List<ModelDetail> workSpaceList) {
        if(workSpaceList == null || workSpaceList.size() == 0){
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(layoutManager);
        }else {
            GridLayoutManager layoutManager = ((GridLayoutManager) binding.recyclerView.getLayoutManager());
            if(layoutManager == null) {
                layoutManager = new GridLayoutManager(getContext(), 2);
                binding.recyclerView.setLayoutManager(layoutManager);
            }else if(layoutManager.getSpanCount() != 2) {
                layoutManager.setSpanCount(2);
                binding.recyclerView.setLayoutManager(layoutManager);
            }
        }
        modelSquareAdapter.setData(workSpaceList);
    }
    /**
     * Appended pages force the two-column layout, because appending implies the list already has
     * items.
     */
    private void addContentList(List<ModelDetail> workSpaceList) {
        GridLayoutManager layoutManager = ((GridLayoutManager) binding.recyclerView.getLayoutManager());
        if(layoutManager == null) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(layoutManager);
        }else if(layoutManager.getSpanCount() != 2) {
            layoutManager.setSpanCount(2);
            binding.recyclerView.setLayoutManager(layoutManager);
        }
        modelSquareAdapter.add(workSpaceList);
    }
    @Override
    public void onItemClick(View view, ModelDetail data, int position) {
        // The two view ids are checked separately, so one click handles the user-info area and the
        // cover independently.
        if (view.getId() == R.id.model_square_user_info_layout) {
            // 进入用户主页
            String userId = data.getUserId();
            PersonalHomePageActivity.launch(getActivity(), userId);
        }
        if (view.getId() == R.id.model_cover) {
            // The status is set to COMPLETED before the preview. Models owned by the logged-in
            // user open without the privacy check.
            data.setStatus(ModelStatus.COMPLETED.getName());
            if (loginUserId.equals(data.getUserId())) {
                try {
                    ((ModelBaseActivity) view.getContext()).getPreViewModle(data, ModelFrom.MODEL_SQUARE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Models owned by someone else open only when viewPermission is not "PRIVATE";
                // private ones show a toast instead.
                if (data.getViewPermission().equals("PRIVATE")) {
                    ToastUtils.show(getActivity(), "此模型已被设为私密，无法打开.");
                } else {
                    try {
                        // The cast to ModelBaseActivity sits inside the try, so a host of another
                        // type prints a stack trace instead of crashing.
                        data.setStatus(ModelStatus.COMPLETED.getName());
                        ((ModelBaseActivity) view.getContext()).getPreViewModle(data, ModelFrom.MODEL_SQUARE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onItemLongClick(View view, ModelDetail data, int position) {
        // Only a long press on the cover opens the collect menu for that item. The popup is
        // anchored to the window's root view and is given the adapter position.
        if (view.getId() == R.id.model_cover) {
            WorkSpaceChangJingMenu collectModelBottomMenu = WorkSpaceChangJingMenu.getCollectModelBottomMenu(data);
            View deactorView = getActivity().getWindow().getDecorView();
            View contentView = deactorView.getRootView();
            WorkSpaceChangjingPopupWindowHelper.showPopupWindow(view.getContext(), collectModelBottomMenu, contentView, position);
        }
    }

    @Override
    public void onMoreClick(View view, ModelDetail data, int position) {

    }
}
