/*
 * Hosts the login and sign-up screens over a looping background video, swapping fragments into one
 * container view. onCreate inflates the binding, starts the video and shows the login fragment. It
 * then either schedules the privacy dialog, when no agreement is stored, or jumps straight to
 * MainActivity when a login is cached. Fragments are created lazily and reused, and child
 * fragments navigate by calling showLoginFragment and showAuthCodeFragment back on this activity.
 * It stays subscribed to EventBus LoginBean events from onCreate to onDestroy.
 */
package com.belvivia.earth.android.me.login;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseFullScreenActivity;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.databinding.ActivityStartUpVTwoBinding;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.me.login.fragment.LoginFragmentV2;
import com.belvivia.earth.android.setting.PrivacyAgreementDialog;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录注册页面;
 * 注册显示两个Fragment
 * 1：输入手机号和对应的用户名
 * 2：短信验证
 */
public class StartUpV2Activity extends BaseFullScreenActivity implements View.OnClickListener {
    private ActivityStartUpVTwoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartUpVTwoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 沉浸式状态栏
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initUi();
        play();

        showLoginFragment();
        // The dialog is posted 300 ms later on the main handler; if the activity is destroyed
        // first, removeHandler drops the pending post.
        if (!SharePreferenceManager.getInstance(this).isAgreeUserReport()) {
            postMsgDelay(new Runnable() {
                @Override
                public void run() {
                    PrivacyAgreementDialog.newInstance()
                            .show(getSupportFragmentManager(), "");
                }
            }, 300);
        } else {
            // Reached only when agreement is already stored and a login is cached; the login
            // screen is then skipped entirely.
            if (MMKVUtils.getCachedLoginBean() != null) {
                refreshToken();
            }
        }
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void postMsg(Runnable runnable) {
        try {
            // handler is null after removeHandler, which turns later posts into no-ops.
            if (handler != null) {
                handler.post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postMsgDelay(Runnable runnable, long delay) {
        try {
            if (handler != null) {
                handler.postDelayed(runnable, delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeHandler() {
        try {
            if (handler != null) {
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
                // Nulling the field makes postMsg and postMsgDelay skip any post that comes after
                // destruction.
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUi() {
        // Marks the login tab selected to match the login fragment that onCreate shows.
        binding.login.setSelected(true);
        binding.login.setOnClickListener(this);
        binding.regist.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets this flag every time the screen comes to the foreground.
        SharePreferenceManager.getInstance(getActivity())
                .setLogoutDialogShown(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop stops playback, so it must be started again here; onCreate covers the first
        // start.
        play();
    }

    @Override
    protected void onStop() {
        // Playback stops before super.onStop so the video does not keep running while the screen
        // is hidden.
        binding.videoView.stopPlayback();
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginBean data) {
        try {
            // On a LoginBean event delivered on the main thread, sets the application's current Gp
            // to -999f and closes this screen.
            EarthApplication.getInstance().setCurrentGp(-999f);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity on the main looper, so it already exists when onCreate schedules
     * the dialog.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Cached instances: each show call puts the same object back into the container instead of
     * building a new one.
     */
    Fragment loginFragment;
    Fragment registerFragment;
    Fragment authCodeFragment;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login: {
                binding.login.setSelected(true);
                binding.regist.setSelected(false);
                // Makes the container visible before the login fragment is placed in it.
                showContainer();
                showLoginFragment();
                break;
            }
            case R.id.regist: {
                binding.login.setSelected(false);
                binding.regist.setSelected(true);
                break;
            }
            default:
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StartUpV2Activity.class);
        context.startActivity(intent);
    }

    private void showContainer() {
        findViewById(R.id.container).setVisibility(View.VISIBLE);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container, fragment);
        // Allows the swap even after state has been saved, for example from a network callback, at
        // the cost of losing it if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    public void showLoginFragment() {
        if (loginFragment == null) {
            loginFragment = new LoginFragmentV2();
        }
        showFragment(loginFragment);
    }

    public void showAuthCodeFragment(Bundle args) {
        if (authCodeFragment == null) {
            authCodeFragment = new AuthCodeInputFragment();
        }
        // Arguments are replaced on every call, so the reused instance always carries the latest
        // phone number and nickname.
        authCodeFragment.setArguments(args);
        showFragment(authCodeFragment);
    }

    private void play() {
        binding.videoView.setVideoURI(Uri.parse("android.resource://"
                + getPackageName() + "/2131886080"));
        binding.videoView.start();
        // Restarting on completion makes the clip loop for as long as the screen is shown.
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                binding.videoView.start();
            }
        });
    }

    private void refreshToken() {
        // toMainActivity already calls finish, so this screen closes as MainActivity opens.
        toMainActivity();
        finish();
    }

    public void toMainActivity() {
        MainActivity.launch(getActivity());
        finish();
    }

}
