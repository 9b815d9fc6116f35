/*
 * Shows the users the viewed profile follows, using the same paging flow as the fan list. Refresh
 * and load-more requests go to the activity-scoped UserViewModel, and the follows LiveData
 * observer replaces rows for page 1 and appends them for later pages. A new viewed-user id sets
 * the empty tip and reloads page 1. Follow results depend on whose page is shown: on the login
 * user's own page a followed user is added and an unfollowed one removed, while on another user's
 * page the row is only updated.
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

import com.belvivia.earth.android.databinding.FragmentMyFollowsBinding;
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

public class MyFollowFragment extends BaseFragment implements FollowersAdapter.ItemClickListener {

    /**
     * Valid between onCreateView and onDestroyView and cleared afterwards, which the delayed
     * load-more task checks before finishing the spinner.
     */
    private FragmentMyFollowsBinding binding;
    private FollowersAdapter followersAdapter;
    private UserViewModel userViewModel;

    public static MyFollowFragment newInstance() {
        return new MyFollowFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds a vertical list with a 1 dp light grey divider and 20 dp margins; the adapter starts
     * with null data and this fragment as click listener. The own-page empty tip set here holds
     * until the first non-empty viewed-user id replaces it.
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
        followersAdapter.setEmptyTips("您还没有关注任何人");
    }

    @Override
    protected void initView() {
        initWorkSpaceRecyclerView();
    }

    /**
     * It is the login user's own page when the login id equals the viewed id. equals runs on
     * loginUserId, so a login id must have arrived before this is called.
     */
    private void setFollowersAdapterTips(String currentUserId, String loginUserId) {
        if (loginUserId.equals(currentUserId)) {
            followersAdapter.setEmptyTips("您还没有关注任何人");
        } else {
            followersAdapter.setEmptyTips("TA还没有关注任何人");
        }
    }

    /**
     * 切换用户的查看了更新
     *
     * @param values
     */
    private void updateFollowsList(List<FollowInfo> values) {
        followersAdapter.setData(values);
        binding.recyclerView.setAdapter(followersAdapter);
    }

    /**
     * 下拉刷新更新
     *
     * @param values
     */
    private void updateContentList(List<FollowInfo> values) {
        // Called for page 1: replaces the whole list, then reattaches the adapter so the
        // RecyclerView rebinds all rows.
        followersAdapter.setData(values);
        binding.recyclerView.setAdapter(followersAdapter);

    }

    /**
     * Reloads page 1 through the view model; the rows arrive later through the follows LiveData
     * observer.
     */
    public void refreshRecyclerView() {
        userViewModel.refreshFollows(getContext());
    }

    public void loadMoreFollows() {
        userViewModel.loadMoreFollows(getContext());
    }

    private void addFollowList(List<FollowInfo> values) {
        followersAdapter.add(values);

    }

    @Override
    protected void bindViewModel() {
        // Activity-scoped, so any fragment in the same activity that requests UserViewModel shares
        // this instance, its ids and its search params.
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        userViewModel.getFollowListInfoLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<List<FollowInfo>>>() {
            @Override
            public void onChanged(BaseBean<List<FollowInfo>> listBaseBean) {
                // Stops both spinners on every emission, so whichever gesture started the request
                // finishes even when the result is null or an error.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (listBaseBean != null) {
                    if (listBaseBean.getCode() == 0) {
                        List<FollowInfo> link = listBaseBean.getData();
                        // pageNum from the follow search params decides the action: 1 replaces,
                        // above 1 appends, and 0 or below changes nothing.
                        if (userViewModel.getFollowSearchParams().getPageNum() == 1) {
                            updateContentList(link);
                        } else if (userViewModel.getFollowSearchParams().getPageNum() > 1) {
                            addFollowList(link);
                        }
                    } else {
                        // This credential message is dropped silently; other failures are shown as
                        // a toast.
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
                // Null or empty ids are skipped; the adapter gets the id only once it exists.
                if (!TextUtils.isEmpty(uId)) {
                    loginUserId = uId;
                    if (followersAdapter != null) {
                        followersAdapter.setLoginUserId(uId);
                    }
                }
            }
        });
        userViewModel.getCurrentUserIdMutableLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String uId) {
                // A non-empty id sets the own-page or other-page tip and reloads page 1 of that
                // user's follows.
                if (!TextUtils.isEmpty(uId)) {
                    currentUserId = uId;
                    setFollowersAdapterTips(currentUserId, loginUserId);
                    refreshRecyclerView();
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
                            // The list holds the login user's own follows only when both ids
                            // match, which is why rows are added or removed in that case and
                            // merely updated otherwise.
                            if (loginUserId.equals(currentUserId)) {
                                //如果是我的并且flag为true,代表增加一个关注的人
                                boolean flag = followInfo.getFlag();
                                if (flag) {
                                    followersAdapter.addFollow(followInfo);
                                } else {
                                    followersAdapter.removeFollow(followInfo);
                                }
                            } else {
                                //如果非我的，不管是什么状态，点击一次设置一次
                                followersAdapter.updateFollow(followInfo);
                            }
                        }
                    } else {
                        ToastUtils.show(getContext(), followInfoBaseBean.getMsg());
                    }
                }
            }
        });
        //下拉刷新,重新获取关注列表
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 200 ms, then reloads the viewed user's statistics and page 1 of follows.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        userViewModel.getPersonalHomePageStatistics(getContext(),currentUserId);
                        userViewModel.refreshFollows(getContext());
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
                        // Requests the next page while pageNum is below totalPages. For example,
                        // at page 2 of 2 no request is sent, and load-more finishes after 100 ms,
                        // marked successful with no more data.
                        if (userViewModel.getFollowSearchParams().getPageNum() < userViewModel.getFollowSearchParams().getTotalPages()) {
                            loadMoreFollows();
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
        binding = FragmentMyFollowsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * 进入他人主页
     *
     * @param view
     * @param item
     */
    @Override
    public void onItemClick(View view, FollowInfo item) {
        // Launches the tapped user's home page using the row's userId.
        String userId = item.getUserId();
        PersonalHomePageActivity.launch(getActivity(), userId);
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


    @Override
    public void onSubscribeStateChanged(View v, FollowInfo item, int position, boolean flag) {
        // flag true means the row is currently followed, so the tap unfollows; false means the tap
        // follows. Both calls go through the host activity cast from the view's context, and any
        // exception, such as a failed cast, is only printed.
        try {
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
