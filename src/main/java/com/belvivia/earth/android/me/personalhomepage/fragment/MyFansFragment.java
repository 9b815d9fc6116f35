/*
 * Shows the fan list of the profile being viewed, pages through it with pull-to-refresh and
 * load-more, and lets each row open that user's page or toggle following them. Data flows one way:
 * the fragment asks the activity-scoped UserViewModel to refresh or load more, and the fans
 * LiveData observer then replaces or appends rows based on the page number held in the view
 * model's fan search params. A new viewed-user id sets the empty-list tip and reloads the first
 * page, and follow results from the view model go to the adapter's updateFollow. Follow toggling
 * is routed through the hosting PersonalHomePageActivity.
 */
package com.belvivia.earth.android.me.personalhomepage.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.databinding.FragmentMyFansBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.personalhomepage.PersonalHomePageActivity;
import com.belvivia.earth.android.me.personalhomepage.UserViewModel;
import com.belvivia.earth.android.me.personalhomepage.adapter.FollowersAdapter;
import com.belvivia.earth.android.me.personalhomepage.adapter.YTBaseItemDecoration;
import com.belvivia.earth.android.me.personalhomepage.bean.FollowInfo;
import com.belvivia.earth.android.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的：粉丝
 */
public class MyFansFragment extends BaseFragment implements FollowersAdapter.ItemClickListener {

    private FollowersAdapter followersAdapter;
    private UserViewModel userViewModel;

