/*
 * Shows model search results as a grid, with an optional search bar and an optional scrollable
 * strip of category tabs. newInstance packs the keyword, origin and visibility flags into
 * arguments, and onCreate reads them back. initView applies the flags, builds the tabs and sets up
 * the list. bindViewModel then observes results, sets default search parameters and starts the
 * first load. The search button and the tab listener both change the search parameters held by
 * mViewModel and call refresh. The observer replaces the list for page 1 and appends for later
 * pages, switching the grid between one column when empty and two columns when it has content.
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

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityViewModel;
import com.belvivia.earth.android.databinding.FragmentSearchResultBaseBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.adapter.ModelItemBaseAdapter;
import com.belvivia.earth.android.work.adapter.ModelSquareAdapter;
import com.belvivia.earth.android.work.fragment.FabuGuangchangListViewModel;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.moudle.ModelTag;
import com.belvivia.earth.android.work.ui.GridMarginDecoration2;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own adapter click listener; of the three callbacks, only plain item clicks
 * do anything.
 */
public class ModelSquareSearchBaseFragment extends SearchHistoryBaseFragment
        implements ModelItemBaseAdapter.ItemClickListener {
    /**
     * Assigned in onCreateView and read by every handler below, so no view work can happen before
     * the view is inflated.
     */
    FragmentSearchResultBaseBinding binding;
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public final static String KEY_SEARCH_KEYWORD = "key_search_keyword";
    public final static String KEY_MODEL_FROM = "key_model_from";

    public final static String KEY_SHOW_SEARCH_VIEW = "key_show_search_view";
    public final static String KEY_SHOW_TAB_VIEW = "key_show_tab_view";

    /**
     * Fragment-scoped view model whose search parameters are shared by the initial load, the
     * search button and the tab listener, so each refresh sees the others' settings.
     */
    private FabuGuangchangListViewModel mViewModel;
    private AdActivityViewModel adActivityViewModel;
    private ModelSquareAdapter modelSquareAdapter;
    private int searchType = 1;
    private String keyword;
    /**
     * Rebuilt in initTabView; list index equals tab position, and index 0 is styled as selected at
     * start.
     */
    private List<ModelTag> tabsModelTags = new ArrayList<>();
    boolean isShowSearchView = false;
    boolean isShowTabSelectView = false;

    /**
     * modelFrom is not declared in this class, so onCreate stores it in an inherited field; the
     * value goes through the Bundle as a Serializable.
     */
    public static ModelSquareSearchBaseFragment newInstance(String keyword, ModelFrom modelFrom, boolean isShowSearchView, boolean isShowTabSelectView) {
        ModelSquareSearchBaseFragment fragment = new ModelSquareSearchBaseFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SEARCH_KEYWORD, keyword);
        args.putSerializable(KEY_MODEL_FROM, modelFrom);
        args.putBoolean(KEY_SHOW_SEARCH_VIEW, isShowSearchView);
        args.putBoolean(KEY_SHOW_TAB_VIEW, isShowTabSelectView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, keyword stays null and both flags stay false, so the search bar and
        // the tab strip are hidden.
        Bundle arguments = getArguments();
        if (arguments != null) {
            keyword = getArguments().getString(KEY_SEARCH_KEYWORD);
            modelFrom = (ModelFrom) getArguments().getSerializable(KEY_MODEL_FROM);
            isShowSearchView = arguments.getBoolean(KEY_SHOW_SEARCH_VIEW, false);
            isShowTabSelectView = arguments.getBoolean(KEY_SHOW_TAB_VIEW, false);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (isShowSearchView) {
            binding.searchEtLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchEtLayout.setVisibility(View.GONE);
        }
        if (isShowTabSelectView) {
            binding.tabSelectViewLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tabSelectViewLayout.setVisibility(View.GONE);
        }
        binding.searchEt.setText(keyword);
        // The cursor moves to the end of a prefilled keyword; the guard skips a null or empty
        // keyword.
        if (!TextUtils.isEmpty(keyword)) {
            binding.searchEt.setSelection(keyword.length());
        }
        initTabView();
        initRecyleView();
    }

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
        // Scrollable mode lets all twelve tabs fit, however narrow the screen.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        int paddingLR = ScreenUtil.dp2px(12);
        int topBottom = ScreenUtil.dp2px(4);
        for (int i = 0; i < tabsModelTags.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(R.layout.tab_item_layout_1);
            // The tab tag carries its ModelTag so the selection listener can recover the category
            // without index lookups.
            tab.setTag(tabsModelTags.get(i));
            TextView displayView = tab.getCustomView().findViewById(R.id.tab_item_text);
            displayView.setHeight(ScreenUtil.dp2px(25));
            displayView.setPadding(paddingLR, topBottom, paddingLR, topBottom);
            displayView.setGravity(Gravity.CENTER);
            displayView.setText(tabsModelTags.get(i).getName());
            // TabLayout selects the first added tab by itself, so tab 0 gets the selected style to
            // match. Because the listener is attached only after the loop, this initial selection
            // triggers no refresh; the first load comes from bindViewModel.
            if (i == 0) setModelTagTabSelectedStatus(displayView);
            else setModelTagTabUnSelectedStatus(displayView);
            binding.tabLayout.addTab(tab);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                modelSquareAdapter.setEmptyTips2("该类别未搜索到相关模型，换个关键词试试吧");
                TextView displayView = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabSelectedStatus(displayView);
                ModelTag modelTag = (ModelTag) tab.getTag();
                // A tag named 全部 clears the label filter. Any other tag sets the label to its id
                // turned into a string, and the current keyword is kept, so results are narrowed
                // within the same search.
                if (modelTag.getName().equals("全部")) {
                    mViewModel.getSearchParams().setLabel(null);
                } else {
                    mViewModel.getSearchParams().setLabel(modelTag.getId() + "");
                }
                mViewModel.refresh(getContext(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView displayView = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabUnSelectedStatus(displayView);
            }

            // Tapping the already selected tab does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initRecyleView() {
        // The grid starts with one column, so the loading tip spans the full width;
        // updateContentList switches to two columns once items arrive.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.recyclerView.addItemDecoration(new GridMarginDecoration2(getContext()));
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // An existing adapter is kept when the view is rebuilt, rather than replaced.
        if (modelSquareAdapter == null)
            modelSquareAdapter = new ModelSquareAdapter();
        modelSquareAdapter.setEmptyTips("正在加载，请稍等...");
        modelSquareAdapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(modelSquareAdapter);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recyclerView.getItemAnimator().setChangeDuration(0);
    }

    @Override
    protected void bindEvent() {
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the activity finishes, so it does not linger over
                // the previous screen.
                if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(binding.searchEt);
                }
                getActivity().finish();
            }
        });
        binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEt.setText("");
            }
        });
        binding.searchEt.addTextChangedListener(textWatcher);
        binding.searchEt.clearFocus();
        // Tapping the field shows the searchBgView overlay; it is hidden again by the search
        // button or when results arrive.
        binding.searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchBgView.setVisibility(View.VISIBLE);
            }
        });
        // Empty input only shows a toast. Otherwise the keyword is saved to history, paging
        // restarts, and the name filter is set. The current tab's label stays in the parameters,
        // so the search runs inside the selected category.
        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QMUIKeyboardHelper.isKeyboardVisible(getActivity())) {
                    QMUIKeyboardHelper.hideKeyboard(binding.searchEt);
                }
                binding.searchBgView.setVisibility(View.GONE);
                String keyword = binding.searchEt.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show(getContext(), "请输入搜索关键词");
                    return;
                }
                add2SearchHistory(keyword);
                modelSquareAdapter.setEmptyTips2("未搜索到相关模型，换个关键词试试吧");
                mViewModel.getSearchParams().resetPage();
                mViewModel.getSearchParams().setName(keyword);
                mViewModel.refresh(getContext(), false);
            }
        });

    }

    /**
     * Hides the clear button when the text is empty and shows it otherwise. The watcher removes
     * itself before resetting the text and adds itself back after, so setText does not re-enter
     * this callback.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                binding.clearText.setVisibility(View.GONE);
                binding.searchEt.removeTextChangedListener(textWatcher);
                binding.searchEt.setText("");
                binding.searchEt.addTextChangedListener(textWatcher);
            } else {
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

    @Override
    protected void bindViewModel() {
        mViewModel = new ViewModelProvider(this).get(FabuGuangchangListViewModel.class);
        // Activity-scoped, so the same instance is shared with other fragments of the host
        // activity.
        adActivityViewModel = new ViewModelProvider(getActivity()).get(AdActivityViewModel.class);
        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment lives on.
        mViewModel.getSearchResult().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                // Both indicators are finished on every result, because the same observer serves
                // pull-to-refresh and load-more.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                binding.searchBgView.setVisibility(View.GONE);
                if (listBaseBean != null) {
                    if (listBaseBean.getCode() == 0) {
                        List<ModelDetail> modelDetails = listBaseBean.getData();
                        // The page number decides the list operation: page 1, as after a new
                        // keyword, replaces the list, and page 2 or later is appended. A page
                        // number below 1 drops the data.
                        if (mViewModel.getSearchParams().getPageNum() == 1) {
                            updateContentList(modelDetails);
                        } else if (mViewModel.getSearchParams().getPageNum() > 1) {
                            addContentList(modelDetails);
                        }
                    } else {
                        // Server errors appear as a toast, except messages containing 无效的用户凭证
                        // (invalid user credential), which are not shown.
                        if (!listBaseBean.getMsg().contains("无效的用户凭证"))
                            ToastUtils.show(getContext(), listBaseBean.getMsg());
                    }
                }

            }
        });
        // The first query clears the recommend, source and recent filters, sorts by publish_time
        // and searches for the argument keyword. This dereferences modelSquareAdapter, so
        // initView, which creates it, must have run before this method.
        modelSquareAdapter.setEmptyTips2("未搜索到相关模型，换个关键词试试吧");
        mViewModel.getSearchParams().setRecommend(null);
        mViewModel.getSearchParams().setSource(null);
        mViewModel.getSearchParams().setRecent(null);
        mViewModel.getSearchParams().setColumn("publish_time");
        mViewModel.getSearchParams().setName(keyword);
        mViewModel.refresh(getContext(), false);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root.
        binding = FragmentSearchResultBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Selected tabs get blue text and the selected background. The unselected style below differs
     * only in colour and background, so both keep the same size and weight.
     */
    private void setModelTagTabSelectedStatus(TextView tabView) {
        tabView.setTextSize(12);
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabView.setTextColor(Color.parseColor("#1E6FFF"));
        tabView.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    private void setModelTagTabUnSelectedStatus(TextView tabView) {
        tabView.setTextSize(12);
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabView.setTextColor(Color.parseColor("#cc333333"));
        tabView.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }

    /**
     * A null or empty page 1 resets the grid to one column, so the adapter's empty tip spans the
     * row. Otherwise the grid is forced to two columns, and the layout manager is reassigned only
     * when the span actually changes. setData receives the list either way, even when it is null.
     */
    private void updateContentList(List<ModelDetail> contentBeans) {
        if (contentBeans == null || contentBeans.size() == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
            if (layoutManager == null) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                binding.recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                if (layoutManager.getSpanCount() != 2) {
                    layoutManager.setSpanCount(2);
                    binding.recyclerView.setLayoutManager(layoutManager);
                }
            }
        }
        modelSquareAdapter.setData(contentBeans);
    }

    /**
     * Appends a later page. It ensures two columns first, for the case where page 1 was empty and
     * left a single column.
     */
    private void addContentList(List<ModelDetail> contentBeans) {
        GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            if (layoutManager.getSpanCount() != 2) {
                layoutManager.setSpanCount(2);
                binding.recyclerView.setLayoutManager(layoutManager);
            }
        }
        modelSquareAdapter.add(contentBeans);
    }


    @Override
    public void onItemClick(View view, ModelDetail data, int position) {
        // The two id checks are independent. A click on the user-info area opens that user's home
        // page, and a click on the cover opens a preview.
        if (view.getId() == R.id.model_square_user_info_layout) {
            String userId = data.getUserId();
            PersonalHomePageActivity.launch(getActivity(), userId);
        }
        if (view.getId() == R.id.model_cover) {
            // Forces the status to completed before previewing. The cast assumes the host activity
            // is a ModelBaseActivity and throws ClassCastException otherwise.
            data.setStatus(ModelStatus.COMPLETED.getName());
            ((ModelBaseActivity) getActivity()).getPreViewModle(data, ModelFrom.MODEL_SQUARE);
        }
    }

    /**
     * Long clicks and the "more" action are accepted but ignored in this screen.
     */
    @Override
    public void onItemLongClick(View view, ModelDetail data, int position) {

    }

    @Override
    public void onMoreClick(View view, ModelDetail data, int position) {

    }

}
