/*
 * Shows a user's personal home page: the profile header, member badge, a follow button when
 * viewing someone else, and four tabs (publish, collect, follow, fans) that each swap in a
 * fragment. onCreate compares the logged-in user's id with the id passed in the intent, and that
 * result decides whether the follow controls appear. Data comes through UserViewModel LiveData:
 * each resume requests member info, a successful reply fills the header and then requests
 * statistics, and the statistics append counts to the tab titles. Follow and unfollow results
 * arrive on a third LiveData, which repaints the button.
 */
package com.belvivia.earth.android.me.personalhomepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.ActivityPersonalHomePageBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.personalhomepage.bean.FollowInfo;
import com.belvivia.earth.android.me.personalhomepage.bean.PersonalHomePageStatistics;
import com.belvivia.earth.android.me.personalhomepage.callback.AppBarStateChangeListener;
import com.belvivia.earth.android.me.personalhomepage.fragment.MyFansFragment;
import com.belvivia.earth.android.me.personalhomepage.fragment.MyFollowFragment;
import com.belvivia.earth.android.me.personalhomepage.fragment.MyMarksFragment;
import com.belvivia.earth.android.me.personalhomepage.fragment.MyPublishFragment;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomePageActivity extends ModelBaseActivity {

    ActivityPersonalHomePageBinding binding;

    /**
     * Tab labels in display order; updateTabTitleInfo pairs entry i with tab i, so this order must
     * match the tabs in the layout.
     */
    private List<String> tabsTitle;
    /**
     * The fragment now shown in the container; switchFragment hides it before showing another and
     * then replaces it.
     */
    Fragment currentFragment;

    MyPublishFragment myPublishFragment;
    MyMarksFragment myMarksFragment;
    MyFollowFragment myFollowFragment;
    MyFansFragment myFansFragment;

    private int currentPosition = 0;
    private int activeColor = Color.parseColor("#ff678f");
    private int normalColor = Color.parseColor("#666666");
    private int activeSize = 20;
    private int normalSize = 14;

    public static final String KEY_USER_ID = "KEY_USER_ID";

    private String loginUserId;

    private String currentUserId;

    /**
     * Stays true when there is no intent, so the page then behaves as the logged-in user's own
     * page with no follow controls.
     */
    private boolean isLoginUser = true;

    private UserViewModel userViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalHomePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The id of the logged-in user comes from the application's login bean; every later
        // own-page check compares against it.
        loginUserId = EarthApplication.getInstance().getLoginBean().getUser_info().getId();
        Intent intent = getIntent();
        if(intent != null){
            currentUserId = intent.getStringExtra(KEY_USER_ID);

            // Equality with the logged-in id means the viewer is on their own page, which hides
            // the follow layout in initView and skips the follow click listener in bindEvent.
            if(currentUserId.equals(loginUserId)){
                isLoginUser = true;
            }else {
                isLoginUser = false;
            }
        }

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // initView and bindEvent read isLoginUser, so it must be set first; bindViewModel creates
        // userViewModel, which onResume needs.
        initView();
        bindEvent();
        bindViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from another screen refetches
        // the profile and, through the member-info observer, the tab counts.
        userViewModel.getCurrentUserIdMutableLiveData().postValue(currentUserId);
        //1.个人详情
        userViewModel.getUserMemberInfo(this,currentUserId);
    }

    //刷新UI，填充数据
    private void updateUserInfoToUi(FollowInfo followInfo){

        if(followInfo == null) return;

        try{

            // The follow button is drawn only when viewing another user; on one's own page it
            // stays hidden, so its state is never touched.
            if(!loginUserId.equals(currentUserId)){
                if(followInfo.getFlag()){
                    binding.isUserSubscribed.setText("已关注");
                    binding.isUserSubscribed.setBackgroundResource(R.drawable.subscribe_text_bg);
                    binding.isUserSubscribed.setTextColor(Color.parseColor("#ff1e6fff"));
                }else {
                    binding.isUserSubscribed.setText("关注");
                    binding.isUserSubscribed.setBackgroundResource(R.drawable.unsubscribe_text_bg);
                    binding.isUserSubscribed.setTextColor(Color.parseColor("#ffffffff"));

                }
            }

            //1.填充用户信息
            binding.userCoverLayout.userName.setText(followInfo.getNickname());
            binding.title.setText(followInfo.getNickname());

            // An avatar URL containing "default" loads the bundled default icon instead of
            // fetching the URL. A null avatar throws here, and the catch below then skips the
            // cover and member badge too.
            if(followInfo.getAvatar().contains("default")){
                Glide.with(PersonalHomePageActivity.this).load(R.drawable.v126_user_icon_default)
                        .placeholder(R.drawable.v126_user_icon_default)
                        .error(R.drawable.v126_user_icon_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(6)))
                        .into(binding.userCoverLayout.userIcon);
            }else{
                Glide.with(PersonalHomePageActivity.this).load(followInfo.getAvatar())
                        .placeholder(R.drawable.v126_user_icon_default)
                        .error(R.drawable.v126_user_icon_default)
                        .apply(RequestOptions.bitmapTransform(new GlideRoundTransform(6)))
                        .into(binding.userCoverLayout.userIcon);
            }

            //2.背景图
            Glide.with(PersonalHomePageActivity.this)
                    .load(R.drawable.v126_me_cover_default)
                    .placeholder(R.drawable.v126_me_cover_default)
                    .error(R.drawable.v126_me_cover_default)
                    .into(binding.userCoverLayout.bgUserInfo);

            //3.解析会员等级
            // 会员等级 1:普通会员,2:专业会员,3教育会员,4至尊会员
            int memberLevel = followInfo.getMemberLevel();
            // Level 0 hides the badge; levels 1 to 4 only swap its image; any other value leaves
            // the badge as it was.
            if(memberLevel == 0){
                //为0时，隐藏会员图标
                binding.userCoverLayout.memberInfoImage.setVisibility(View.GONE);
            }else if(memberLevel == 1){
                //为1时，显示普通会员图标
                binding.userCoverLayout.memberInfoImage.setImageResource(R.drawable.v126_general_member);
            }else if(memberLevel == 2){
                //为2时，显示专业会员图标
                binding.userCoverLayout.memberInfoImage.setImageResource(R.drawable.v126_professional_member);
            }else if(memberLevel == 3){
                //为3时，显示教育会员图标
                binding.userCoverLayout.memberInfoImage.setImageResource(R.drawable.v126_education_member);
            }else if(memberLevel == 4){
                //为4时，显示至尊会员图标
                binding.userCoverLayout.memberInfoImage.setImageResource(R.drawable.v126_luxury_member);
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    //每个tab的后面拼接数据
    private void updateTabTitleInfo(PersonalHomePageStatistics pageStatistics) {
        // With no statistics the tab titles keep their plain labels.
        if(pageStatistics == null) return;

        try {
            int tabCount = binding.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = binding.tabLayout.getTabAt(i);
                // Each tab gets its label plus the matching total, e.g. a publish total of 5 turns
                // tab 0 into "发布(5)". The tab-selection listener matches with contains, so the
                // appended count does not break fragment switching.
                if (i == 0) {
                    tabAt.setText(tabsTitle.get(i) + "(" + pageStatistics.getPublishTotal() + ")");
                } else if (i == 1) {
                    tabAt.setText(tabsTitle.get(i) + "(" + pageStatistics.getCollectTotal() + ")");
                } else if (i == 2) {
                    tabAt.setText(tabsTitle.get(i) + "(" + pageStatistics.getFollowTotal() + ")");

                } else if (i == 3) {
                    tabAt.setText(tabsTitle.get(i) + "(" + pageStatistics.getFansTotal() + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //绑定viewModel
    private void bindViewModel() {
        // The ViewModel is scoped to this activity, so it and its LiveData survive configuration
        // changes.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        //1.传递loginId数据
        userViewModel.getLoginUserIdLiveData().postValue(loginUserId);
        //2.传递currentId数据
        userViewModel.getCurrentUserIdMutableLiveData().postValue(currentUserId);

        //3.用户详情,填充所有的信息
        userViewModel.getUserMemberInfoMutableLiveData().observe(this, new Observer<BaseBean<FollowInfo>>() {
            @Override
            public void onChanged(BaseBean<FollowInfo> followInfoBaseBean) {
                // Statistics are requested only after member info succeeds, so the tab counts
                // always follow the header refresh.
                if (followInfoBaseBean.getCode() == 0) {
                    FollowInfo data = followInfoBaseBean.getData();
                    updateUserInfoToUi(data);
                    //3.获取发布，关注，粉丝的总数Statistics,去填充UI
                    userViewModel.getPersonalHomePageStatistics(getActivity(), currentUserId);
                } else if (!followInfoBaseBean.getMsg().contains("无效的用户凭证")) {
                    //用户凭证无效时不提示
                    ToastUtils.show(PersonalHomePageActivity.this, followInfoBaseBean.getMsg());
                }
            }
        });
        //4.获取发布，关注，粉丝的总数Statistics
        userViewModel.getPersonalHomePageStatisticsMutableLiveData().observe(this, new Observer<BaseBean<PersonalHomePageStatistics>>() {
            @Override
            public void onChanged(BaseBean<PersonalHomePageStatistics> pageStatisticsBaseBean) {
                if (pageStatisticsBaseBean.getCode() == 0) {
                    updateTabTitleInfo(pageStatisticsBaseBean.getData());
                } else if (!pageStatisticsBaseBean.getMsg().contains("无效的用户")) {
                    ToastUtils.show(PersonalHomePageActivity.this, pageStatisticsBaseBean.getMsg());
                }
            }
        });

        //5.关注粉丝情况
        userViewModel.getFollowFansInfoLiveData().observe(this, new Observer<BaseBean<FollowInfo>>() {
            @Override
            public void onChanged(BaseBean<FollowInfo> followInfoBaseBean) {
                if (followInfoBaseBean.getCode() == 0) {
                    FollowInfo data = followInfoBaseBean.getData();
                    if (data != null) {
                        //更新之前确定当前用户是不是登录用户自己
                        if(!loginUserId.equals(currentUserId)){
                            //拿到关注或取消关注的结果,判断关注还是取关
                            if(data.getFlag()){
                                //刷新关注或取消关注下面的，显示布局
                                binding.isUserSubscribed.setText("已关注");
                                binding.isUserSubscribed.setBackgroundResource(R.drawable.subscribe_text_bg);
                                binding.isUserSubscribed.setTextColor(Color.parseColor("#ff1e6fff"));

                            }else {
                                //刷新取消关注下面的
                                binding.isUserSubscribed.setText("关注");
                                binding.isUserSubscribed.setBackgroundResource(R.drawable.unsubscribe_text_bg);
                                binding.isUserSubscribed.setTextColor(Color.parseColor("#ffffffff"));
                            }
                        }

                    }
                } else {
                    if (followInfoBaseBean.getMsg().contains("无效的用户")) {
                        return;
                    }
                    ToastUtils.show(PersonalHomePageActivity.this, followInfoBaseBean.getMsg());
                }
            }
        });
    }

    //绑定各种事件
    private void bindEvent() {
        //3.1返回listener
        binding.userCoverLayout.backMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        //3.2关注或者取关
        //3.2.1判断是否登录用户
        //3.2.2判断是关注还是取消关注
        if(!isLoginUser){
            //3.3关注监听
            binding.isUserSubscribed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's current text decides the action: "关注" follows and "已关注"
                    // unfollows. Any other text does nothing.
                    String current = ((TextView) v).getText().toString();
                    try {
                        // Uses the last member info delivered. If none has arrived yet this is
                        // null, the dereference throws, and the catch shows an "error" toast.
                        BaseBean<FollowInfo> followInfoBaseBean = userViewModel.getUserMemberInfoMutableLiveData().getValue();
                        FollowInfo followInfo = followInfoBaseBean.getData();
                        if(current.equals("关注")){
                            //3.3.1关注用户
                            subscribeUser(followInfo);
                        }else if(current.equals("已关注")){
                            //3.3.2取消关注
                            unSubscribeUser(followInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(getActivity(),"error");
                    }
                }
            });
        }

        // Hides the toolbar while the header is fully expanded and shows it once collapsed; other
        // states leave its visibility unchanged.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    binding.toolbarLayout.setVisibility(View.INVISIBLE);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    binding.toolbarLayout.setVisibility(View.VISIBLE);

                }

            }
        });

        // Only logs selections; fragment switching is handled by the separate listener registered
        // in initView.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("TAG", "onTabSelected: " + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.d("TAG", "onTabUnselected: " + tab.getText());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initView() {
        // The toolbar becomes the action bar, so its home button reaches onOptionsItemSelected as
        // android.R.id.home. The empty title keeps the default title from showing.
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle("");

        //不管用户是否登录，请求全部的fragment
        myPublishFragment = MyPublishFragment.newInstance();
        myMarksFragment = MyMarksFragment.newInstance();
        myFollowFragment = MyFollowFragment.newInstance();
        myFansFragment = MyFansFragment.newInstance();

        if (!myPublishFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(binding.myCenterContainer.getId(), myPublishFragment).commitAllowingStateLoss();
            currentFragment = myPublishFragment;
        }

        //1.1TabLayout:标题和tab
        tabsTitle = new ArrayList<>();
        tabsTitle.add("发布");
        tabsTitle.add("收藏");
        tabsTitle.add("关注");
        tabsTitle.add("粉丝");

        //1.TabLayout固定模式
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);

        //3.1显示返回键
        binding.userCoverLayout.backMeLayout.setVisibility(View.VISIBLE);

        //3.2关注或者取消关注隐藏
        binding.subscribeUserLayout.setVisibility(View.GONE);
        //3.3没有跳转图标
        binding.userCoverLayout.userIconArrowRight.setVisibility(View.GONE);

        // For another user's page the follow layout is shown and the container gets an 80 dp
        // bottom margin.
        if(!isLoginUser){
            //3.1关注或取关的布局显示
            binding.subscribeUserLayout.setVisibility(View.VISIBLE);
            //3.2为底部关注布局留出空间
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.myCenterContainer.getLayoutParams();
            layoutParams.bottomMargin = ScreenUtil.dp2px(80);
            binding.myCenterContainer.setLayoutParams(layoutParams);
        }

        //4.设置选中监听
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching uses contains because updateTabTitleInfo appends counts, e.g. "关注(12)"
                // still selects the follow fragment. The fans label does not contain "关注", so the
                // check order does not cause a wrong match.
                String text = tab.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (text.contains("发布")) {
                        switchFragment(myPublishFragment);
                    } else if (text.contains("收藏")) {
                        switchFragment(myMarksFragment);

                    } else if (text.contains("关注")) {
                        switchFragment(myFollowFragment);

                    } else if (text.contains("粉丝")) {
                        switchFragment(myFansFragment);

                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Selecting the tab already shown does nothing. Otherwise the current fragment is hidden, not
     * removed, so each fragment keeps its views and state. A fragment is added on first use and
     * shown afterwards, e.g. switching publish, then collect, then publish adds the collect
     * fragment once and later just shows publish again.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment != currentFragment) {
            if (!fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(binding.myCenterContainer.getId(), fragment).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }
            // Updated after the commit is queued so the next switch hides the fragment now shown.
            // commitAllowingStateLoss lets a switch go through even after state has been saved.
            currentFragment = fragment;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the page, like the back layout in the cover header.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Entry point for opening a profile. The id goes under KEY_USER_ID, which onCreate reads and
     * compares with the logged-in id.
     */
    public static void launch(Context context, String theUserId) {
        Intent intent = new Intent(context, PersonalHomePageActivity.class);
        intent.putExtra(KEY_USER_ID, theUserId);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the view tree. The observers use this activity as lifecycle
        // owner, so they are detached when it is destroyed.
        binding = null;
    }

    /**
     * Overrides the base activity's hook. The result comes back through the follow-fans LiveData
     * observed in bindViewModel.
     */
    @Override
    public void subscribeUser(FollowInfo followInfo) {
        //关注接口
        userViewModel.subscribeUser(getActivity(), followInfo);
    }

    /**
     * Sends the unfollow request through the ViewModel's ubSubscribeUser; its result arrives on
     * the same LiveData as a follow result.
     */
    @Override
    public void unSubscribeUser(FollowInfo followInfo) {
        //取消关注接口
        userViewModel.ubSubscribeUser(getActivity(), followInfo);
    }
}
