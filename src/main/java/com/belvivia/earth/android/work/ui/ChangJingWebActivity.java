/*
 * Shows a model scene in a WebView loaded from the URL passed by launch, with a detail fragment
 * docked below it, a header whose buttons change with edit mode, share popups fed by
 * ShareViewModel LiveData, and a two-way JavaScript bridge. Native requests go out through
 * operatingH5, which serializes a JSResult and calls the page's androidOperatingH5 function.
 * Replies come back through operatingH5Result on the "launcher" interface and are routed by their
 * id to the matching JsOn handler. shareTypeEnum decides how each share-list result is shown,
 * detailLayoutShow and the WebView's bottom margin track whether the detail panel is open, and the
 * cover and video base64 strings carry data from cover generation through video generation to
 * CreateMediaActivity. onCreate must read the intent extras and find the views before the WebView
 * is configured and the fragment is added.
 */
package com.belvivia.earth.android.work.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.http.BaseUrlManager;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.widget.ProgresssDialogUtils;
import com.belvivia.earth.android.main.share.ShareMainPopupWindow;
import com.belvivia.earth.android.main.share.ShareSettingPopupWindow;
import com.belvivia.earth.android.me.login.modle.RealNameResult;
import com.belvivia.earth.android.me.login.wucwork.activity.CreateMediaActivity;
import com.belvivia.earth.android.me.login.wucwork.activity.CreatePlaybillActivity;
import com.belvivia.earth.android.me.login.wucwork.utils.Utils;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.setting.fragment.RealNameFragment;
import com.belvivia.earth.android.utils.GsonUtil;
import com.belvivia.earth.android.utils.LogUtils;
import com.belvivia.earth.android.utils.SDCardUtils;
import com.belvivia.earth.android.utils.ScreenUtil;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.widget.dialog.ModelDownloadDialog;
import com.belvivia.earth.android.widget.popupwindow.CommonMenuPopupWindow;
import com.belvivia.earth.android.widget.popupwindow.SharePopupWindow;
import com.belvivia.earth.android.widget.popupwindow.adapter.CommonMenuMenuAdapter;
import com.belvivia.earth.android.widget.popupwindow.model.CommonMenu;
import com.belvivia.earth.android.work.fragment.CustomerServicesDialogFragment;
import com.belvivia.earth.android.work.fragment.ModelPushFragment;
import com.belvivia.earth.android.work.fragment.ModelSquareWorkDetailFragment;
import com.belvivia.earth.android.work.fragment.ViewTimesViewModel;
import com.belvivia.earth.android.work.fragment.WorkDetailFragment;
import com.belvivia.earth.android.work.moudle.ApplyStatus;
import com.belvivia.earth.android.work.moudle.JSResult;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.belvivia.earth.android.work.moudle.ModelFrom;
import com.belvivia.earth.android.work.moudle.ShareInfo;
import com.belvivia.earth.android.work.moudle.ShareTypeEnum;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.belvivia.earth.android.work.widget.ModelIntroPopupWindow;
import com.google.gson.GsonBuilder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ModelBaseActivity, which supplies userViewModel, showToast, getActivity and
 * searchBlockChain used below.
 */
public class ChangJingWebActivity extends ModelBaseActivity {

    /**
     * Obtained in onCreate. Its LiveData is observed in observCreateShare, so every share request
     * made here reports back through those observers.
     */
    ShareViewModel mShareViewModel;
    /**
     * Extra keys written by launch and read back in onCreate. Both sides must use the same
     * constants.
     */
    private static final String KEY_URL = "key_changjing_url";
    private static final String KEY_CHANGJING = "key_changjing_intro";
    public static final String KEY_MODEL_FROM = "key_model_from";
    public static final int MAX_LOAD_TIME = 5;
    /**
     * Set from the intent extra. The menu, share and view-count paths call methods on it directly,
     * so they rely on launch having passed a non-null model.
     */
    ModelDetail modelDetail = null;
    private ShareMainPopupWindow mainPopupWindow;
    private ShareSettingPopupWindow settingPopupWindow;
    private String wechatUrl = "/share?shareKey=";
    /**
     * Page loaded into the WebView. It is also passed on to CreateMediaActivity when a generated
     * video is handed over.
     */
    private String url = "";
    /**
     * Tells the share-list observer why the list was fetched. share_onclick opens the create popup
     * when the list is empty, share_create shows the board even when empty, and share_delete
     * refreshes the open board in place.
     */
    private ShareTypeEnum shareTypeEnum = ShareTypeEnum.share_onclick;
    HeadViewImageViewHelper headViewHelper;
    WebView webView;
    private ModelFrom modelFrom;
    private ImageView detailLayoutSwitchIv;
    ViewTimesViewModel viewTimesViewModel;
    /**
     * True while the detail fragment is meant to be visible. The toggle button reads it to choose
     * between showing and hiding the panel.
     */
    private boolean detailLayoutShow = true;
    /**
     * Created once in addModelDetail. showModelDetail and hideModelDetail use it without a null
     * check, so they must only run after addModelDetail.
     */
    private Fragment fragment;
    /**
     * Set to true by JsOnEnteredEditMode and back to false by JsOnExitEditMode.
     */
    private AtomicBoolean isEditMode = new AtomicBoolean(false);
    private Disposable disposable;
    private CustomerServicesDialogFragment mItemListDialogFragment;