    public static MyFansFragment newInstance() {
        return new MyFansFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the delayed load-more task checks it
     * before finishing the spinner, because that task may run after the view is gone.
     */
    FragmentMyFansBinding binding;

    /**
     * Builds a vertical list with a 1 dp light grey divider and a 20 dp margin pair. The adapter
     * starts with null data and reports row clicks back to this fragment.
     */
    private void initWorkSpaceRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 20);
        int itemSize = QMUIDisplayHelper.dp2px(getContext(), 1);
        YTBaseItemDecoration workListItemDecoration = new YTBaseItemDecoration(itemSize, Color.parseColor("#fff4f4f4"));
        workListItemDecoration.setMargin(padding, padding);
        binding.recyclerView.addItemDecoration(workListItemDecoration);
        followersAdapter = new FollowersAdapter(null);
        followersAdapter.setItemClickListener(this);
        binding.recyclerView.setAdapter(followersAdapter);
    }

    @Override
    protected void initView() {
        initWorkSpaceRecyclerView();
    }

    /**
     * Used for page 1: setData swaps in the whole list, then the adapter is attached again so the
     * RecyclerView rebinds every row from the new data.
     */
    private void updateFansList(List<FollowInfo> values) {
        followersAdapter.setData(values);
        binding.recyclerView.setAdapter(followersAdapter);
    }

    /**
     * Asks the view model for the first page again; the result arrives through the fans LiveData
     * observer, not as a return value.
     */
    public void refreshFansRecyclerView() {
        userViewModel.refreshFans(getContext());
    }

    public void loadMoreFans() {
        userViewModel.loadMoreFans(getContext());
    }

    private void addFansList(List<FollowInfo> values) {
        followersAdapter.add(values);

    }

    /**
     * Picks the empty-list text by checking whether this is the login user's own page or someone
     * else's. equals is called on the login id, so that id must be non-null when this runs.
     */
    private void setFollowersAdapterTips(String viewModelCurrentUserId, String viewModelLoginUserId) {
        if (viewModelLoginUserId.equals(viewModelCurrentUserId)) {
            followersAdapter.setEmptyTips("还没有任何人关注您");
        } else {
            followersAdapter.setEmptyTips("还没有任何人关注TA");
        }
    }

    @Override
    protected void bindViewModel() {
        // Scoped to the activity, so every fragment of that activity that asks for UserViewModel
        // gets this same instance and its paging state.
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        userViewModel.getFansListInfoLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<FollowInfo>>>() {
            @Override
            public void onChanged(BaseBean<List<FollowInfo>> listBaseBean) {
                // Both spinners stop on every result, whichever of refresh or load-more started
                // the request, so a null or error result also ends the animation.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (listBaseBean != null) {
                    if (listBaseBean.getCode() == 0) {
                        List<FollowInfo> link = listBaseBean.getData();
                        // The view model's current page decides the action: page 1 replaces the
                        // list, any page above 1 appends, and 0 or lower leaves the list
                        // unchanged.
                        if (userViewModel.getFansSearchParams().getPageNum() == 1) {
                            updateFansList(link);
                        } else if (userViewModel.getFansSearchParams().getPageNum() > 1) {
                            addFansList(link);
                        }
                    } else {
                        // Responses whose message contains this credential text return without a
                        // toast; every other failure shows its message.
                        if (listBaseBean.getMsg().contains("无效的用户凭证")) {
                            return;
                        }
                        ToastUtils.show(getContext(), listBaseBean.getMsg());
                    }
                }
            }
        });
        userViewModel.getLoginUserIdLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String uId) {
                // Null or empty ids are ignored, so loginUserId keeps its previous value; the
                // adapter receives the id only if the list has already been built.
                if (!TextUtils.isEmpty(uId)) {
                    loginUserId = uId;
                    if (followersAdapter != null) {
                        followersAdapter.setLoginUserId(loginUserId);
                    }
                }
            }
        });

        userViewModel.getCurrentUserIdMutableLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String uId) {
                // Each new non-empty viewed-user id resets the tip and reloads page 1, so
                // switching profiles replaces the previous user's fans.
                if (!TextUtils.isEmpty(uId)) {
                    currentUserId = uId;
                    setFollowersAdapterTips(currentUserId, loginUserId);
                    refreshFansRecyclerView();
                }
            }
        });
        userViewModel.getFollowFansInfoLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<FollowInfo>>() {
            @Override
            public void onChanged(@Nullable BaseBean<FollowInfo> followInfoBaseBean) {
                if (followInfoBaseBean != null) {
                    if (followInfoBaseBean.getCode() == 0) {
                        FollowInfo followInfo = followInfoBaseBean.getData();
                        if (followInfo != null) {
                            //更新粉丝列表里该用户的关注状态
                            followersAdapter.updateFollow(followInfo);
                        }
                    } else {
                        ToastUtils.show(getContext(), followInfoBaseBean.getMsg());
                    }
                }
            }
        });
        //下拉刷新,重新获取统计数据和粉丝列表
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After a 200 ms delay, reloads the statistics for the viewed user and page 1 of
                // the fans list.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        userViewModel.getPersonalHomePageStatistics(getContext(),currentUserId);
                        userViewModel.refreshFans(getContext());
                    }
                }, 200);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loads more only while pageNum is below totalPages. For example, at page
                        // 3 of 3 no request is sent, and load-more finishes after 100 ms as
                        // successful with no more data, which ends paging.
                        if (userViewModel.getFansSearchParams().getPageNum() < userViewModel.getFansSearchParams().getTotalPages()) {
                            loadMoreFans();
                        } else if (binding != null) {
                            binding.refreshLayout.finishLoadMore(100, true, true);
                        }
                    }
                }, 200);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyFansBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void bindEvent() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 进入他人主页
     *
     * @param view
     * @param item
     */
    @Override
    public void onItemClick(View view, FollowInfo item) {
        // Opens the home page of the tapped user, using the row's userId.
        String userId = item.getUserId();
        PersonalHomePageActivity.launch(getActivity(), userId);
    }

    /**
     * 修改用户的关注状态
     *
     * @param v
     * @param item
     * @param position
     * @param flag     按钮的状态，false 已取消 true 已关注
     */
    @Override
    public void onSubscribeStateChanged(View v, FollowInfo item, int position, boolean flag) {
        // flag is the button's current state: true means the user is already followed, so the tap
        // unfollows; false means the tap follows. The cast needs the view's context to be a
        // PersonalHomePageActivity, and any exception, a failed cast included, is printed while
        // the tap does nothing.
        try {
            item.getUserId();
            if (flag) {
                ((PersonalHomePageActivity) v.getContext()).unSubscribeUser(item);
            } else {
                ((PersonalHomePageActivity) v.getContext()).subscribeUser(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
