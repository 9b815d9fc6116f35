/*
 * Hosts the app's main screen: three radio buttons swap the model-square, workspace and user-home
 * fragments inside one container by hiding the current fragment and showing or adding the next,
 * with mTempFragment tracking which one is in front. onCreate restores or creates those fragments
 * and wires the tab listener and ViewModel observers. It then starts update, real-name, user-info
 * and ad requests, whose responses drive dialogs and the floating ad picture. EventBus events,
 * some posted by this activity and some received from elsewhere, switch tabs, hide the float,
 * close the activity and turn the workspace's auto-refresh on and off. A create-model menu checks
 * permissions before opening the camera, video or photo-picker flows.
 */
package com.belvivia.earth.android.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.Permission.PermissionManager;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.ui.AdActivityActivity;
import com.belvivia.earth.android.ads.ui.dialog.AdActivityDialog;
import com.belvivia.earth.android.ads.ui.fragment.AdActivityViewModel;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.camera.CameraActivity;
import com.belvivia.earth.android.camera.ImageListActivity;
import com.belvivia.earth.android.camera.imageloader.GlideImageLoader;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.camera.video.MakeModelVideoActivity;
import com.belvivia.earth.android.camera.wifi.FlutterCameraActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.databinding.MainActivityBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.main.dialog.MenuBottomDialog;
import com.belvivia.earth.android.main.model.Menu;
import com.belvivia.earth.android.main.user_info.CompleteIndustryInfoActivity;
import com.belvivia.earth.android.main.v134.MainCaptureSheetView;
import com.belvivia.earth.android.me.login.fragment.UserHomeFragment;
import com.belvivia.earth.android.me.login.fragment.UserHomeViewModel;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.me.login.modle.RealNameResult;
import com.belvivia.earth.android.modle.EventBusActivityFinish;
import com.belvivia.earth.android.modle.EventBusBackHome;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.fragment.BindPhoneFragment;
import com.belvivia.earth.android.setting.fragment.RealNameViewModel;
import com.belvivia.earth.android.update.model.AppVersion;
import com.belvivia.earth.android.update.viewmodel.UpdateViewModel;
import com.belvivia.earth.android.update.widget.UpdateDialog;
import com.belvivia.earth.android.utils.AppUtils;
import com.belvivia.earth.android.utils.GsonUtil;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.DasInputDialog;
import com.belvivia.earth.android.work.fragment.FabuGuangchangListFragment;
import com.belvivia.earth.android.work.fragment.WorkSpaceListFragment;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.lx.permission.PermissionUtil;
import com.lx.permission.SuccessCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on pictureMenu arrive through onClick because bindEvent registers this activity as that
 * view's listener.
 */
public class MainActivity extends ModelBaseActivity implements View.OnClickListener {

    /**
     * Tab fragments are created on first selection or taken back from the fragment manager by
     * restoreTabFragments. Once added, the code here only hides or shows them and never removes
     * them.
     */
    FabuGuangchangListFragment fabuGuangchangListFragment;
    WorkSpaceListFragment workSpaceListFragment;
    UserHomeFragment userHomeFragment;
    private UserHomeViewModel userHomeViewModel;

    private UpdateViewModel updateViewModel;

    private RealNameViewModel mRealNameViewModel;

    private ViewModelProvider viewModelProvider;

    private AdActivityViewModel adActivityViewModel;

    private final int RC_CHOOSE_PHOTO = 99;
    MainActivityBinding mainActivityBinding = null;


    /**
     * Checked as a whole before CameraActivity opens from the photo-capture menu item.
     */
    final String[] permissions = {
            Manifest.permission.CAMERA, // 相机权限
            Manifest.permission.ACCESS_FINE_LOCATION, // 高精度定位权限
            Manifest.permission.ACCESS_COARSE_LOCATION, // 低精度定位权限
    };
    /**
     * Guards the upload-photos flow, whose grant callback in requestPicturePermission goes on to
     * the naming dialog.
     */
    final String[] picturePermissions = {
            Manifest.permission.CAMERA, // 相机权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,// 写存储卡权限
            Manifest.permission.READ_EXTERNAL_STORAGE//  读存储卡权限
    };

