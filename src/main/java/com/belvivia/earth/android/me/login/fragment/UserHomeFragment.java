/*
 * Drives the Me tab through two view models: loadData starts the user-info, GP, upload-space and
 * unread-count requests, and LiveData observers bound in bindViewModel write each result into the
 * header, the cards and the red dot. EventBus stays registered from onCreate to onDestroy, while
 * the binding lives only from onCreateView to onDestroyView, so loadData and updateUserInfoToUi
 * check binding before use. The first load runs at the end of bindViewModel, once every observer
 * is attached. Logout is a direct HTTP call whose JSON reply decides between clearing the session
 * and showing the server message.
 */
package com.belvivia.earth.android.me.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.databinding.UserHomeFragmentBinding;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.main.MyCollectActivity;
import com.belvivia.earth.android.main.ui.main.MessageViewModel;
import com.belvivia.earth.android.main.ui.main.NotificationsActivity;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.me.login.UserInfoActivity;
import com.belvivia.earth.android.me.login.adapter.UserHomeMenuAdapter;
import com.belvivia.earth.android.me.login.modle.EditUserInfoNameSuccess;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.me.login.modle.UserHomeMenuItem;
import com.belvivia.earth.android.me.login.wucwork.model.UploadSpaceDetail;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.me.welfare.WelfareCenterActivity;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.print.activity.AddressListActivity;
import com.belvivia.earth.android.setting.FragmentContainerActivity;
import com.belvivia.earth.android.setting.fragment.AboutFragment;
import com.belvivia.earth.android.setting.fragment.AccountSafeFragment;
import com.belvivia.earth.android.setting.fragment.ConnectServicesFragment;
import com.belvivia.earth.android.utils.AppManager;
import com.belvivia.earth.android.utils.BlurTransformation;
import com.belvivia.earth.android.utils.GlideRoundTransform;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.moudle.MessageUnreadBean;
import com.belvivia.earth.android.work.ui.DustbinActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The Me tab of MainActivity: the user header (avatar, name, GP and upload space), the
 * my-collection and messages cards (a red dot while messages are unread), the menu from
 * UserHomeViewModel, and logout. It reloads on REFRESH_USER_HOME and after a profile edit
 * (EditUserInfoNameSuccess).
 */
