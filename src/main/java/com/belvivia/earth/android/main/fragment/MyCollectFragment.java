/*
 * Lists the models the logged-in user has collected in a grid, with category tabs, pull-to-refresh
 * and paging. bindViewModel fixes the search parameters on the activity-scoped
 * PostAndLikeViewModel (newest collect_time first, scene NEAR, no name or label) and asks for the
 * first page. Every response arrives through getMyCollectModelsLiveData, where page 1 replaces the
 * adapter's data and later pages are appended. Tab selection, swipe refresh, load-more, a
 * successful SceneCollect result and a REFRESH_MY_COLLECT event all drive the same view model
 * calls. bindViewModel uses the adapter built in initView, and the EventBus registration made in
 * initView is undone in onDestroyView.
 */
package com.belvivia.earth.android.main.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentMyCollectBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.search.SearchActivity;
import com.belvivia.earth.android.main.search.SearchHistoryFragment;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.me.personalhomepage.bean.SceneCollect;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.me.personalhomepage.fragment.PostAndLikeViewModel;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.utils.WorkSpaceChangjingPopupWindowHelper;
import com.belvivia.earth.android.widget.view.AutoPreloadRecyclerView;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectFragment extends BaseFragment implements ModelItemBaseAdapter.ItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    FragmentMyCollectBinding binding;
    ModelSquareAdapter modelSquareAdapter;
    PostAndLikeViewModel postAndLikeViewModel;
    UserViewModel userViewModel;
    /**
     * Tags in tab order. Each tab also carries its tag through setTag, and selection reads the tag
     * back from there.
     */
    private List<ModelTag> tabsModelTags = new ArrayList<>();

    public MyCollectFragment() {
        // Required empty public constructor
    }

    public static MyCollectFragment newInstance(String param1, String param2) {
        MyCollectFragment fragment = new MyCollectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * Starts with a single column, and updateContentList switches between one and two columns once
     * data arrives. The adapter is kept across view recreations, so only its tips, its listener
     * and its attachment to the new recycler are redone.
     */
    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
                1);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridMarginDecoration2(getContext()));
        if (modelSquareAdapter == null) {
            modelSquareAdapter = new ModelSquareAdapter();
        }
        modelSquareAdapter.setEmptyTips("正在加载，请稍等...");
        modelSquareAdapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(modelSquareAdapter);
    }

    /**
     * Delivered on the main thread. A null event returns early, and events with any other code are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyCollectUpdate(EventBusEmptyMessage eventBusEmptyMessage){
        if(eventBusEmptyMessage == null){
            return;
        }
        if(eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.REFRESH_MY_COLLECT){
            refreshMainContents();
        }
    }



    @Override
    protected void initView() {
        initRecyclerView();
        initTabView();
        // The isRegistered check keeps a repeated initView from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void bindEvent() {
        binding.backMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity rather than popping a fragment.
                getActivity().finish();
            }
        });
        binding.searchModelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes ModelFrom.MY_COLLECT under key_model_from to SearchHistoryFragment inside
                // SearchActivity.
                bundle.putSerializable("key_model_from", ModelFrom.MY_COLLECT);
                SearchActivity.launch(getActivity(), SearchHistoryFragment.class, bundle);
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh request is posted 200 ms later on the refresh layout. Its spinner is
                // stopped by the models observer when the response lands.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshMainContents();
                    }
                },200);

            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pages remain while pageNum is below totalPages. With pageNum 2 and
                        // totalPages 3 the next page is requested; at 3 of 3, load-more is
                        // finished after 100 ms as a success with the no-more-data flag set.
                        if (postAndLikeViewModel.getMyCollectModelSearchParams().getPageNum()
                                < postAndLikeViewModel.getMyCollectModelSearchParams().getTotalPages()) {
                            loadMoreContents();
                        }else if (binding != null){
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 200);
            }
        });
        // 启动自动预加载
        binding.recyclerView.setAutoPreloadDiffCount(20)
                .setOnLoadMoreCallback(new AutoPreloadRecyclerView.OnLoadMoreCallback() {
                    @Override
                    public void onLoadMore() {
                        // The recycler's preload callback applies the same page check as the swipe
                        // load-more. It runs at once, though, and when no pages remain it finishes
                        // load-more without the no-more-data flag.
                        if (postAndLikeViewModel.getMyCollectModelSearchParams().getPageNum()
                                < postAndLikeViewModel.getMyCollectModelSearchParams().getTotalPages()) {
                            loadMoreContents();
                        }else{
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * A null or empty list gets one span, so whatever the adapter shows for no data spans the full
     * width; otherwise models sit two per row. The adapter is set again after the layout manager
     * is swapped.
     */
    private void updateContentList(List<ModelDetail> data){
        if(data == null || data.size() == 0){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        }else{
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        }
        modelSquareAdapter.setData(data);
        binding.recyclerView.setAdapter(modelSquareAdapter);
    }

    /**
     * Both entry points only issue requests. Results come back through the LiveData observed in
     * bindViewModel, which decides from pageNum whether to replace or append.
     */
    public void refreshMainContents(){
        postAndLikeViewModel.refreshMyCollectModels(getContext());
    }

    public void loadMoreContents(){
        postAndLikeViewModel.loadMoreMyCollectModels(getContext());
    }

    private void addContentList(List<ModelDetail> data){
        modelSquareAdapter.add(data);
    }

    @Override
    protected void bindViewModel() {
        // Both view models are activity-scoped, so they are shared with other screens of the
        // activity and outlive this fragment's view.
        ViewModelProvider provider = new ViewModelProvider(getActivity());
        postAndLikeViewModel = provider.get(PostAndLikeViewModel.class);
        userViewModel = provider.get(UserViewModel.class);
        // A code of 0 triggers a refresh so the list reflects the collect change; any other code
        // shows a toast saying the uncollect failed. The observer is tied to the view lifecycle
        // and goes away with the view. Because LiveData replays its latest value, a recreated view
        // can receive the last result as soon as it subscribes.
        userViewModel.getSceneCollectLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<SceneCollect>>() {
            @Override
            public void onChanged(BaseBean<SceneCollect> sceneCollectBaseBean) {
                if(sceneCollectBaseBean != null) {
                    if (sceneCollectBaseBean.getCode() == 0) {
                        refreshMainContents();
                    } else {
                        ToastUtils.show(getContext(), "取消收藏失败");
                    }
                }
            }
        });
        postAndLikeViewModel.getMyCollectModelsLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<ModelDetail>>>() {
            @Override
            public void onChanged(BaseBean<List<ModelDetail>> listBaseBean) {
                // Both spinners are stopped before any checks, so they end even for a null or
                // failed response.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if(listBaseBean != null) {
                    if (listBaseBean.getCode() == 0) {
                        List<ModelDetail> data = listBaseBean.getData();
                        if(data != null){
                            int size = data.size();
                        }
                        // pageNum 1 replaces the whole list, larger values append, and any other
                        // value leaves the adapter untouched.
                        if(postAndLikeViewModel.getMyCollectModelSearchParams().getPageNum() == 1) {
                            updateContentList(data);
                        }else if(postAndLikeViewModel.getMyCollectModelSearchParams().getPageNum() > 1){
                            addContentList(data);
                        }
                    } else {
                        // Messages containing this credential text are dropped without a toast;
                        // every other error message is shown as it is.
                        if (listBaseBean.getMsg().contains("无效的用户凭证")) {
                            return;
                        }
                        ToastUtils.show(getContext(), listBaseBean.getMsg());
                    }
                }
            }
        });

        // Needs the adapter created by initRecyclerView in initView. The parameters are reset on
        // every view creation, so each return to this screen starts from the newest collected
        // models with no label filter.
        modelSquareAdapter.setEmptyTips2("暂无收藏模型");
        loginUserId = EarthApplication.getInstance().getLoginBean().getUser_info().getId();
        postAndLikeViewModel.getMyCollectModelSearchParams().setColumn("collect_time");
        postAndLikeViewModel.getMyCollectModelSearchParams().setAsc(false);        //最新
        postAndLikeViewModel.getMyCollectModelSearchParams().setScene("NEAR");
        postAndLikeViewModel.getMyCollectModelSearchParams().setName(null);
        postAndLikeViewModel.getMyCollectModelSearchParams().setLabel(null);
        refreshMainContents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMyCollectBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(View v, ModelDetail data, int position) {

        // The two view-id checks are independent. A click on the user-info area opens that user's
        // home page.
        if (v.getId() == R.id.model_square_user_info_layout) {
            String userId = data.getUserId();
            PersonalHomePageActivity.launch(getActivity(), userId);
        }

        if (v.getId() == R.id.model_cover) {
            // Status is forced to the COMPLETED name before preview. The user's own models open
            // whatever their view permission is; other users' models open only when their
            // permission is not PRIVATE. A failure in the cast to ModelBaseActivity or in the
            // preview call is printed and otherwise swallowed.
            data.setStatus(ModelStatus.COMPLETED.getName());

            if (loginUserId.equals(data.getUserId())) {
                //调用预览
                try {
                    ((ModelBaseActivity) v.getContext()).getPreViewModle(data, ModelFrom.MODEL_SQUARE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //调用预览
                //只打开公开的模型
                if (data.getViewPermission().equals("PRIVATE")) {
                    ToastUtils.show(getActivity(), "此模型已被设为私密，无法打开.");
                    return;
                }
                try {
                    data.setStatus(ModelStatus.COMPLETED.getName());
                    ((ModelBaseActivity) v.getContext()).getPreViewModle(data, ModelFrom.MODEL_SQUARE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onItemLongClick(View v, ModelDetail data, int position) {
        // Only a long press on the cover opens the collected-model bottom menu. The menu is
        // anchored on the window's root view and given the item position.
        if (v.getId() == R.id.model_cover) {
            WorkSpaceChangJingMenu collectModelBottomMenu = WorkSpaceChangJingMenu.getCollectModelBottomMenu(data);
            View windowView = getActivity().getWindow().getDecorView().getRootView();
            WorkSpaceChangjingPopupWindowHelper.showPopupWindow(v.getContext(), collectModelBottomMenu, windowView, position);
        }
    }

    @Override
    public void onMoreClick(View v, ModelDetail getData, int position) {

    }

    /**
     * Builds twelve tabs in a fixed order. Each has a custom text view 25 dp high, padded 12 dp on
     * the sides and 4 dp top and bottom.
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

        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        int top = ScreenUtil.dp2px(4);
        int left = ScreenUtil.dp2px(12);
        for (int i = 0; i < tabsModelTags.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(R.layout.tab_item_layout_1);
            tab.setTag(tabsModelTags.get(i));
            TextView tv = tab.getCustomView().findViewById(R.id.tab_item_text);
            tv.setHeight(ScreenUtil.dp2px(25));
            tv.setPadding(left, top, left, top);
            tv.setGravity(Gravity.CENTER);
            tv.setText(tabsModelTags.get(i).getName());
            // TabLayout selects the first tab added, but the listener is attached only after this
            // loop, so onTabSelected never fires for that tab. Its selected style is therefore
            // applied here by hand.
            if (i == 0) {
                setModelTagTabSelectedStatus(tv);
            } else {
                setModelTagTabUnSelectedStatus(tv);
            }
            binding.tabLayout.addTab(tab);
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching category resets paging and sets the label filter to the tag id as a
                // string, or clears it for the tag named 全部, then requests the list again. The
                // empty tip also changes to a per-category message.
                modelSquareAdapter.setEmptyTips2("该类别暂无模型，看看别的类型吧");
                TextView tv = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabSelectedStatus(tv);
                ModelTag modelTag = (ModelTag) tab.getTag();
                postAndLikeViewModel.getMyCollectModelSearchParams().resetPage();
                if(modelTag.getName().equals("全部")){
                    postAndLikeViewModel.getMyCollectModelSearchParams().setLabel(null);
                }else {
                    postAndLikeViewModel.getMyCollectModelSearchParams().setLabel(modelTag.getId() + "");
                }
                postAndLikeViewModel.refreshMyCollectModels(getContext());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tab_item_text);
                setModelTagTabUnSelectedStatus(tv);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //选中状态
    private void setModelTagTabSelectedStatus(TextView tv) {
        // Both style helpers keep the same size and the normal typeface (style 0), so selecting a
        // tab changes only its text color and background, not its width.
        int textSelectColor = Color.parseColor("#1E6FFF");
        tv.setTextSize(12);
        tv.setTypeface(Typeface.defaultFromStyle(0));
        tv.setTextColor(textSelectColor);
        tv.setBackgroundResource(R.drawable.search_model_label_text_select_bg);
    }

    //未选中状态
    private void setModelTagTabUnSelectedStatus(TextView tv) {
        int textUnselectColor = Color.parseColor("#cc333333");
        tv.setTextSize(12);
        tv.setTypeface(Typeface.defaultFromStyle(0));
        tv.setTextColor(textUnselectColor);
        tv.setBackgroundResource(R.drawable.search_model_label_text_unselect_bg);
    }
}
