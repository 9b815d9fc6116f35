/*
 * Shows the signed-in user's personal centre: a header, the avatar drawn both as a rounded icon
 * and as a blurred background, the nickname, and a vertical menu list. onCreate finds the views
 * and builds the menu from UserHomeViewModel, then shows any cached login user at once. It then
 * asks the server for a GP value, which goes into menu row 0, and for fresh user info, which
 * replaces the header. EventBus ties it to the nickname editor, which triggers a refetch. Logout
 * clears stored tokens only after the server confirms, then moves to the start-up screen.
 */
package com.belvivia.earth.android.me.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.adapter.UserHomeMenuAdapter;
import com.belvivia.earth.android.me.login.fragment.UserHomeViewModel;
import com.belvivia.earth.android.me.login.modle.EditUserInfoNameSuccess;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;
import com.belvivia.earth.android.utils.AppManager;
import com.belvivia.earth.android.utils.BlurTransformation;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserHomeActivity extends BaseActivity {
    HeadViewImageViewHelper headViewHelper;
    /**
     * 用户头像
     */
    ImageView userIconIv;
    /**
     * 用户名
     */
    TextView userNameTv;
    /**
     * 退出登录
     */
    TextView logoutTv;
    /**
     * 菜单列表
     */
    RecyclerView recyclerView;
    /**
     * 背景
     */
    ImageView bgUserInfo;
    /**
     * 右箭头
     */
    ImageView userRightArrow;
    /**
     * 用户信息条目
     */
    RelativeLayout userContainer;
    /**
     * Built from the view model's menu list in initRecycleView; updateGp later rewrites its row 0,
     * so it must exist before the GP response arrives.
     */
    UserHomeMenuAdapter adapter;

    /**
     * Assigned first thing in onCreate; getUserHomeMenuList reads it, so it must not be used
     * before that point.
     */
    UserHomeViewModel viewModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        // Must come before initRecycleView, which pulls the menu items from this view model; any
        // later and the menu build would dereference null.
        viewModel = new ViewModelProvider(this).get(UserHomeViewModel.class);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Paired with unregister in onDestroy so EditUserInfoNameSuccess events stop reaching a
        // destroyed screen.
        EventBus.getDefault().register(this);
        initHeadHelper();
        // View lookups must precede initRecycleView and bindEvent, which attach the adapter and
        // click listeners to these fields.
        initWidget();
        initRecycleView();
        bindEvent();
        // Cached login data fills the header right away; with no login bean, the layout defaults
        // stay until getUserInfo returns.
        if (EarthApplication.getInstance().getLoginBean() != null) {
            updateUserInfoToUi(EarthApplication.getInstance().getLoginBean().getUser_info());
        }
        // Both requests return silently when no access token is stored. They run after
        // initRecycleView so the adapter is ready for updateGp.
        getGP();
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; the event payload is ignored and the full profile is fetched
     * again, so the header shows the server's value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditNickNameSucdess(EditUserInfoNameSuccess editNickNameSuccess) {
        getUserInfo();
    }

    private void initHeadHelper() {
        headViewHelper = new HeadViewImageViewHelper(UserHomeActivity.this);
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle("个人中心");
    }

    private void initWidget() {
        userIconIv = findViewById(R.id.user_icon);
        userNameTv = findViewById(R.id.user_name);
        recyclerView = findViewById(R.id.recyclerView);
        logoutTv = findViewById(R.id.logout);
        bgUserInfo = findViewById(R.id.bg_user_info);
        userRightArrow = findViewById(R.id.user_icon_arrow_right);
        userContainer = findViewById(R.id.user_container);
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserHomeMenuAdapter(getUserHomeMenuList());
        recyclerView.setAdapter(adapter);
    }

    private void bindEvent() {
        logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutFromServer();
            }
        });

        // Tapping the user row opens the profile editor UserInfoActivity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoActivity.launcher(view.getContext());
            }
        };
        userContainer.setOnClickListener(onClickListener);
    }

    /**
     * A null userInfo returns without touching the views. The same avatar URL is loaded twice,
     * rounded into the icon and blurred into the background, and any exception thrown while
     * setting up the loads is logged instead of crashing the screen.
     */
    private void updateUserInfoToUi(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        userNameTv.setText(userInfo.getNickname());
        try {
            Glide.with(userIconIv.getContext()).load(userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform())).into(userIconIv);
            Glide.with(bgUserInfo.getContext()).load(userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(12, 8))).into(bgUserInfo);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Delegates to the view model, so it is valid only after onCreate has assigned viewModel.
     */
    private List<UserHomeMenuItem> getUserHomeMenuList() {
        return viewModel.getUserHomeMenuList();
    }

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, UserHomeActivity.class));
    }

    /**
     * Sends the raw token, without the Bearer prefix that logout uses. The body is parsed as JSON,
     * and only code 0 updates the menu, using optString("data"), which yields an empty string when
     * the key is absent. Parse failures are only logged.
     */
    private void getGP() {
        String access_token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            return;
        }
        HttpService.getInstance().getGP(access_token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String url) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            int code = obj.optInt("code");
                            if (code == 0) {
                                updateGp(obj.optString("data"));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        if (TextUtils.isEmpty(msg)) {

                        }
                    }
                }));
    }

    /**
     * The value lands in whatever item is first in the view model's menu list, so reordering that
     * list moves where GP appears.
     */
    private void updateGp(String gp) {
        adapter.updatePosition(0, gp);
    }

    /**
     * Does nothing without a stored token. The server call needs the token as a Bearer header
     * value, for example "Bearer abc" for token "abc".
     */
    private void logoutFromServer() {
        String access_token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(access_token)) {
            return;
        }
        String access_token_finally = "Bearer " + access_token;
        HttpService.getInstance().logout(access_token_finally)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String url) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            int code = obj.optInt("code");
                            // On code 0, LogoutSuccess is posted first so subscribers react while
                            // tokens still exist. Then the logout-dialog flag is reset, both
                            // tokens are stored as empty strings, the start-up screen is launched,
                            // and login-check activities are finished.
                            if (code == 0) {
                                EventBus.getDefault().post(new LogoutSuccess());
                                SharePreferenceManager.getInstance(getActivity()).setLogoutDialogShown(false);
                                SharePreferenceManager.getInstance(getActivity()).setAccessToken("");
                                SharePreferenceManager.getInstance(getActivity()).setRefreshToken("");
                                StartUpV2Activity.launch(getActivity());
                                AppManager.getAppManager().finishAllLoginCheckActivity();
                            } else {
                                // A non-zero code shows the server's msg field as a toast.
                                showToast(obj.optString("msg"));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors with an empty message show nothing.
                        String msg = e.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }));
    }

    /**
     * 获取用户个人信息
     */
    private void getUserInfo() {
        // The profile sits as a JSON string at data.info, so it is parsed twice: org.json finds
        // the string and Gson turns it into UserInfo. If data is missing, the inner try catches
        // the failure and only logs it. An empty info leaves the header unchanged.
        String token = EarthApplication.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HttpService.getInstance().getUserInfo(token)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String url) {
                        try {
                            JSONObject object = new JSONObject(data);
                            int code = object.optInt("code");
                            if (code == 0) {
                                String dataInfo = "";
                                try {
                                    dataInfo = object.optJSONObject("data").optString("info");
                                    if (!TextUtils.isEmpty(dataInfo)) {
                                        UserInfo userInfo = new Gson().fromJson(dataInfo, UserInfo.class);
                                        updateUserInfoToUi(userInfo);
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            } else {
                                showToast(object.optString("msg"));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            showToast(e.getMessage());
                        }
                    }
                }));
    }
}