    /**
     * Guards the video-modelling flow before MakeModelVideoActivity opens.
     */
    final String[] videoPermissions = {
            Manifest.permission.CAMERA, // 相机权限
            Manifest.permission.RECORD_AUDIO, // 录音权限
    };

    /**
     * Shared between showEditNameDialog, which stores the group name, and onActivityResult, which
     * sets the picked pictures. Whichever runs first creates it, and it is kept afterwards, so a
     * second upload reuses the same object with its name and picture list overwritten.
     */
    private BuildingTaskModel buildingTaskModel;
    /**
     * True from onCreate until the first ad that reaches the dialog branch of showAdActivity, so
     * the ad dialog appears at most once per activity instance. Later ad responses, such as those
     * requested in each onResume, only update the float.
     */
    private boolean isShowAdDialog = false;

    /**
     * The grant callback goes straight to the naming dialog. The finishing and destroyed check
     * keeps a dialog fragment from being shown on an activity that closed while the system
     * permission prompt was up.
     */
    protected void requestPicturePermission(String[] permissions) {
        PermissionUtil.request(getActivity(), permissions, new SuccessCallback() {
            @Override
            public void onPermissionGranted() {
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    showEditNameDialog();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityFinish(EventBusActivityFinish data) {
        // Hides the float on any EventBusActivityFinish, whichever tab is selected. A later
        // showFloat call, for example after the next ad response, can show it again.
        mainActivityBinding.pictureFloat.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackHome(EventBusBackHome data) {

    }

    /**
     * 只让最后一个 WorkSpaceListFragment 显示内容
     */
    public void updateWorkSpaceListFragmentVisibility() {
        List<WorkSpaceListFragment> workSpaceListFragments = new LinkedList<>();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        // Fragments are collected in the order the fragment manager reports them, so "last" means
        // the most recently listed one.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof WorkSpaceListFragment) {
                workSpaceListFragments.add((WorkSpaceListFragment) fragment);
            }
        }

        // Example: with fragments [square, workspace A, user, workspace B] the collected list is
        // [A, B]. A gets setViewVisible(false) and B gets true. With a single workspace fragment,
        // that one is made visible.
        for (int i = 0; i < workSpaceListFragments.size(); i++) {
            WorkSpaceListFragment workSpaceListFragment = workSpaceListFragments.get(i);
            if (i == workSpaceListFragments.size() - 1) {
                workSpaceListFragment.setViewVisible(true);
            } else {
                workSpaceListFragment.setViewVisible(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before restoreTabFragments and every tab switch, since both use
        // viewContainer's id from it.
        mainActivityBinding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(mainActivityBinding.getRoot());
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registered before the tab listener below can post anything, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Armed here so the first ad response after creation opens the dialog.
        isShowAdDialog = true;
        // After recreation the fragment manager has already re-added the old fragments. Restoring
        // them into the fields first keeps the block below from adding a second square fragment.
        if (savedInstanceState != null) {
            restoreTabFragments();
        }
        if (fabuGuangchangListFragment == null) {
            fabuGuangchangListFragment = FabuGuangchangListFragment.newInstance();
        }
        // commitNow adds the square fragment synchronously, so mTempFragment is an added fragment
        // before bindEvent checks a tab and switchFragment tries to hide it.
        if (!fabuGuangchangListFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(mainActivityBinding.viewContainer.getId(),
                    fabuGuangchangListFragment).commitNow();
            mTempFragment = fabuGuangchangListFragment;
        }

        PermissionManager.initPermissionCallBack(getActivity());

        // All four ViewModels are scoped to this activity and must exist before the observer and
        // request calls that follow.
        viewModelProvider = new ViewModelProvider(this);
        updateViewModel = viewModelProvider.get(UpdateViewModel.class);
        mRealNameViewModel = viewModelProvider.get(RealNameViewModel.class);
        userHomeViewModel = viewModelProvider.get(UserHomeViewModel.class);
        adActivityViewModel = viewModelProvider.get(AdActivityViewModel.class);

        // bindEvent checks the square tab. When that changes the button's state the listener runs,
        // but because the square fragment is already mTempFragment, switchFragment does nothing.
        // Only the visibility changes and the auto-refresh-off event take effect.
        bindEvent();
        // Observers are attached before checkUpdate, getRealNameInfo and the user-info requests go
        // out.
        observerUpdate();
        observerAdActivity();
        updateViewModel.checkUpdate();
        getRealNameResult();
        getUserInfo();
        // Checking through the group also clears any other checked tab button.
        mainActivityBinding.radioGroup.check(mainActivityBinding.rbBtnModelSquare.getId());
        showVideoFunctionTip();

        // 设置用户已同意隐私政策
        TencentLocationManager.setUserAgreePrivacy(true);
        // 设置隐私同意状态
        TencentMapInitializer.setAgreePrivacy(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. It resets the logout-dialog flag, requests the ad
        // again and reads member info. The first resume after onCreate still has isShowAdDialog
        // set, so that response is the one that can open the ad dialog.
        SharePreferenceManager.getInstance(getActivity()).setLogoutDialogShown(false);
        adActivityViewModel.getAdActivity(getActivity());
        userViewModel.getUserMemberInfoMutableLiveData();
        // Auto-refresh is re-enabled only when the workspace fragment is in front, pairing with
        // the disable event that onPause always posts.
        if (mTempFragment != null && workSpaceListFragment != null) {
            if (mTempFragment == workSpaceListFragment) {
                EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.ENABLE_AUTO_REFRESH));
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posted unconditionally, so listeners get DISABLE even when the workspace tab was not in
        // front.
        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.DISABLE_AUTO_REFRESH));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutSuccess(LogoutSuccess logoutSuccess) {
        // Any logout event closes the main screen.
        this.finish();
    }

    /**
     * The tab fragment currently in front. switchFragment hides it on the next switch, so it must
     * be set before any tab change.
     */
    Fragment mTempFragment = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureUploadFinish(EventBusEmptyMessage eventBusEmptyMessage) {
        // This subscriber receives every EventBusEmptyMessage, including the ENABLE and
        // DISABLE_AUTO_REFRESH ones this activity posts itself. Only UPLOAD_IMAGE_FINISH acts.
        if (eventBusEmptyMessage == null) {
            return;
        }
        if (eventBusEmptyMessage.getEventCode() == EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH) {
            // Checking the workspace button fires onCheckedChangeListener, which performs the
            // actual fragment switch and enables auto-refresh.
            mainActivityBinding.rbBtnWorkSpace.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only pictureMenu is routed here, through bindEvent.
        if (id == mainActivityBinding.pictureMenu.getId()) {
            showCreateMenuDialog();
        }

    }

    /**
     * Hides the current fragment and shows the target, adding it to viewContainer on first use. A
     * target that is already current is ignored. Example: going from square to a never-shown user
     * home, one transaction hides square, adds and shows user home, and mTempFragment becomes user
     * home. commitAllowingStateLoss lets event-driven switches after onSaveInstanceState go
     * through without throwing, though such a change is not saved.
     */
    private void switchFragment(Fragment to) {
        if (to != mTempFragment) {
            // 先判断是否被add过
            if (!to.isAdded()) {
                // 隐藏当前的fragment, add下一个fragment到Activity中
                getSupportFragmentManager().beginTransaction().hide(mTempFragment)
                        .add(mainActivityBinding.viewContainer.getId(), to)
                        .show(to).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment, 显示下一个
                getSupportFragmentManager().beginTransaction().hide(mTempFragment)
                        .show(to).commitAllowingStateLoss();

            }
            mTempFragment = to;
        }
    }

    private void restoreTabFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only fragments in viewContainer are considered, so fragments that are not in the
            // container, such as dialogs shown by tag, are left alone.
            if (fragment.getId() != mainActivityBinding.viewContainer.getId()) {
                continue;
            }
            // The square fragment is shown after recreation, matching the square tab that onCreate
            // checks.
            if (fragment instanceof FabuGuangchangListFragment) {
                fabuGuangchangListFragment = (FabuGuangchangListFragment) fragment;
                transaction.show(fragment);
                continue;
            }
            if (fragment instanceof WorkSpaceListFragment) {
                // Only the first WorkSpaceListFragment in the manager's list becomes the workspace
                // tab. Later ones are neither stored nor hidden.
                if (workSpaceListFragment != null) {
                    // A folder opened over the workspace tab keeps its restored state.
                    continue;
                }
                workSpaceListFragment = (WorkSpaceListFragment) fragment;
            } else if (fragment instanceof UserHomeFragment) {
                userHomeFragment = (UserHomeFragment) fragment;
            }
            // Workspace and user-home fragments start hidden and reappear through switchFragment
            // when their tab is chosen.
            transaction.hide(fragment);
        }
        // Committed synchronously so the fields and visibility are settled before onCreate
        // continues.
        transaction.commitNow();
        // This is null when no square fragment was restored. In that case onCreate creates and
        // adds one and then sets mTempFragment itself.
        mTempFragment = fabuGuangchangListFragment;
    }

    private void bindEvent() {
        // One listener serves all three tab buttons. It is attached before setChecked, so the
        // initial check already runs the square branch.
        mainActivityBinding.rbBtnModelSquare.setOnCheckedChangeListener(onCheckedChangeListener);
        mainActivityBinding.rbBtnWorkSpace.setOnCheckedChangeListener(onCheckedChangeListener);
        mainActivityBinding.rbBtnMe.setOnCheckedChangeListener(onCheckedChangeListener);
        mainActivityBinding.rbBtnModelSquare.setChecked(true);
        mainActivityBinding.pictureMenu.setOnClickListener(this);
    }

    /**
     * 监听radiogroup
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // Only the newly checked button acts. The button being unchecked in the same change
            // also calls this with isChecked false and is ignored.
            if (isChecked) {
                int checkedId = compoundButton.getId();
                // The square tab shows the float and the make-model container and turns workspace
                // auto-refresh off.
                if (checkedId == mainActivityBinding.rbBtnModelSquare.getId()) {
                    mainActivityBinding.pictureFloat.setVisibility(View.VISIBLE);
                    mainActivityBinding.makeModelContainer.setVisibility(View.VISIBLE);
                    switchFragment(fabuGuangchangListFragment);
                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.DISABLE_AUTO_REFRESH));
                } else if (checkedId == mainActivityBinding.rbBtnWorkSpace.getId()) {
                    mainActivityBinding.pictureFloat.setVisibility(View.GONE);
                    mainActivityBinding.makeModelContainer.setVisibility(View.VISIBLE);
                    // The workspace fragment is created on first selection with a null argument.
                    // This is the only tab that enables auto-refresh.
                    if (workSpaceListFragment == null) {
                        workSpaceListFragment = WorkSpaceListFragment.newInstance(null);
                    }
                    switchFragment(workSpaceListFragment);
                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.ENABLE_AUTO_REFRESH));
                } else if (checkedId == mainActivityBinding.rbBtnMe.getId()) {
                    // The me tab hides both the float and the make-model container.
                    mainActivityBinding.pictureFloat.setVisibility(View.GONE);
                    mainActivityBinding.makeModelContainer.setVisibility(View.GONE);
                    if (userHomeFragment == null) {
                        userHomeFragment = new UserHomeFragment();
                    }
                    switchFragment(userHomeFragment);
                    EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.DISABLE_AUTO_REFRESH));
                }
            }

        }
    };


    public static void launch(Context context) {
        // Carries no extras, and onCreate reads nothing from the intent.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private void observerUpdate() {
        updateViewModel.getUpdateLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Only a successful response carrying data reaches showUpdate. Other responses are
                // dropped without feedback.
                if (baseBean.isSuccess()) {
                    if (baseBean.getData() != null) {
                        showUpdate((AppVersion) baseBean.getData());
                    }
                }
            }
        });
    }

    private void observerAdActivity() {
        adActivityViewModel.getAdActivityLiveData().observe(this, new Observer<BaseBean<AdActivity>>() {
            @Override
            public void onChanged(BaseBean<AdActivity> adActivityBaseBean) {
                // Code 0 passes the ad, which may be null, to showAdActivity. Any other code is
                // treated as an error, and its message decides between clearing the cache silently
                // and showing a toast.
                if (adActivityBaseBean.getCode() == 0) {
                    AdActivity adActivity = adActivityBaseBean.getData();
                    showAdActivity(adActivity);
                } else {
                    // A message containing the no-activity text clears the cached ad and hides the
                    // float without a toast.
                    if (adActivityBaseBean.getMsg().contains("没有活动")) {
                        AdActivityCacheUtil.clean();
                        mainActivityBinding.pictureFloat.setVisibility(View.GONE);
                        return;
                    }
                    ToastUtils.show(getActivity(), adActivityBaseBean.getMsg());
                }
            }
        });
    }

    private void showUpdate(AppVersion appVersion) {
        if (appVersion == null) {
            return;
        }
        // Example: an installed version code of 120 against a server versionInt of 121 opens the
        // dialog. A server value of 120 or 119 does nothing.
        int versionCode = AppUtils.getAppVersionCode(this);
        int updateVersionCode = appVersion.getVersionInt();
        if (updateVersionCode > versionCode) {
            UpdateDialog.newInstance().version(appVersion).show(getSupportFragmentManager(), "dialog_update");
        }
    }

    /**
     * 显示活动弹窗或浮窗
     */
    private void showAdActivity(AdActivity adActivity) {
        // A null ad or status 1 clears the cache and hides the float. Otherwise the first response
        // after creation gets the dialog and later ones get the float while the square tab is
        // selected.
        if (adActivity == null) {
            AdActivityCacheUtil.clean();
            mainActivityBinding.pictureFloat.setVisibility(View.GONE);
            return;
        }
        if (adActivity.getStatus() == 1) {
            AdActivityCacheUtil.clean();
            mainActivityBinding.pictureFloat.setVisibility(View.GONE);
            return;
        }
        if (isShowAdDialog) {
            isShowAdDialog = false;
            showAdActivityDialog(adActivity);
        } else if (mainActivityBinding.rbBtnModelSquare.isChecked()) {
            showFloat(adActivity);
        }

        // Reached for every non-null ad whose status is not 1, whether or not a dialog or float
        // was shown.
        AdActivityCacheUtil.cacheAdActivity(adActivity);
    }

    /**
     * 打开图片选择界面
     */
    private void choosePhoto() {
        // ImagePicker is a shared singleton, so its loader, multi-select mode, selection and
        // checkbox style are reset on every call before the grid opens.
        ImagePicker imagePicker = ImagePicker.getInstance();
        // 自定义图片加载器
        imagePicker.setImageLoader(new GlideImageLoader());
        // 设置是否多选
        imagePicker.setMultiMode(true);
        // 清空选中的图片
        imagePicker.clearSelectedImages();
        // 设置勾选按钮样式
        imagePicker.setCheckBoxDrawable(R.drawable.check_box_square);

        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 100 is the one onActivityResult matches.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code is handled. Results with any other code are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // 图片选择结果
            if (data != null && requestCode == 100) {
                List<PictureModel> pictureList = new ArrayList<>();
                // Each selected path becomes one PictureModel that is not marked for deletion.
                // Example: two picks give a two-item list set on buildingTaskModel, which already
                // holds the name from showEditNameDialog.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    for (ImageItem imageItem : images) {
                        PictureModel pictureModel = new PictureModel();
                        pictureModel.setFile(new File(imageItem.path));
                        pictureModel.setDelete(false);
                        System.out.println(imageItem.path);
                        pictureList.add(pictureModel);
                    }
                    if (buildingTaskModel == null) {
                        buildingTaskModel = new BuildingTaskModel();
                    }
                    buildingTaskModel.setPictureList(pictureList);
                    Intent intent = new Intent(MainActivity.this, ImageListActivity.class);
                    intent.putExtra("key_image_list", buildingTaskModel);
                    intent.putExtra("key_from", 2);
                    // A negative request code makes this behave like startActivity, so no result
                    // comes back here.
                    startActivityForResult(intent, -1);
                }

            } else {
                // Shown when the picker result lacks data or arrives for a request code other than
                // 100.
                Toast.makeText(MainActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showEditNameDialog() {
        getSupportFragmentManager();
        // The dialog gets the length bounds 0 and 20. Confirming stores the input on
        // buildingTaskModel before the picker opens, so onActivityResult sends the named model to
        // ImageListActivity.
        DasInputDialog dialog = DasInputDialog.newInstance()
                .setTitle("取个名字").setMsg("").setHint("例如：咖啡杯")
                .setLengthRestriction(0, 20)
                .setLeftBtnText("取消")
                .setRightBtnText("确定")
                .setCallback(new DasInputDialog.OnClickListener() {
                    @Override
                    public void onRightClick(View view, String input) {
                        if (buildingTaskModel == null) {
                            buildingTaskModel = new BuildingTaskModel();
                        }
                        buildingTaskModel.setGroupName(input);
                        // The keyboard is hidden before leaving for the picker so it does not stay
                        // open over the grid.
                        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        choosePhoto();

                    }
                });
        dialog.show(getSupportFragmentManager(), "editNameDialog");
    }

    private void getRealNameResult() {
        // A successful response stores its data as the app-wide real-name result, and a failed one
        // sets it to null. Data that is not a RealNameResult throws ClassCastException, which is
        // caught and printed, leaving the previous value in place.
        mRealNameViewModel.getRealNameLiveData.observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                if (baseBean.isSuccess()) {
                    try {
                        RealNameResult data = (RealNameResult) baseBean.getData();
                        EarthApplication.getInstance().setRealNameResult(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EarthApplication.getInstance().setRealNameResult(null);
                }
            }
        });
        // The request is sent after observe so the response has a subscriber.
        mRealNameViewModel.getRealNameInfo();
    }

    private void getUserInfo() {
        // On code 0 with data, this may open CompleteIndustryInfoActivity and stores the phone
        // app-wide. When that phone is empty and the MMKV flag allows it, the bind-phone dialog is
        // shown and the flag is written.
        userHomeViewModel.getUserInfoMutableLiveData().observe(this, new Observer<BaseBean<UserInfo>>() {
            @Override
            public void onChanged(BaseBean<UserInfo> userInfoBaseBean) {
                if (userInfoBaseBean.getCode() == 0) {
                    if (userInfoBaseBean.getData() != null) {
                        Log.d("MainActivity", "getUserInfo:" + GsonUtil.getGson().toJson(userInfoBaseBean.getData()));
                        if (MMKVUtils.isShowCompleteIndustryDialog()) {
                            CompleteIndustryInfoActivity.launch(getActivity(), userInfoBaseBean.getData());
                        }
                        EarthApplication.getInstance().setBindPhone(userInfoBaseBean.getData().getPhone());

                        //判断是否要显示绑定手机号码的弹窗
                        if (TextUtils.isEmpty(EarthApplication.getInstance().getBindPhone()) && MMKVUtils.isShowBindPhone()) {
                            showBindPhoneDialog();
                            //缓存值
                            MMKVUtils.cacheShowBindPhone(true);
                        }
                    }
                }
            }
        });
        userHomeViewModel.getUserInfo(this);
        // The chained getters require a login bean with user info to be present when this screen
        // opens.
        String user_id = EarthApplication.getInstance().getLoginBean().getUser_info().getId();
        // Member info goes through the userViewModel field of the base class rather than
        // userHomeViewModel.
        userViewModel.getUserMemberInfo(this, user_id);
    }

    private void showBindPhoneDialog() {
        // The right button opens BindPhoneFragment inside FragmentContainerActivity. No handler is
        // set for the left button here.
        CommonDialog commonDialog = CommonDialog.newInstance().leftBtnText("暂不考虑").title("提示").rightBtnText("去绑定").rightBtnBg(R.drawable.btn_blue).msg("您还没有绑定手机号，为了您的账号安全，建议您绑定手机号。").rightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentContainerActivity.launch(getActivity(), BindPhoneFragment.class);
            }
        });
        commonDialog.show(getSupportFragmentManager(), CommonDialog.class.getName());
    }


    private void showCreateMenuDialog() {
        // Opening the menu writes the video-tip flag and hides the new-video-function marker that
        // showVideoFunctionTip may have shown on create.
        MMKVUtils.cacheShowMakeVideoOnLineTip(true);
        mainActivityBinding.newMakeVideoFunOnline.setVisibility(View.GONE);

        MainCaptureSheetView mainCaptureSheetView = new MainCaptureSheetView(getActivity());
        mainCaptureSheetView.showAsDropDown(getWindow().getDecorView());
        mainCaptureSheetView.setItemClickListen(new MainCaptureSheetView.OnItemClickListen() {
            @Override
            public void onItemClick(View view, int position) {
                mainCaptureSheetView.dismiss();
                // Positions must match MainCaptureSheetView's item order: 0 photo capture, 1
                // video, 2 upload photos, 3 Flutter capture. Position 3 has no permission check.
                switch (position) {
                    case 0:
                        //拍照建模
                        if (checkPermission(permissions)) {
                            CameraActivity.launch(view.getContext(), "", "");
                        } else {
                            requestPermission(permissions);
                        }
                        break;
                    case 1:
                        //视频建模
                        if (checkPermission(videoPermissions)) {
                            MakeModelVideoActivity.launch(view.getContext());
                        } else {
                            requestVideoPermission(videoPermissions);
                        }
                        break;
                    case 2:
                        //上传照片建模
                        if (checkPermission(picturePermissions)) {
                            showEditNameDialog();
                        } else {
                            requestPicturePermission(picturePermissions);
                        }
                        break;
                    case 3:
                        //使用flutter实现拍照建模
                        FlutterCameraActivity.launch(view.getContext());
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Set only by pushFlutterActivity, which registers its handler on CHANNEL_NAME.
     */
    private MethodChannel methodChannel = null;
    private FlutterEngine flutterEngine = null;
    /**
     * The name must equal the channel name used on the Dart side for messages to arrive.
     */
    private static final String CHANNEL_NAME = "canonImages_page";

    private void pushFlutterActivity() {

        BinaryMessenger messenger = flutterEngine
                .getDartExecutor()
                .getBinaryMessenger();
        // 消息通道
        methodChannel = new MethodChannel(messenger, CHANNEL_NAME);
        // Dart calls are dispatched by method name. choosePhotos opens the naming dialog, and
        // through it the picker flow. exit finishes this activity. clearText and showAlertView
        // only log.
        methodChannel.setMethodCallHandler((call, result) -> {
            // 判断 dart 端调用的是哪一个 Native 方法
            String method = call.method;
            switch (method) {
                case "choosePhotos":
                    io.flutter.Log.d("TAGGG", "choosePhotos12");
                    showEditNameDialog();
                    break;
                case "clearText":
                    io.flutter.Log.d("TAGGG", "clearText11");
                    break;
                case "showAlertView":
                    io.flutter.Log.d("TAGGG", "showAlertView11");
                    break;
                case "exit":
                    io.flutter.Log.d("TAGGG", "exit11222");
                    finish();
                    break;
                default:
                    break;
            }
        });

        // 发送消息给 Dart，key 需要与 Dart 端对应
        methodChannel.invokeMethod("/" + CHANNEL_NAME, null);

        // Opens FlutterCameraActivity on the engine cached under my_engine_id rather than on a new
        // engine.
        Intent intent = FlutterCameraActivity.withCachedEngine("my_engine_id").build(this);
        startActivity(intent);

    }

    /**
     * An alternative creation menu built from getMenuList. Its positions follow that list's order,
     * so upload is 1 and video is 2, unlike in showCreateMenuDialog.
     */
    private void showCreateMenuDialog1() {
        MMKVUtils.cacheShowMakeVideoOnLineTip(true);
        mainActivityBinding.newMakeVideoFunOnline.setVisibility(View.GONE);

        MenuBottomDialog menuBottomDialog = MenuBottomDialog.newInstance(getMenuList());
        menuBottomDialog.withItemClickListener(new MenuBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Menu menu, int position) {
                if (position == 0) {
                    //拍照建模
                    if (checkPermission(permissions)) {
                        CameraActivity.launch(view.getContext(), "", "");
                    } else {
                        requestPermission(permissions);
                    }
                } else if (position == 1) {
                    //上传照片建模
                    if (checkPermission(picturePermissions)) {
                        showEditNameDialog();
                    } else {
                        requestPicturePermission(picturePermissions);
                    }
                } else if (position == 2) {
                    //视频建模
                    if (checkPermission(videoPermissions)) {
                        MakeModelVideoActivity.launch(view.getContext());
                    } else {
                        requestVideoPermission(videoPermissions);
                    }
                }
            }
        }).show(getSupportFragmentManager(), MenuBottomDialog.class.getName());


    }

    /**
     * The order here defines the positions that showCreateMenuDialog1 switches on.
     */
    private ArrayList<Menu> getMenuList() {
        ArrayList<Menu> list = new ArrayList<>();
        Menu menuTakePhoto = new Menu(R.drawable.ic_create_model_take_photo, "拍照建模");
        list.add(menuTakePhoto);

        Menu menuUpLoadPhoto = new Menu(R.drawable.ic_create_model_select_picture, "上传照片建模");
        list.add(menuUpLoadPhoto);


        Menu menuMakeVideoOnLine = new Menu(R.drawable.ic_create_model_video, "视频建模");
        list.add(menuMakeVideoOnLine);


        return list;
    }

    private void showFloat(AdActivity adActivity) {
        // The float needs publish equal to 1. An ad without a small banner URL leaves the float's
        // current visibility unchanged. Glide loads the banner into the float view itself, and a
        // click opens the ad page.
        if (adActivity == null || adActivity.getPublish() != 1) {
            mainActivityBinding.pictureFloat.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(adActivity.getMobileBannerSmall())) {
            mainActivityBinding.pictureFloat.setVisibility(View.VISIBLE);
            Glide.with(mainActivityBinding.pictureFloat).load(adActivity.getMobileBannerSmall()).into(mainActivityBinding.pictureFloat);
            mainActivityBinding.pictureFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toAdActivity(view, adActivity);
                }
            });
        }
    }

    private void showAdActivityDialog(AdActivity adActivity) {
        // An unpublished ad shows neither dialog nor float, although showAdActivity has already
        // cleared isShowAdDialog.
        if (adActivity.getPublish() != 1) {
            return;
        }
        AdActivityDialog activityDialog = AdActivityDialog.newInstance(adActivity);
        activityDialog.dialogListener(new AdActivityDialog.OnDialogListener() {
            @Override
            public void onClose(View view, AdActivityDialog dialog) {
                // Closing the dialog falls back to the float.
                showFloat(adActivity);
            }

            @Override
            public void onJoinActivity(View view, AdActivityDialog dialog) {
                // Joining opens the ad page, then shows the float and dismisses the dialog.
                toAdActivity(view, adActivity);
                showFloat(adActivity);
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), AdActivityDialog.class.getName());
    }

    private void toAdActivity(View view, AdActivity adActivity) {
        // The ad page is identified only by the ad's short name.
        AdActivityActivity.launch(view.getContext(), adActivity.getNameSimple());
    }

    private void showVideoFunctionTip() {
        // The MMKV flag is read once on create, and showCreateMenuDialog hides the marker later.
        if (MMKVUtils.isShowMakeVideoOnLineTip()) {
            mainActivityBinding.newMakeVideoFunOnline.setVisibility(View.VISIBLE);
        } else {
            mainActivityBinding.newMakeVideoFunOnline.setVisibility(View.GONE);
        }
    }


}
