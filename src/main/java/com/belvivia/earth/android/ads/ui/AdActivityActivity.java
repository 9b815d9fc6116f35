/*
 * Screen for one ad activity. It shows a title from the launch intent, a single-item banner built
 * from the cached activity, a tabbed ViewPager, and a bottom button that opens
 * UploadAdActivityActivity. In onCreate, the cached AdActivity decides the banner image and
 * whether the button is enabled. A fresh fetch through AdActivityViewModel is observed: when the
 * activity is missing or has status 1, the cache is cleared and an "activity ended" dialog closes
 * the screen. The screen is registered with EventBus between onCreate and onDestroy, so back-home
 * and activity-finish events also finish it.
 */
package com.belvivia.earth.android.ads.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.adapter.HomeBannerAdapter;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.bean.BannerData;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityViewModel;
import com.belvivia.earth.android.ads.ui.ui.main.SectionsPagerAdapter;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.databinding.ActivityAdActivityBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.modle.EventBusActivityFinish;
import com.belvivia.earth.android.modle.EventBusBackHome;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动页
 */
public class AdActivityActivity extends ModelBaseActivity implements View.OnClickListener {

    ActivityAdActivityBinding binding;
    private HomeBannerAdapter bannerAdapter;
    AdActivityViewModel adActivityViewModel;
    private HeadViewImageViewHelper headViewHelper;
    private String title;

    /**
     * The title is passed under "key_title", the key onCreate reads back for the header.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, AdActivityActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
        // Pairs with the register call in onCreate, so a destroyed screen stops getting finish
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackHome(EventBusBackHome backHome) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityFinish(EventBusActivityFinish activityFinish) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adActivityViewModel = new ViewModelProvider(this).get(AdActivityViewModel.class);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The observer is attached before the fetch at the end of onCreate, so the first result is
        // delivered to it.
        EventBus.getDefault().register(this);
        observerAdActivity();
        try {
            // Read before initHeader, which puts this value in the header title; a missing extra
            // gives a null title.
            title = getIntent().getStringExtra("key_title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(sectionsPagerAdapter);
        binding.tabs.setupWithViewPager(viewPager);
        initHeader();
        initBanner();
        data2Banner();
        bindEvent();
        initScene();
        adActivityViewModel.getAdActivity(getActivity());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.btnBottom.getId()) {
            UploadAdActivityActivity.launch(v.getContext());
        }
    }

    /**
     * Enables the bottom button only when the cached activity has status 0 and its scene is "NEAR"
     * or empty, including null rules. Otherwise the button is left in whatever state the layout
     * gives it.
     */
    private void initScene() {
        AdActivity cacheAdActivity = AdActivityCacheUtil.getCacheAdActivity();
        String scene = null;
        if (cacheAdActivity != null && cacheAdActivity.getRules() != null) {
            scene = cacheAdActivity.getRules().getScene();
        }
        if (cacheAdActivity != null && cacheAdActivity.getStatus() == 0) {
            if (Objects.equals("NEAR", scene) || TextUtils.isEmpty(scene)) {
                binding.btnBottom.setEnabled(true);
            }
        }
    }

    private void initHeader() {
        headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle(title);
    }

    private void initBanner() {
        bannerAdapter = new HomeBannerAdapter();
        binding.banner.addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(this));
    }

    /**
     * Makes the banner visible only for a non-empty list; an empty list never hides it here.
     */
    private void updateBanner(List<BannerData> data) {
        if (data != null && data.size() > 0) {
            binding.banner.setVisibility(View.VISIBLE);
        }
        bannerAdapter.setDatas(data);
    }

    /**
     * Always builds exactly one banner item with id 1, so updateBanner shows the banner even with
     * no cache, in which case kv_pic is null.
     */
    private void data2Banner() {
        AdActivity adActivity = AdActivityCacheUtil.getCacheAdActivity();
        BannerData data = new BannerData();
        data.setId(1);
        if (adActivity != null) {
            data.setKv_pic(adActivity.getMobileDesPicture());
        }
        List<BannerData> bannerDataList = new ArrayList<>();
        bannerDataList.add(data);
        updateBanner(bannerDataList);
    }

    private void bindEvent() {
        binding.btnBottom.setOnClickListener(this);
    }

    /**
     * A code of 0 with null data or status 1 is treated as ended: the cache is cleared so later
     * reads find no activity, then the end dialog is shown. Any non-zero code only shows a toast
     * with the message, and the screen stays open.
     */
    private void observerAdActivity() {
        adActivityViewModel.getAdActivityLiveData().observe(this, new Observer<BaseBean<AdActivity>>() {
            @Override
            public void onChanged(BaseBean<AdActivity> adActivityBaseBean) {
                if (adActivityBaseBean.getCode() == 0) {
                    AdActivity data = adActivityBaseBean.getData();
                    //直接退出去
                    if ((data == null) ||
                            (data.getStatus() == 1)) {
                        AdActivityCacheUtil.clean();
                        showAdActivityEndDialog();
                    }
                } else {
                    ToastUtils.show(getActivity(), adActivityBaseBean.getMsg());
                }
            }
        });
    }

    private void showAdActivityEndDialog() {
        CommonSignBtnDialog dialog = CommonSignBtnDialog.newInstance()
                .msg("活动已结束")
                .btnBgColor(R.drawable.btn_blue)
                .leftBtnText("我知道了")
                .onClickListener(new CommonSignBtnDialog.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posting the event reaches every registered subscriber, including this
                        // screen's onActivityFinish. The direct finish call closes this screen
                        // either way.
                        EventBus.getDefault().post(new EventBusActivityFinish());
                        finish();
                    }
                });
        dialog.show(getSupportFragmentManager(), CommonSignBtnDialog.class.getName());
    }
}
