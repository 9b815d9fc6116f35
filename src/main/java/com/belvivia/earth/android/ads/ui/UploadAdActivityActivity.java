/*
 * Lets the user pick one of their finished models and enter it into the ad activity held in
 * AdActivityCacheUtil. onCreate gets two activity-scoped view models, seeds the model search
 * parameters from the cached activity's scene, registers the join-result observer, then builds the
 * list fragment, the filter bar and the click listeners. Filter and search changes rewrite the
 * search parameters of MyModelListViewModel and ask it to refresh. The join button reads the
 * selection from AdActivitySelectModelFragment and, based on the model's build and publish state,
 * either opens a confirm dialog that calls AdActivityViewModel.joinAdActivity or sends the user to
 * the publish screen. Join results come back through LiveData and may close this screen.
 */
package com.belvivia.earth.android.ads.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.HeaderBaseActivity;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.ui.fragment.AdActivitySelectModelFragment;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityViewModel;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.databinding.ActivityUploadAdActivityBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.modle.EventBusActivityFinish;
import com.belvivia.earth.android.modle.EventBusBackHome;
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.belvivia.earth.android.widget.filterview.FilterView;
import com.belvivia.earth.android.widget.filterview.bean.FilterItem;
import com.belvivia.earth.android.work.fragment.ModelPushFragment;
import com.belvivia.earth.android.work.fragment.MyModelListViewModel;
import com.belvivia.earth.android.work.moudle.ApplyStatus;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelStatus;
import com.belvivia.earth.android.work.moudle.ViewPermission;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadAdActivityActivity extends HeaderBaseActivity implements View.OnClickListener {

    /**
     * Filter labels double as identifiers: filter() matches the selected item by comparing its
     * name against these strings, so changing one label needs no other edit, but two labels must
     * never be equal.
     */
    private final String filterNameAll = "全部";
    private final String filterNameNoPush = "未发布（建模成功）";
    private final String filterNamePushing = "发布中（建模成功）";
    private final String filterNameAllPushSuccess = "已发布";

    public static void launch(Context context) {
        Intent intent = new Intent(context, UploadAdActivityActivity.class);
        context.startActivity(intent);
    }

    ActivityUploadAdActivityBinding binding;

    private AdActivitySelectModelFragment modelListFragment;
    private AdActivityViewModel activityViewModel;
    private MyModelListViewModel modelListViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because initScene() below already touches
        // binding.btnJoinActivity.
        binding = ActivityUploadAdActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        activityViewModel = viewModelProvider.get(AdActivityViewModel.class);
        modelListViewModel = viewModelProvider.get(MyModelListViewModel.class);
        // initScene() must run before the next line, since it fills the scene field that is copied
        // into the search parameters.
        initScene();
        modelListViewModel.getSearchParams().setScene(scene);
        // Initial query: completed models whose view permission is either PUBLIC or PERSONAL,
        // joined with a comma; choosing the "全部" filter later clears the permission to null
        // instead.
        modelListViewModel.getSearchParams().setStatus(ModelStatus.COMPLETED.getName());
        String mPerssion = ViewPermission.PUBLIC.getName() + "," + ViewPermission.PERSONAL.getName();
        modelListViewModel.getSearchParams().setViewPermission(mPerssion);
        initHeader("上传活动作品");
        observerJoinAdActivity();
        initFragment();
        initFilterView();
        bindEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding ties view references to this activity's lifetime; callbacks that
        // reach binding after this point would fail.
        binding = null;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so each view registered in bindEvent() needs its own branch
        // here.
        if (v.getId() == binding.btnJoinActivity.getId()) {
            joinActivity();
        } else if (v.getId() == binding.btnNewModel.getId()) {
            // Posting EventBusBackHome before finishing lets other screens react so the user can
            // go and create a new model.
            EventBus.getDefault().post(new EventBusBackHome());
            finish();
        } else if (v.getId() == binding.selectModelTip.getId()) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.view_select_tip_model, null);
            TextView contentTv = view.findViewById(R.id.tip_content);
            contentTv.setText("所有参赛作品需公开展示在模型广场，未发布的模型需发布成功后才能参赛。");
            // The last argument makes the popup focusable, and with outside touch enabled a tap
            // elsewhere closes it; it opens just below the tapped tip view.
            PopupWindow window =
                    new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(true);
            window.setElevation(ScreenUtil.dp2px(6.0F));
            int dp160 = ScreenUtil.dp2px(160.0F);
            window.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
        }
    }

    /**
     * Scene of the cached ad activity; it stays null if there is no cached activity or it has no
     * rules, and is then sent as null in the search parameters.
     */
    private String scene = null;

    private void initScene() {
        AdActivity activity = AdActivityCacheUtil.getCacheAdActivity();
        if (activity != null && activity.getRules() != null) {
            scene = activity.getRules().getScene();
        }
        // The join button is only ever enabled here, never disabled, so when the status is not 0
        // or the scene is some value other than "NEAR" it keeps whatever state the layout gave it.
        if (activity != null && activity.getStatus() == 0) {
            if ("NEAR".equals(scene) || TextUtils.isEmpty(scene)) {
                binding.btnJoinActivity.setEnabled(true);
            }
        }
    }

    private void initFilterView() {
        List<FilterItem> filterItemList = new ArrayList<>();
        // 全部模型（建模成功）
        FilterItem filterItem1 = new FilterItem(filterNameAll);
        // 未发布（建模成功）
        FilterItem filterItem2 = new FilterItem(filterNameNoPush);
        // 发布中（建模成功）
        FilterItem filterItem3 = new FilterItem(filterNamePushing);
        // 已发布（建模成功且公开）
        FilterItem filterItem5 = new FilterItem(filterNameAllPushSuccess);
        filterItemList.add(filterItem1);
        filterItemList.add(filterItem2);
        filterItemList.add(filterItem3);
        filterItemList.add(filterItem5);
        // The filter bar is 180 dp wide, turned into pixels for this screen's density.
        int w = ScreenUtil.dp2px(180.0F);
        binding.filterView.setWidth(w);
        binding.filterView.setFilterItems(filterItemList);
        // 默认选择全部
        binding.filterView.setCurrentFilter(filterItemList.get(0));
        binding.filterView.setOnFilterItemListener(new FilterView.OnFilterItemListener() {
            @Override
            public void onItemSelected(FilterItem filterItem) {
                filter(filterItem);
            }
        });
        binding.filterView.setOnSearchListener(new FilterView.OnSearchListener() {
            @Override
            public void onSearch(String keyWords) {
                // An empty search is stored as null rather than "", whereas onKeWordsChange stores
                // the text exactly as typed.
                if (TextUtils.isEmpty(keyWords)) {
                    modelListViewModel.getSearchParams().setName(null);
                } else {
                    modelListViewModel.getSearchParams().setName(keyWords);
                }
                // Search refreshes with false, while filter changes pass true; the flag is read by
                // the view model.
                modelListViewModel.refresh(getActivity(), false);
            }

            @Override
            public void onKeWordsChange(String keyWords) {
                modelListViewModel.getSearchParams().setName(keyWords);
                modelListViewModel.refresh(getActivity(), false);
            }
        });
    }


    /**
     * 初始化模型选择列表片段
     */
    private void initFragment() {
        // The fragment is reused if this activity already holds one; replace() then swaps whatever
        // sits in the container, and commitAllowingStateLoss keeps the commit from throwing if
        // state was already saved.
        if (modelListFragment == null) {
            modelListFragment = AdActivitySelectModelFragment.newInstance();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(binding.modelListFragmentContainer.getId(), modelListFragment).commitAllowingStateLoss();
    }

    private void bindEvent() {
        binding.btnJoinActivity.setOnClickListener(this);
        binding.btnNewModel.setOnClickListener(this);
        binding.selectModelTip.setOnClickListener(this);
    }

    /**
     * 筛选条件切换事件
     */
    private void filter(FilterItem filterItem) {
        if (filterItem == null) {
            return;
        }
        // Paging is reset and all three criteria are cleared first, so nothing from the previous
        // filter carries into the next query; a name matching no branch leaves them cleared
        // without refreshing.
        modelListViewModel.getSearchParams().resetPage();
        modelListViewModel.getSearchParams().setApplyStatus(null);
        modelListViewModel.getSearchParams().setViewPermission(null);
        modelListViewModel.getSearchParams().setStatus(null);

        if (filterNameAll.equals(filterItem.getName())) {
            modelListViewModel.getSearchParams().setApplyStatus(null);
            modelListViewModel.getSearchParams().setViewPermission(null);
            modelListViewModel.getSearchParams().setStatus(ModelStatus.COMPLETED.getName());
            modelListViewModel.refresh(getActivity(), true);
        } else if (filterNameNoPush.equals(filterItem.getName())) {
            modelListViewModel.getSearchParams().setStatus(ModelStatus.COMPLETED.getName());
            // The apply-status list is handed to the search parameters as written, together with
            // the PERSONAL permission, to select completed models that are not yet public.
            modelListViewModel.getSearchParams().setApplyStatus("100,-1,1");
            modelListViewModel.getSearchParams().setViewPermission("PERSONAL");
            modelListViewModel.refresh(getActivity(), true);
        } else if (filterNamePushing.equals(filterItem.getName())) {
            modelListViewModel.getSearchParams().setStatus(ModelStatus.COMPLETED.getName());
            modelListViewModel.getSearchParams().setApplyStatus(ApplyStatus.APPLYING.value() + "");
            modelListViewModel.getSearchParams().setViewPermission("PERSONAL");
            modelListViewModel.refresh(getActivity(), true);
        } else if (filterNameAllPushSuccess.equals(filterItem.getName())) {
            modelListViewModel.getSearchParams().setApplyStatus(null);
            modelListViewModel.getSearchParams().setViewPermission("PUBLIC");
            modelListViewModel.getSearchParams().setStatus(ModelStatus.COMPLETED.getName());
            modelListViewModel.refresh(getActivity(), true);
        }
    }

    /**
     * 参加活动
     */
    private void joinActivity() {
        // Both guards show the same prompt, so a missing fragment and a missing selection look
        // identical to the user.
        if (modelListFragment == null) {
            ToastUtils.show(getActivity(), "请选择要参赛的活动作品!");
            return;
        }
        ModelDetail modelDetail = modelListFragment.getCurrentSelected();
        if (modelDetail == null) {
            ToastUtils.show(getActivity(), "请选择要参赛的活动作品!");
            return;
        }
        ApplyStatus applyStatus = ApplyStatus.getApplyStatus(modelDetail.getApplyStatus());
        ModelStatus modelStatus = ModelStatus.getModelStatus(modelDetail.getStatus());
        ViewPermission viewPermission = ViewPermission.getViewPermission(modelDetail.getViewPermission());
        // Any build status other than COMPLETED stops here, before the apply status is checked.
        if (modelStatus != ModelStatus.COMPLETED) {
            showToast("建模还没有完成");
        } else {
            // Decision table: applied or applying goes to the confirm dialog, not applied goes to
            // publishing. A failed application goes to the dialog only when the model is already
            // PUBLIC, otherwise to publishing; e.g. APPLY_FAILED with PERSONAL opens the publish
            // screen. Any other apply status does nothing.
            if (applyStatus == ApplyStatus.APPLY_SUCCESS) {
                showJoinActivityDialog(modelDetail);
            } else if (applyStatus == ApplyStatus.APPLYING) {
                showJoinActivityDialog(modelDetail);
            } else if (applyStatus == ApplyStatus.UN_APPLY) {
                toPublish(modelDetail);
            } else if (applyStatus == ApplyStatus.APPLY_FAILED) {
                if (viewPermission != null && viewPermission == ViewPermission.PUBLIC) {
                    showJoinActivityDialog(modelDetail);
                } else {
                    toPublish(modelDetail);
                }
            }
        }

    }

    /**
     * 设置livedata监听
     */
    private void observerJoinAdActivity() {
        // Registered once in onCreate with this activity as lifecycle owner, so results from
        // joinAdActivity are delivered only while the screen is active.
        activityViewModel.getJoinAdActivityLiveData().observe(this, (Observer<BaseBean>) baseBean -> {
            if (baseBean != null) {
                if (baseBean.isSuccess()) {
                    // 参赛成功 刷新列表
                    modelListViewModel.refresh(getActivity(), false);
                    showToast("参赛成功");
                } else if (baseBean.getCode() == 4305 || baseBean.getCode() == 4304) {//该模型已参赛
                    showToastWithWaring("该模型已参赛,请勿重复提交");
                } else if (baseBean.getCode() == 4301 || baseBean.getCode() == 4307 || baseBean.getCode() == 4303) {
                    showAdActivityEndDialog();
                }
            }
            // The progress dialog opened by the confirm button is dismissed here after 100 ms,
            // whatever the outcome, including a null result.
            ProgresssDialogUtils.dismissDelay(100L);
            // This toast also fires after the branches above, so a code 4305 result shows both the
            // duplicate warning and the server's message.
            if (baseBean != null && baseBean.getCode() != 0) {
                ToastUtils.show(getActivity(), baseBean.getMsg());
            }
        });
    }

    /**
     * 展示参赛确认弹框
     */
    private void showJoinActivityDialog(ModelDetail modelDetail) {
        String content = "请确认该模型是否参加%s活动？";
        AdActivity activity = AdActivityCacheUtil.getCacheAdActivity();
        String activityName = "";
        // Without a cached activity the name becomes an empty string, and the prompt is still
        // shown with a blank where the name goes.
        if (activity != null) activityName = activity.getNameSimple();
        String msg = String.format(content, activityName);
        CommonDialog.newInstance().msg(msg)
                .leftBtnText("取消")
                .rightBtnText("确认").rightBtnBg(R.drawable.btn_blue)
                .rightOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Progress is shown before the request, and the observer registered in
                        // observerJoinAdActivity() hides it; the model is sent by its data-set id.
                        ProgresssDialogUtils.show(getActivity());
                        activityViewModel.joinAdActivity(modelDetail.getDataSetId());
                    }
                }).show(getSupportFragmentManager(), CommonDialog.class.getName());
    }

    /**
     * The selected model is passed whole as a Serializable, so ModelDetail has to stay
     * serializable; the keys and the from-value 100 must match what ModelPushFragment reads.
     */
    private void toPublish(ModelDetail modelDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_workspace_object", modelDetail);
        bundle.putString("key_title", "发布确认");
        bundle.putInt("key_from", 100);
        ModelPushActivity.launch(getActivity(), ModelPushFragment.class, bundle);
    }

    /**
     * 显示活动已结束的提示框
     */
    private void showAdActivityEndDialog() {
        // Acknowledging the ended-activity notice posts EventBusActivityFinish, so subscribed
        // screens can close too, then finishes this one.
        CommonSignBtnDialog.newInstance()
                .msg("活动已结束")
                .btnBgColor(R.drawable.btn_blue)
                .leftBtnText("我知道了").onClickListener(new CommonSignBtnDialog.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventBusActivityFinish());
                        finish();
                    }
                }).show(getSupportFragmentManager(), CommonSignBtnDialog.class.getName());
    }

}