    LinearLayout modelBigTipLayout;
    /**
     * Parent of the WebView. onDestroy detaches the WebView from it before destroying it.
     */
    RelativeLayout webViewParent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initWidget calls findViewById, otherwise every view lookup
        // returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jing_web);
        setFullScreen(true);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        QMUIStatusBarHelper.translucent(this);

        // Any exception while reading the extras is swallowed, so url, modelDetail and modelFrom
        // keep their defaults when an extra is missing or of the wrong type.
        try {
            url = this.getIntent().getStringExtra(KEY_URL);
            Log.d("wuc", "看看是什么url这么厉害:" + url);
            modelDetail = (ModelDetail) this.getIntent().getSerializableExtra(KEY_CHANGJING);
            modelFrom=(ModelFrom)this.getIntent().getSerializableExtra(KEY_MODEL_FROM);
        } catch (Exception e) {

        }
        // Id of the logged-in user. It is posted next to the model owner's id so the shared user
        // view model can compare the two.
        String uid = EarthApplication.getInstance().getLoginBean().getUser_info().getId();
        ViewModelProvider vp = new ViewModelProvider(this);
        mShareViewModel = vp.get(ShareViewModel.class);
        viewTimesViewModel = vp.get(ViewTimesViewModel.class);
        // postValue delivers asynchronously on the main thread, so observers see these ids after
        // onCreate returns, not immediately.
        userViewModel.getLoginUserIdLiveData().postValue(uid);
        userViewModel.getCurrentUserIdMutableLiveData().postValue(modelDetail.getUserId());
        // Observers are registered before any share request can be made, so no result is missed.
        observCreateShare();
        initHeader();
        // initWidget must run before initWebView because it assigns the webView field that
        // initWebView configures and loads.
        initWidget();
        initWebView();
        try {
            if (modelDetail != null) {
                // Reports one more view of this model's data set. A failure is only logged and
                // does not stop the screen from opening.
                viewTimesViewModel.updateViewTimes(modelDetail.getDataSetId());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Adds the detail fragment in a hidden state. The toggle and the edit-mode handlers show
        // it later.
        addModelDetail(modelFrom);
        bindEvent();


    }

    /**
     * Back icon and an empty title always. The more-menu icon is added only when the model was
     * opened from WORK_SPACE, so other sources get no edit or download menu.
     */
    private void initHeader() {
        headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.v126_back_me);
        headViewHelper.setTitle("");
        if (modelFrom== ModelFrom.WORK_SPACE) {
            this.headViewHelper.setRightIv(R.drawable.v126_more_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenAdapter(v);
                }
            });
        }
    }

    private void initWebView() {
        // DOM storage, JavaScript and file and content access are enabled so the scene page can
        // run scripts, keep local data and read local resources.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.getSettings().setAllowContentAccess(true);
        //加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //启用地理定位
        webView.getSettings().setGeolocationEnabled(true);

        // 设置定位的数据库路径
        String dir = getApplicationContext().getFilesDir().getAbsolutePath();
        webView.getSettings().setGeolocationDatabasePath(dir);
        if (Build.VERSION.SDK_INT > 16) {
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
        }
        // On Lollipop and later, mixed content is always allowed, so an HTTPS page may still load
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Images load automatically on KitKat and later. Older versions start with image loading
        // turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        // Most overrides only call through to the default behaviour. onPageFinished also logs heap
        // figures in MB for diagnosis.
        webView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                }


                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.d("onPageFinished:" + url);
                try {
                    // Byte counts are divided as doubles, so fractions are kept. For example, a
                    // maxMemory of 268435456 bytes logs as 256.00.
                    double maxMemeory = Runtime.getRuntime().maxMemory() * 1.0 / 1024 / 1024;
                    double totalMemory = Runtime.getRuntime().totalMemory() * 1.0 / 1024 / 1024;
                    double freeMemory = Runtime.getRuntime().freeMemory() * 1.0 / 1024 / 1024;//剩余内存
                    LogUtils.d("DDDD", String.format("newProgress =  %d,maxSize = %.2f,totalSize = %.2f,freeSize =  %.2f", 100, maxMemeory, totalMemory, freeMemory));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageFinished(view, url);
            }
        });
        // Colour 0 is fully transparent ARGB, so the layout behind the page shows through until
        // the page paints its own background.
        webView.setBackgroundColor(0);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }

            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants geolocation to every requesting origin without prompting. Passing false
                // for retain means the grant is not stored beyond this session.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Free system memory is scaled by 1000 three times, giving decimal gigabytes. The
                // heap values below use integer division before the cast, so 268435456 bytes gives
                // exactly 256.0 and any fraction is dropped.
                double freeMemory = SDCardUtils.getAvailMemoryL(view.getContext()) * 1.0 / 1000 / 1000 / 1000;
                double maxMemeory = (double) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
                double totalMemory = (double) (Runtime.getRuntime().totalMemory() / 1024 / 1024);
                LogUtils.d("DDDD", String.format("newProgress =  %d,maxSize = %.2f,totalSize = %.2f,freeSize =  %.2f",newProgress, maxMemeory, totalMemory,freeMemory));

            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Every page console message goes to the log. Returning false leaves the WebView's
                // default console handling in place.
                LogUtils.d("onConsoleMessage", consoleMessage.message());
                if(consoleMessage.message().contains("CONTEXT_LOST_WEBGL")){


                }

                return false;
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
                super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
                LogUtils.d("DDDD", estimatedDatabaseSize + "");
            }
        });

        // Exposes this activity to page scripts as window.launcher. On API 17 and later only
        // methods marked @JavascriptInterface, here operatingH5Result, can be called from the
        // page.
        webView.addJavascriptInterface(this, "launcher");
        // Loads only after all settings and clients are installed, so the first page load already
        // uses them.
        webView.loadUrl(url);
    }

    private void initWidget() {
        // Finds the views and sets the WebView's bottom margin so the page leaves room for the
        // detail panel underneath.
        webViewParent = findViewById(R.id.changjing_web_view_layout);
        webView = findViewById(R.id.changjing_web_view);
        detailLayoutSwitchIv = findViewById(R.id.show_detail);
        // The panel height is 30% of the screen height. For example, a 2400 px screen gives 720
        // px, which becomes the WebView's bottom margin.
        minHeight = (int) (ScreenUtil.getScreenHeight(getActivity()) * 3d / 10d);
        RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        webViewParams.bottomMargin = minHeight;
        webView.setLayoutParams(webViewParams);
        modelBigTipLayout = findViewById(R.id.model_big_tip_layout);
        // The large-tip layout starts hidden, and nothing in this class shows it again.
        modelBigTipLayout.setVisibility(View.GONE);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleanup of the subscription and the WebView runs inside a try block, so a failure there
        // still lets the share API release and the refresh event go out.
        super.onDestroy();
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
            if (webView != null) {
                webView.removeAllViews();
                // The WebView is detached from its parent before destroy() and the field is
                // cleared, so later code cannot reuse a destroyed instance.
                webViewParent.removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMShareAPI.get(this).release();
        // Tells EventBus subscribers to refresh the user home page once this screen closes, for
        // example after edits made here.
        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH_USER_HOME));

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Height of the detail panel in pixels. It is set in initWidget and again in addModelDetail,
     * and used as the WebView's bottom margin whenever the panel is shown.
     */
    private int minHeight;

    /**
     * Toggle for the detail panel. Opening it shows the fragment and restores the bottom margin.
     * Closing it first stretches the WebView to full height, then hides the fragment 500 ms later
     * so the slide-out animation plays over an already enlarged page.
     */
    private void bindEvent() {
        detailLayoutSwitchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!detailLayoutShow) {
                        detailLayoutSwitchIv.setImageResource(R.drawable.ic_show_full_screen);
                        showModelDetail();

                        RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                        webViewParams.bottomMargin = minHeight;
                        webView.setLayoutParams(webViewParams);
                    } else {
                        RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                        webViewParams.bottomMargin = 0;
                        webView.setLayoutParams(webViewParams);

                        detailLayoutSwitchIv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideModelDetail();
                                detailLayoutSwitchIv.setImageResource(R.drawable.ic_hide_full_screen);
                            }
                        }, 500);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Recomputes minHeight, then picks the fragment type by the modelFrom field:
     * ModelSquareWorkDetailFragment for MODEL_SQUARE, WorkDetailFragment otherwise. It adds the
     * fragment hidden. commitAllowingStateLoss lets the commit go through even after the state has
     * been saved.
     */
    private void addModelDetail(ModelFrom _modelFrom) {
        minHeight = (int) (ScreenUtil.getScreenHeight(getActivity()) * 3d / 10d);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.popup_bottom_menu_in, R.anim.popup_bottom_menu_out);
        if(modelFrom==ModelFrom.MODEL_SQUARE) {
            if (fragment == null) {
                fragment = ModelSquareWorkDetailFragment.newInstance(modelDetail,_modelFrom);
            }
            fragmentTransaction.add(R.id.detail_container, fragment).hide(fragment).commitAllowingStateLoss();
        }else {
            if (fragment == null) {
                fragment = WorkDetailFragment.newInstance(modelDetail,_modelFrom);
            }
            fragmentTransaction.add(R.id.detail_container, fragment).hide(fragment).commitAllowingStateLoss();

        }
    }

    /**
     * Marks the panel as shown and shows the existing fragment with the bottom slide animations.
     * fragment must already have been added.
     */
    public void showModelDetail() {
        this.detailLayoutShow = true;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.popup_bottom_menu_in, R.anim.popup_bottom_menu_out);
        fragmentTransaction.show(fragment).commitAllowingStateLoss();
    }

    /**
     * Marks the panel as hidden and hides the fragment with the same animations.
     */
    public void hideModelDetail() {
        this.detailLayoutShow = false;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.popup_bottom_menu_in, R.anim.popup_bottom_menu_out);
        fragmentTransaction.hide(fragment).commitAllowingStateLoss();
    }


    /**
     * Builds a two-entry popup menu (edit info and download). Clicks are matched on the item's
     * display name, so those string literals must match the labels given to the CommonMenu
     * entries.
     */
    public void showMoreMenAdapter(View actorView) {
        List<CommonMenu> menus = new ArrayList<>();
        menus.add(new CommonMenu("编辑信息", 0, R.drawable.v126_edit_model_info));
        menus.add(new CommonMenu("下载", 2, R.drawable.v126_download));
        final CommonMenuPopupWindow popupWindow = new CommonMenuPopupWindow(this, menus);
        popupWindow.setItemClickListener(new CommonMenuMenuAdapter.MenuItemClickListener() {
            @Override
            public void onMenuItemClick(View clickView, CommonMenu item, int position) {
                popupWindow.dismiss();
                // The edit entry opens ModelPushActivity with ModelPushFragment, passing the model
                // and a title under the keys that fragment reads.
                if (item.getName().equals("编辑信息")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_workspace_object", modelDetail);
                    bundle.putString("key_title", "编辑信息");
                    ModelPushActivity.launch(getActivity(), ModelPushFragment.class, bundle);
                }else if (item.getName().equals("区块链认证")) {
                    try {
                        RealNameResult realNameResult = EarthApplication.getInstance().getRealNameResult();
                        if (realNameResult == null || TextUtils.isEmpty(realNameResult.getIdCard())) {
                            CommonDialog.newInstance().msg("您还没有进行实名认证，请先进行实名认证后再次提交数字资产认证").rightBtnBg(R.drawable.unsubscribe_text_bg).setLeftBtnText("暂不考虑").setRightBtnText("去认证").onClickListener(new CommonDialog.OnClickListener() {
                                @Override
                                public void onRightClick(View view) {

                                    if (TextUtils.isEmpty(EarthApplication.getInstance().getBindPhone())) {
                                        showNoBindPhoneDialog();
                                    } else {
                                        FragmentContainerActivity.launch(getActivity(), RealNameFragment.class);
                                    }
                                }

                                @Override
                                public void onLeftClick(View view) {

                                }
                            }).show(getSupportFragmentManager(), "");
                        }else {
                            if(modelDetail.getApplyStatus()!=ApplyStatus.APPLY_SUCCESS.value()){
                                if(modelDetail.getApplyStatus()==ApplyStatus.APPLYING.value()){
                                    ToastUtils.show(getActivity(), "发布审核中，请等待通过后再申请");
                                } else {
                                    CommonDialog.newInstance().msg("模型未发布，请发布后再申请认证").rightBtnBg(R.drawable.unsubscribe_text_bg).setLeftBtnText("取消").setRightBtnText("发布").onClickListener(new CommonDialog.OnClickListener() {
                                        @Override
                                        public void onRightClick(View v) {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("key_workspace_object", modelDetail);
                                            bundle.putString("key_title", "发布确认");
                                            ModelPushActivity.launch(v.getContext(), ModelPushFragment.class, bundle);
                                        }

                                        @Override
                                        public void onLeftClick(View v) {

                                        }
                                    }).show(getSupportFragmentManager(), "");
                                }
                            }else {
                                ((ModelBaseActivity) getActivity()).searchBlockChain(modelDetail);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(getActivity(), e.getMessage());
                    }

                } else if (item.getName().equals("下载")) {
                    // The download entry only shows ModelDownloadDialog and passes it no model
                    // data.
                    ModelDownloadDialog.newInstance().show(getSupportFragmentManager(), "");
                }
            }
        });

        Activity mContext = getActivity();
        View contentView = popupWindow.getContentView();
        // Measuring with 0, 0 (unspecified) gives the popup's natural size before it is shown,
        // which is needed to position it.
        contentView.measure(0, 0);
        int px = QMUIDisplayHelper.px2dp(mContext, contentView.getMeasuredWidth());
        int py = QMUIDisplayHelper.px2dp(mContext, contentView.getMeasuredHeight());
        // x is the popup width minus the anchor width, in dp. The popup is shifted left by that
        // amount so its right edge lines up with the anchor. For example, a 150 dp popup on a 40
        // dp icon gives x = 110, so it is moved 110 dp left and 10 dp up.
        int x = px - QMUIDisplayHelper.px2dp(mContext, actorView.getWidth());
        popupWindow.showAsDropDown(actorView, -QMUIDisplayHelper.dp2px(mContext, Math.abs(x)), -QMUIDisplayHelper.dp2px(mContext, 10), Gravity.TOP | Gravity.LEFT);//设置依附在哪个控件的下方
    }

    /**
     * Entry point for opening this screen. It stores the URL, the model and its source under the
     * keys onCreate reads back.
     */
    public static void launch(Context context, String url, ModelDetail intro,ModelFrom modelFrom) {
        Intent intent = new Intent(context, ChangJingWebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_CHANGJING, intro);
        intent.putExtra(KEY_MODEL_FROM, modelFrom);
        context.startActivity(intent);
    }


    /**
     * Registers the four share observers. Each one is tied to this activity's lifecycle, so
     * results arrive only while it is started.
     */
    private void observCreateShare() {
        mShareViewModel.getCreateShareLiveData().observe(this, new Observer<BaseBean<ShareInfo>>() {
            @Override
            public void onChanged(BaseBean<ShareInfo> shareInfoBaseBean) {
                ProgresssDialogUtils.dismiss();
                // After a new share is created, the settings popup is closed and the list is
                // fetched again in share_onclick mode, which now finds at least one entry and
                // opens the main board.
                if (shareInfoBaseBean.isSuccess()) {
                    settingPopupWindow.dismiss();
                    createShareinfo_list();
                } else {
                    ToastUtils.show(getActivity(), shareInfoBaseBean.getMsg());
                }

            }
        });
        mShareViewModel.getShareInfoListData().observe(this, new Observer<BaseBean<List<ShareInfo>>>() {
            @Override
            public void onChanged(BaseBean<List<ShareInfo>> listBaseBean) {
                ProgresssDialogUtils.dismiss();
                if (listBaseBean.isSuccess()) {
                    // A non-empty list always opens the board. For an empty list, share_onclick
                    // opens the create popup so the user can make a first share. share_create and
                    // share_delete show the board with an empty list instead.
                    if (listBaseBean.getData().size() > 0) {
                        showShareBoard_main(listBaseBean.getData());
                    } else {
                        switch (shareTypeEnum) {
                            case share_onclick:
                                createShareinfo_setting();
                                break;
                            default:
                                showShareBoard_main(listBaseBean.getData());
                                break;

                        }
                    }
                } else {
                    ToastUtils.show(getActivity(), listBaseBean.getMsg());
                }

            }
        });
        mShareViewModel.getDeleteLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean shareInfoBaseBean) {
                // After a delete, the list is fetched again in share_delete mode, so
                // showShareBoard_main updates the board that is already open instead of opening a
                // new one.
                if (shareInfoBaseBean.isSuccess()) {
                    showToast("已成功删除");
                    updateShareInfoList();
                } else {
                    ToastUtils.show(getActivity(), shareInfoBaseBean.getMsg());
                }

            }
        });
        mShareViewModel.getSquareShareResult().observe(this, new Observer<BaseBean<ShareInfo>>() {
            public void onChanged(BaseBean<ShareInfo> result) {
                // The square-share result is shown straight in the simple share popup. A failed
                // result is ignored without a message.
                if(result.isSuccess()){
                    //直接显示
                    showShareBoard(result.getData());
                }
            }
        });
    }

    /**
     * Opens the model intro popup over the whole window. It does nothing when no model was passed
     * in.
     */
    private void showModelIntro() {

        if (modelDetail == null) {
            return;
        }
        ModelIntroPopupWindow modelIntroPopupWindow = new ModelIntroPopupWindow(this, modelDetail);
        modelIntroPopupWindow.showAsDropDown(getWindow().getDecorView());
    }

    /**
     * Requests a share for the model-square flow. Its result comes back through
     * getSquareShareResult to showShareBoard.
     */
    public void createShareInfo() {
        mShareViewModel.squareShareInfo(getActivity(), modelDetail.getDataSetId());
    }

    /**
     * Fetches this model's existing shares in share_onclick mode. This is the normal starting
     * point of the share flow.
     */
    public void createShareinfo_list() {
        shareTypeEnum = ShareTypeEnum.share_onclick;
        mShareViewModel.getShareInfoList(getActivity(), modelDetail.getDataSetId());
    }

    /**
     * 创建分享
     */
    public void createShareinfo_setting() {
        // The popup is created fresh on each call and kept in a field so the create-share observer
        // can dismiss it on success.
        settingPopupWindow = new ShareSettingPopupWindow(this, modelDetail);
        settingPopupWindow.showAsDropDown(getWindow().getDecorView());
        settingPopupWindow.setItemClickListener(new ShareSettingPopupWindow.OnItemClickListener() {
            @Override
            public void onBckClick(View view) {
                settingPopupWindow.dismiss();
                shareTypeEnum = ShareTypeEnum.share_create;
                mShareViewModel.getShareInfoList(getActivity(), modelDetail.getDataSetId());

            }

            @Override
            public void onItemClick(View view, ShareInfo parameter) {
                shareTypeEnum = ShareTypeEnum.share_create;
                mShareViewModel.createShareInfo(getActivity(), parameter);
            }
        });

    }

    /**
     * In share_delete mode it refreshes the popup already on screen and returns. This relies on
     * mainPopupWindow having been created by an earlier call.
     */
    public void showShareBoard_main(List<ShareInfo> list) {
        if (shareTypeEnum == ShareTypeEnum.share_delete) {
            mainPopupWindow.updateMainPopWindow(getActivity(), list);
            return;
        }
        mainPopupWindow = new ShareMainPopupWindow(this, list);
        mainPopupWindow.setItemClickListener(new ShareMainPopupWindow.OnItemClickListener() {
            @Override
            public void onDeleteClick(View view, ShareInfo shareInfo, int position) {
                // Asks for confirmation before deleting, because the deleted link stops working.
                String hintStr = String.format("删除后该链接将无法访问");
                CommonDialog.newInstance().msg(hintStr).msgGravity(Gravity.CENTER).leftBtnText("取消").rightBtnText("确定").onClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onRightClick(View view) {
                        mShareViewModel.deleteShareInfo(getActivity(), shareInfo.getDataSetShareId());
                    }

                    @Override
                    public void onLeftClick(View view) {

                    }
                }).show(getSupportFragmentManager(), "sharelist_dialog_delete");
            }

            @Override
            public void onItemClick(View parent, ShareInfo shareInfo, int indexTag) {
                // Item tags are offset by 5000, so subtracting 5000 gives the action index. For
                // example, tag 5002 becomes 2, the copy-link action.
                shareAction(shareInfo, indexTag - 5000, parent);
            }

            @Override
            public void onCreateNewShare(View view) {


                mainPopupWindow.dismiss();
                createShareinfo_setting();
            }
        });
        mainPopupWindow.showAsDropDown(getWindow().getDecorView());
    }


    public void updateShareInfoList() {
        shareTypeEnum = ShareTypeEnum.share_delete;
        mShareViewModel.getShareInfoList(getActivity(), modelDetail.getDataSetId());
    }

    /**
     * Builds the share link from the base URL and the share's flag, then adds password=1 when the
     * share has a password and password=2 when it has none.
     */
    private void shareAction(ShareInfo shareInfo, int position, View parent) {
        String finalShareContent = String.format("%s/share?shareKey=%s", BaseUrlManager.getInstance().getEarthBaseUrl(), shareInfo.getFlag());
        String pwStr = "";
        if (shareInfo.getPassword().length() > 0) {
            pwStr = "&password=1";
        } else {
            pwStr = "&password=2";
        }
        // Copy-link case. It appends the visible password text and copies the result without
        // needing the WEIXIN app. For example, flag abc with password 1234 gives
        // ".../share?shareKey=abc&password=1 密码:1234".
        if (position == 2) {
            if (shareInfo.getPassword().length() > 0)
                pwStr += " 密码:" + shareInfo.getPassword();
            finalShareContent += pwStr;
            if (Utils.copyText(getActivity(), finalShareContent)) {
                ToastUtils.show(getActivity(), "已复制到剪切板");
            }
            ProgresssDialogUtils.dismiss();
            mainPopupWindow.dismiss();
            return;
        }
        finalShareContent += pwStr;
        String share_cover_url = "";
        share_cover_url = modelDetail.getCoverThumb();
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享至");
        config.setCancelButtonText("取消");
        config.setCancelButtonVisibility(true);
        UMWeb web = new UMWeb(finalShareContent);
        web.setTitle(modelDetail.getName());//标题
        web.setThumb(TextUtils.isEmpty(share_cover_url) ? new UMImage(this, R.drawable.ic_face_default) : new UMImage(this, share_cover_url));  //缩略图
        web.setDescription(modelDetail.getDescription());
        // Every remaining action, including the poster and cover cases, needs the WEIXIN app
        // installed. Without it the method shows a toast and returns before doing anything else.
        if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            showToast("未安装微信，分享失败");
            return;
        }
        // The progress dialog is closed right away for cases 3 and 4. For the two WEIXIN cases it
        // stays open until onResume closes it after returning from the share target.
        ProgresssDialogUtils.show(parent.getContext());
        String finalShareContent1 = finalShareContent;
        switch (position) {
            case 0:
                try {
                    new ShareAction(getActivity()).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .share();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                mainPopupWindow.dismiss();
                break;
            case 1:
                new ShareAction(getActivity()).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .share();
                mainPopupWindow.dismiss();
                break;
            // Passes the link with its password flag and the chosen share to the poster screen.
            case 3://创建演唱会海报
                CreatePlaybillActivity.launch(getActivity(), finalShareContent1, modelDetail,modelFrom,shareInfo);
                ProgresssDialogUtils.dismiss();
                mainPopupWindow.dismiss();
                break;
            // Starts the cover-then-video generation chain in the page.
            case 4: //更新封面图
                JsGenerateCover();
                ProgresssDialogUtils.dismiss();
                mainPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Simple share popup for the model-square flow. The link has no password parameter and is
     * shared as is.
     */
    public void showShareBoard(ShareInfo shareInfo) {
        String finalShareContent = String.format("%s/share?shareKey=%s", BaseUrlManager.getInstance().getEarthBaseUrl(), shareInfo.getFlag());
        String share_cover_url = modelDetail.getCoverThumb();
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享至");
        config.setCancelButtonText("取消");
        config.setCancelButtonVisibility(true);
        UMWeb web = new UMWeb(finalShareContent);
        web.setTitle(modelDetail.getName());//标题
        web.setThumb(TextUtils.isEmpty(share_cover_url) ? new UMImage(this, R.drawable.ic_face_default) : new UMImage(this, share_cover_url));  //缩略图
        web.setDescription(modelDetail.getDescription());
        SharePopupWindow sharePopupWindow=new SharePopupWindow(this);
        TextView videoView= sharePopupWindow.getContentView().findViewById(R.id.video_create);
        ModelFrom mFrom=ModelFrom.MODEL_SQUARE;
        sharePopupWindow.setItemClickListener(new SharePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // Here the WEIXIN install check also guards the copy-link case (position 2),
                // unlike shareAction, where copying is handled before the check.
                if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    showToast("未安装微信，分享失败");
                    return;
                }
                ProgresssDialogUtils.show(parent.getContext());

                switch (position) {
                    case 0:
                        try {
                            new ShareAction(getActivity()).withMedia(web)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .share();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        break;
                    case 1:
                        new ShareAction(getActivity()).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .share();
                        break;
                    case 2:
                        if (Utils.copyText(getActivity(), finalShareContent)) {
                            ToastUtils.show(getActivity(), "已复制到剪切板");
                        }
                        ProgresssDialogUtils.dismiss();
                        break;
                    case 3://创建演唱会海报
                        CreatePlaybillActivity.launch(getActivity(), finalShareContent, modelDetail,modelFrom,shareInfo);
                        ProgresssDialogUtils.dismiss();
                        break;
                    case 4: //更新封面图
                        JsGenerateCover();
                        ProgresssDialogUtils.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        sharePopupWindow.showAsDropDown(getWindow().getDecorView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProgresssDialogUtils.dismiss();
    }

    /**
     * Sends a request to the page. The JSResult is serialized with Gson and passed as a
     * single-quoted string argument to the page's global androidOperatingH5 function. The page
     * answers later through operatingH5Result.
     */
    public void operatingH5(JSResult result) {
        Log.d("wuc", "operatingH5:" + GsonUtil.getGson().toJson(result));
        //JSON异步操作js方法
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String params = new GsonBuilder().setLenient().create().toJson(result);
                LogUtils.d("wuc", params);
                try {
                    webView.loadUrl("javascript:androidOperatingH5('" + params + "')");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * Called by page scripts as launcher.operatingH5Result(json). Bridge calls run on a WebView
     * background thread, not the UI thread, so all handling is posted with runOnUiThread.
     */
    @JavascriptInterface
    public void operatingH5Result(final String json) throws JSONException {
        Log.e("wuc", "operatingH5Result:" + json);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(json)) {
                    ToastUtils.show(getActivity(), "js消息无效");
                    return;
                }
                try {
                    // Expects an object with a string id and an object data. A missing id throws,
                    // and the exception is caught below and shown as a toast. A missing data
                    // object gives a generic invalid-message toast.
                    JSONObject jsonObject = new JSONObject(json);
                    String action = jsonObject.getString("id");
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(getActivity(), "js消息无效");
                        return;
                    }
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    if (dataObject == null) {
                        ToastUtils.show(getActivity(), "js消息无效");
                        return;
                    }
                    // Dispatches on the id. The edit, save and shutdown ids echo the requests sent
                    // by the matching Js methods, while the two progress ids are pushed by the
                    // page on its own. Unknown ids are ignored.
                    if (action.equals("action-enteredit")) {
                        // optBoolean returns false when success is missing, so a reply without the
                        // flag is treated as a failure and does nothing.
                        Boolean success = dataObject.optBoolean("success");
                        //进入编辑模式
                        if (success) {
                            JsOnEnteredEditMode();
                        }
                    } else if (action.equals("action-leaveedit")) {
                        Boolean success = dataObject.optBoolean("success");
                        if (success) {
                            JsOnExitEditMode();
                        }
                    } else if (action.equals("action-save")) {
                        Boolean success = dataObject.optBoolean("success");
                        if (success) {
                            JsOnSavedEditInfo();
                        }
                    } else if (action.equals("action-showtoast")) {
                        // optInt returns 0 when duration is missing. A missing duration or empty
                        // text is therefore rejected as invalid.
                        String toastText = dataObject.optString("toastText");
                        Integer duration = dataObject.optInt("duration");
                        if (TextUtils.isEmpty(toastText) || duration == null || duration == 0) {
                            ToastUtils.show(getActivity(), "js消息无效");
                            return;
                        }
                        JsOnShownToast(toastText, duration);
                    } else if (action.equals("data-loadProgress")) {
                        // optInt returns 0 when progress is missing, so a missing value is stored
                        // as 0% load progress.
                        Integer progress = dataObject.optInt("progress");
                        if (progress == null) {
                            ToastUtils.show(getActivity(), "js消息无效");
                            return;
                        }
                        OnLoadProgressUpdate(progress);
                    } else if (action.equals("action-generatecover")) {
                        Log.d("wuc", "获取封面回调" + dataObject.optString("data"));
                        // The cover image arrives as a base64 string in data.data. Only a
                        // successful reply continues to video generation.
                        boolean success = dataObject.optBoolean("success", false);
                        String base64str = dataObject.optString("data");
                        if (!success) {
                            ToastUtils.show(getActivity(), "js消息无效");
                            return;
                        }
                        JsOnGenerateCover(base64str);
                    } else if (action.equals("action-generatevideo")) {
                        Log.d("wuc", "生成视频回调" + dataObject.optString("data"));
                        // The video also arrives as base64 in data.data. On failure the user sees
                        // a toast and the wait dialog is not closed here.
                        boolean success = dataObject.optBoolean("success", false);
                        String base64str = dataObject.optString("data");
                        if (!success) {
                            ToastUtils.show(getActivity(), "视频生成失败");
                            return;
                        }
                        JsOnGenerateVideo(base64str);
                    } else if (action.equals("data-videoprogress")) {
                        // Video progress is read from data.data as an integer percentage.
                        Log.d("wuc", "生成视频进度回调" + dataObject.optInt("data"));
                        Integer progress = dataObject.optInt("data");
                        if (progress == null) {
                            ToastUtils.show(getActivity(), "js消息无效");
                            return;
                        }
                        OnVideoProgress(progress);
                    } else if (action.equals("action-shutdownvideo")) {
                        Log.d("wuc", "终止生成视频回调");
                        boolean success = dataObject.optBoolean("success", false);
                        if (!success) {
                            ToastUtils.show(getActivity(), "js消息无效");
                            return;
                        }
                        JsOnShutdownVideo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(getActivity(), e.getLocalizedMessage());

                }

            }
        });

    }


    /**
     * Asks the page to enter edit mode. The layout only changes once the page confirms through
     * action-enteredit.
     */
    public void JsEnterEditMode() {
        JSResult jsResult = new JSResult.Builder().setId("action-enteredit").setData(new Object()).setCode("").build();
        operatingH5(jsResult);
    }

    /**
     * Switches to edit layout. The WebView goes full height, the detail panel hides after 500 ms,
     * and the header gets the edit title. Back now asks the page to leave edit mode and the right
     * text button asks it to save.
     */
    public void JsOnEnteredEditMode() {
        RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        webViewParams.bottomMargin = 0;
        webView.setLayoutParams(webViewParams);

        detailLayoutSwitchIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideModelDetail();
                detailLayoutSwitchIv.setImageResource(R.drawable.ic_hide_full_screen);
            }
        }, 500);
        headViewHelper.setTitle("编辑模型");
        headViewHelper.setTitleTextColor(Color.WHITE);
        // Resource 0 with no listener clears the more-menu icon while editing.
        headViewHelper.setRightIv(0, null);
        headViewHelper.setLeftIv(R.drawable.v126_back_me, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsExitEditMode();
            }
        });
        headViewHelper.setRightNameTvTextColor(Color.WHITE);
        headViewHelper.setRightTv("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsSaveEditInfo();
            }
        });
        // The panel toggle is hidden so the panel cannot be reopened while editing.
        detailLayoutSwitchIv.setVisibility(View.GONE);
        detailLayoutShow = false;
        isEditMode.set(true);
    }

    public void JsOnSavedEditInfo() {

    }

    public void JsExitEditMode() {
        JSResult jsResult = new JSResult.Builder().setId("action-leaveedit").setData(new Object()).setCode("").build();
        operatingH5(jsResult);
    }

    /**
     * Restores the normal layout after the page confirms leaving edit mode. The title and save
     * button are cleared, the more menu returns only for WORK_SPACE, and the detail panel and the
     * 30% bottom margin come back.
     */
    public void JsOnExitEditMode() {
        headViewHelper.setTitle("");
        headViewHelper.setRightTv("");
        if(modelFrom==ModelFrom.WORK_SPACE) {
            headViewHelper.setLeftIv(R.drawable.v126_back_me);
            this.headViewHelper.setRightIv(R.drawable.v126_more_1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenAdapter(v);
                }
            });
        }
        detailLayoutSwitchIv.setVisibility(View.VISIBLE);
        detailLayoutSwitchIv.setImageResource(R.drawable.ic_show_full_screen);
        showModelDetail();
        RelativeLayout.LayoutParams webViewParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        webViewParams.bottomMargin = minHeight;
        webView.setLayoutParams(webViewParams);
        detailLayoutShow = true;
        isEditMode.set(false);

    }

    /**
     * Asks the page to save. The confirmation is routed to JsOnSavedEditInfo.
     */
    public void JsSaveEditInfo() {
        JSResult jsResult = new JSResult.Builder().setId("action-save").setData(new Object()).setCode("").build();
        operatingH5(jsResult);
    }

    /**
     * Asks the page to show a toast. The page replies with action-showtoast, which supplies the
     * text and duration.
     */
    public void JsShowToast() {
        JSResult jsResult = new JSResult.Builder().setId("action-showtoast").setData(new Object()).setCode("").build();
        operatingH5(jsResult);
    }

    /**
     * Durations below 1 are raised to 1 before the toast is shown. The dispatcher already rejects
     * 0 before it gets here.
     */
    public void JsOnShownToast(String text, int duration) {
        if (duration < 1) {
            duration=1;
        }
        ToastUtils.show(getActivity(), text, duration);
    }

    /**
     * Last page load percentage reported through data-loadProgress. It is only stored here.
     */
    public int mLoadProgress = 0;

    public void OnLoadProgressUpdate(int progress) {
        mLoadProgress = progress;
    }

    public boolean isModelDataTooBig = false;

    /**
     * First step of the media chain, started from share action 4. The page returns a base64 cover
     * image through action-generatecover.
     */
    public void JsGenerateCover() {
        Log.d("wuc", "JsGenerateCover");
        JSResult jsResult = new JSResult.Builder().setId("action-generatecover").setData(new Object()).setCode("").build();
        operatingH5(jsResult);
    }

    private String image_base64_url = "";

    /**
     * Keeps the cover for the final hand-off, then immediately asks for the video, so the cover is
     * always produced before the video.
     */
    public void JsOnGenerateCover(String base64str) {
        image_base64_url = base64str;
        JsGenerateVideo();
    }

    private String video_base64_url = "";

    /**
     * Shows the blocking wait dialog first so progress updates have something to update, then asks
     * the page to render the video.
     */
    public void JsGenerateVideo() {
        Log.d("wuc", "JsGenerateVideo");
        showProgressDialog();
        JSResult jsResult = new JSResult.Builder().setId("action-generatevideo").setData(new Object()).setCode("").build();
        operatingH5(jsResult);


    }

    /**
     * Final step of the chain. The wait dialog is closed and the page URL, model, source, cover
     * and video strings are passed to CreateMediaActivity.
     */
    public void JsOnGenerateVideo(String base64str) {
        video_base64_url = base64str;
        WaitDialog.dismiss();
        Log.d("wuc", "视频流大小:" + video_base64_url.length());
        CreateMediaActivity.launch(getActivity(), url, modelDetail,modelFrom, image_base64_url, video_base64_url);
    }

    private int videoProgress = 0;

    /**
     * Below 100 the wait dialog text and bar show the percentage, so 45 shows "视频生成中45%". At 100
     * or more it switches to a success tip.
     */
    public void OnVideoProgress(int progress) {
        videoProgress = progress;
        if (progress < 100) {
            WaitDialog.show("视频生成中" + progress + "%", progress);
        } else {
            TipDialog.show("完成", WaitDialog.TYPE.SUCCESS);
        }
    }

    public void JsOnShutdownVideo() {

    }

    /**
     * Asks the page to stop rendering the video. The confirmation is routed to JsOnShutdownVideo.
     */
    public void JsShutdownVideo() {
        JSResult jsResult = new JSResult.Builder().setId("action-shutdownvideo").setData(new Object()).setCode("").build();
        operatingH5(jsResult);
    }

    /**
     * Wait dialog shown while the video renders. Pressing back opens a confirmation instead of
     * leaving. Confirming sends action-shutdownvideo to the page and closes the wait dialog.
     */
    private void showProgressDialog() {
        WaitDialog.show("视频生成中").setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public boolean onBackPressed() {
                MessageDialog.show("正在生成视频", "是否终止？", "是", "否")
                        .setOkButton(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                JsShutdownVideo();
                                WaitDialog.dismiss();
                                return false;
                            }
                        });
                return false;
            }
        });
    }


}