public class UserHomeFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; null between those means no views exist.
     */
    UserHomeFragmentBinding binding;
    UserHomeMenuAdapter adapter;
    /**
     * Both view models are created in bindViewModel, so they are null until then; loadData tests
     * viewModel to cover that window.
     */
    UserHomeViewModel viewModel;
    MessageViewModel messageViewModel;

    public UserHomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so events posted while another screen is on
        // top still refresh this tab.
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a repeated onCreate on the same instance from
            // registering twice, which EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters without a check; it pairs with the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UserHomeFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be collected while the fragment instance lives
        // on, for example in the back stack.
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusEmptyMessage(EventBusEmptyMessage message) {
        // Other codes of the same message type are ignored here.
        if (message != null && message.getEventCode() == EventBusEmptyMessage.EventCode.REFRESH_USER_HOME) {
            loadData();
        }
    }

    /**
     * Refetches the profile after an edit so the header shows the new name and avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditUserInfoSuccess(EditUserInfoNameSuccess editUserInfoNameSuccess) {
        // Only the profile is refetched, not GP, space or unread count; the result reaches the
        // header through the user-info observer.
        if (viewModel != null) {
            viewModel.getUserInfo(getContext());
        }
    }

    @Override
    protected void initView() {
        // The header's back button belongs to the screen version of this page.
        binding.userCoverLayout.backMeLayout.setVisibility(View.GONE);
        // The red dot starts hidden and is shown only once the unread count comes back above zero.
        binding.myMsgCount.setVisibility(View.GONE);
        // Loading more is switched off; only pull-to-refresh is used.
        binding.refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The cached login fills the header while getUserInfo runs.
        if (EarthApplication.getInstance().getLoginBean() != null) {
            // A null login skips this, and the header keeps its layout defaults until the request
            // answers.
            updateUserInfoToUi(EarthApplication.getInstance().getLoginBean().getUser_info());
        }
    }

    @Override
    protected void bindEvent() {
        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutFromServer();
            }
        });
        binding.userCoverLayout.userContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.launcher(v.getContext());
            }
        });
        binding.myCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCollectActivity.launch(v.getContext());
            }
        });
        binding.myMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationsActivity.launch(v.getContext());
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // loadData only starts the requests; their results arrive later through the
                // observers.
                loadData();
                // The spinner closes after 500 ms whatever the requests' progress, so a slow reply
                // may land after it hides.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    @Override
    protected void bindViewModel() {
        // Scoping to the fragment rather than its view keeps both view models and their LiveData
        // across a view rebuild.
        viewModel = new ViewModelProvider(this).get(UserHomeViewModel.class);
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);

        // The menu list is handed over once; this class never gives the adapter a new list.
        adapter = new UserHomeMenuAdapter(viewModel.getUserHomeMenuList());
        adapter.setOnItemClickListener(new UserHomeMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, UserHomeMenuItem item) {
                onMenuClick(itemView, item);
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // Observers use the view lifecycle, so they stop before onDestroyView nulls the binding
        // and, with a fresh view, receive the latest value again.
        viewModel.getUserInfoMutableLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<UserInfo>>() {
            @Override
            public void onChanged(BaseBean<UserInfo> baseBean) {
                // A non-zero code or a null bean leaves the header unchanged; null data passes
                // through to updateUserInfoToUi, which ignores it.
                if (baseBean != null && baseBean.getCode() == 0) {
                    updateUserInfoToUi(baseBean.getData());
                }
            }
        });
        viewModel.getGpLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                if (baseBean != null && baseBean.getCode() == 0 && baseBean.getData() != null) {
                    // The data is untyped here, so it is shown in its own toString form.
                    binding.userCoverLayout.myGpValue.setText(String.valueOf(baseBean.getData()));
                }
            }
        });
        viewModel.getUploadSpaceLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<UploadSpaceDetail>>() {
            @Override
            public void onChanged(BaseBean<UploadSpaceDetail> baseBean) {
                if (baseBean != null && baseBean.getCode() == 0 && baseBean.getData() != null) {
                    UploadSpaceDetail detail = baseBean.getData();
                    // Both byte counts go through Formatter.formatShortFileSize, so units and
                    // rounding follow the platform and locale; a usedSpace of 0 makes the left
                    // side read 0 B in an English locale.
                    binding.userCoverLayout.myUploadSpaceValue.setText(
                            Formatter.formatShortFileSize(getContext(), detail.getUsedSpace()) + "/"
                                    + Formatter.formatShortFileSize(getContext(), detail.getTotalSpace()));
                }
            }
        });
        messageViewModel.getMessageNotReadStatisticsLiveDataLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<MessageUnreadBean>>() {
            @Override
            public void onChanged(BaseBean<MessageUnreadBean> baseBean) {
                // Any failed or empty reply counts as no unread messages, so the dot hides rather
                // than keeping an old state; a count of 3 shows it and 0 hides it.
                boolean unread = baseBean != null && baseBean.getCode() == 0 && baseBean.getData() != null
                        && baseBean.getData().getUnReadCount() > 0;
                binding.myMsgCount.setVisibility(unread ? View.VISIBLE : View.GONE);
            }
        });
        // The first load starts here, once viewModel and messageViewModel exist; a call to
        // loadData before this point returns without doing anything.
        loadData();
    }

    private void loadData() {
        // EventBus can deliver REFRESH_USER_HOME before bindViewModel or after onDestroyView,
        // since registration spans onCreate to onDestroy, and both cases end here.
        // messageViewModel is not tested because it is assigned right after viewModel.
        if (viewModel == null || binding == null) {
            return;
        }
        // The four requests are independent and unordered; each answer updates only its own part
        // of the screen.
        viewModel.getUserInfo(getContext());
        viewModel.getGp();
        viewModel.getUploadSpace();
        messageViewModel.getMessageNotReadStatisticsCount(getContext());
    }

    private void onMenuClick(View itemView, UserHomeMenuItem item) {
        if (item == null) {
            return;
        }
        // Menu values not listed here fall to default and do nothing.
        switch (item.getMenu()) {
            case WELFARE_CENTER:
                WelfareCenterActivity.launch(itemView.getContext(), null);
                break;
            case ADDRESS:
                // The address list is opened with a plain Intent instead of a launch helper.
                startActivity(new Intent(itemView.getContext(), AddressListActivity.class));
                break;
            case DUSTBIN:
                DustbinActivity.launch(itemView.getContext(), null);
                break;
            case CONNECT_SERVICES:
                FragmentContainerActivity.launch(itemView.getContext(), ConnectServicesFragment.class);
                break;
            case ABOUT:
                FragmentContainerActivity.launch(itemView.getContext(), AboutFragment.class);
                break;
            case ACCOUNT_SAFE:
                FragmentContainerActivity.launch(itemView.getContext(), AccountSafeFragment.class);
                break;
            default:
        }
    }

    /**
     * A null user leaves the header as it was. The avatar is loaded rounded for the icon and
     * blurred for the background.
     */
    private void updateUserInfoToUi(UserInfo userInfo) {
        // The binding check covers calls that come after the view is gone.
        if (userInfo == null || binding == null) {
            return;
        }
        binding.userCoverLayout.userName.setText(userInfo.getNickname());
        // A failure while starting either image load is only printed; the name set above stays.
        try {
            Glide.with(this).load(userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new GlideRoundTransform())).into(binding.userCoverLayout.userIcon);
            Glide.with(this).load(userInfo.getAvatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(12, 8))).into(binding.userCoverLayout.bgUserInfo);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Logout sends the token with a "Bearer " prefix. On code 0 LogoutSuccess is posted, the
     * stored tokens are cleared, the start screen opens and the login-check screens close; any
     * other code shows the server message.
     */
    private void logoutFromServer() {
        String access_token = EarthApplication.getInstance().getAccessToken();
        // Without a stored token, no request is sent and the user gets no message.
        if (TextUtils.isEmpty(access_token)) {
            return;
        }
        String access_token_finally = "Bearer " + access_token;
        // The reply comes back as a raw string and is parsed here as JSON.
        HttpService.getInstance().logout(access_token_finally)
                .compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String data, String url) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            // optInt returns 0 when code is missing or not a number, so such a
                            // reply takes the success path.
                            int code = obj.optInt("code");
                            if (code == 0) {
                                // LogoutSuccess is posted before the tokens are cleared and before
                                // the start screen opens.
                                EventBus.getDefault().post(new LogoutSuccess());
                                SharePreferenceManager.getInstance(getActivity()).setLogoutDialogShown(false);
                                // The tokens are overwritten with empty strings rather than
                                // removed.
                                SharePreferenceManager.getInstance(getActivity()).setAccessToken("");
                                SharePreferenceManager.getInstance(getActivity()).setRefreshToken("");
                                StartUpV2Activity.launch(getActivity());
                                // The login-check screens are closed after the start screen is
                                // launched, so that screen is already queued when they go.
                                AppManager.getAppManager().finishAllLoginCheckActivity();
                            } else {
                                ToastUtils.show(getContext(), obj.optString("msg"));
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null or empty error message shows no toast.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.show(getContext(), e.getMessage());
                        }
                    }
                }));
    }
}
