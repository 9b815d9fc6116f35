/*
 * Runs the account-deletion screen: it masks the bound phone number, shows a confirmation dialog
 * shortly after setup, sends an SMS code behind a 60-second resend countdown, and submits the
 * entered code to DeleteAccountViewModel. The countdown runs on one Handler that reposts message
 * 100 every second, and `count` and `timeing` are shared between startTimer and handleMessage. The
 * Handler is created in initView, so initView must run before startTimer is reached through the
 * code button. A result with code 0 posts LogoutSuccess, blanks both stored tokens, launches the
 * startup screen and finishes the login-checked activities. Any other code shows the server
 * message in red under the button.
 */
package com.belvivia.earth.android.setting.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.UnregisterAccountFragmentBinding;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;
import com.belvivia.earth.android.utils.AppManager;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.UnregisterAccountConfirmDialog;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 注销账号
 */
public class UnregisterAccountFragment extends BaseFragment {

    /**
     * Label put back on the code button when the countdown reaches zero.
     */
    private String getAuthCodeStr = "获取验证码";
    UnregisterAccountFragmentBinding binding;
    HeadViewImageViewHelper headViewHelper;

    private Handler handler = null;
    /**
     * Seconds still shown on the button; count_max is the value it is reset to after each
     * countdown.
     */
    private int count = 60;
    private int count_max = 60;
    /**
     * True while a countdown chain is running, so a second startTimer call cannot start a parallel
     * chain of messages.
     */
    private boolean timeing = false;
    private int softModeOld = 0;
    private DeleteAccountViewModel mViewModel;

    public static UnregisterAccountFragment newInstance() {
        return new UnregisterAccountFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UnregisterAccountFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void initHelper(){
        headViewHelper = new HeadViewImageViewHelper(getActivity());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle(getString(R.string.delete_account));
    }

    @Override
    protected void initView() {
        initHelper();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        String bindPhone = EarthApplication.getInstance().getBindPhone();
        // Masks the four characters at indexes 3 to 6 with "****"; replaceAll treats that run as a
        // regex and replaces every occurrence of it, and a bound phone shorter than 7 characters
        // makes substring throw.
        String phoneno = bindPhone.replaceAll(bindPhone.substring(3, 7), "****");
        // 已绑定手机
        binding.etUserPhone.setText(phoneno);
        // Each message 100 with count > 0 shows "重新发送" plus the count, disables the button,
        // decrements and reposts after 1000 ms; starting from 60 the button reads 60 down to 1,
        // and the next message at 0 restores the button.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    if (count > 0) {
                        binding.btnGetCode.setText("重新发送" + count);
                        binding.btnGetCode.setTextColor(Color.parseColor("#91FFFFFF"));
                        binding.btnGetCode.setAlpha(0.3f);
                        binding.btnGetCode.setEnabled(false);
                        count--;
                        handler.sendEmptyMessageDelayed(100, 1000);
                    }else{
                        timeing = false;
                        // Resets to count_max so the next startTimer counts down from 60 again.
                        count = count_max;
                        binding.btnGetCode.setText(getAuthCodeStr);
                        binding.btnGetCode.setTextColor(Color.parseColor("#FFFFFF"));
                        binding.btnGetCode.setAlpha(1);
                        binding.btnGetCode.setEnabled(true);
                    }
                }
            }
        };

        // Posted through the same handler, so removeCallbacksAndMessages in onDestroyView also
        // cancels the confirmation dialog if the view is destroyed within the 300 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UnregisterAccountConfirmDialog.newInstance().show(getChildFragmentManager(), "");
            }
        }, 300);
    }

    @Override
    protected void bindEvent() {
        binding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the unmasked bound phone at click time; the text field only holds the
                // masked form.
                String bindPhone = EarthApplication.getInstance().getBindPhone();
                getAuthCode(bindPhone);
            }
        });
        binding.btnUnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = binding.etUserCode.getText().toString();
                // An empty code stops here with a toast and sends no request.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getContext(), "请输入验证码");
                    return;
                }
                // The outcome arrives through the LiveData observed in bindViewModel, not as a
                // return value.
                mViewModel.deleteAccount(getContext(),code, "MOBILE");
            }
        });

    }

    @Override
    protected void bindViewModel() {
        // The ViewModel is scoped to this fragment, and the observer is tied to the view
        // lifecycle, so updates stop once the view is destroyed.
        mViewModel = new ViewModelProvider(this).get(DeleteAccountViewModel.class);
        mViewModel.getDeleteAccountLiveData().observe(getViewLifecycleOwner(), new Observer<BaseBean<String>>() {
            @Override
            public void onChanged(BaseBean<String> baseBean) {
                // A null bean is ignored, which leaves the screen unchanged.
                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        ToastUtils.show(getContext(), "账号已注销，欢迎再次使用.");
                        EventBus.getDefault().post(new LogoutSuccess());
                        // Both tokens are blanked after the logout event is posted and before the
                        // startup screen is launched.
                        SharePreferenceManager.getInstance(getActivity()).setAccessToken("");
                        SharePreferenceManager.getInstance(getActivity()).setRefreshToken("");
                        StartUpV2Activity.launch(getActivity());
                        AppManager.getAppManager().finishAllLoginCheckActivity();
                    } else {
                        binding.btnSendTip.setTextColor(Color.RED);
                        binding.btnSendTip.setText(baseBean.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Starts the countdown before the request returns, so the button stays locked for the full
     * countdown even when sending fails. The response string is parsed as JSON. Code 0 shows a tip
     * with the masked phone. Any other code shows the "msg" field. A parse exception is only
     * printed, which leaves the tip that startTimer cleared.
     */
    private void getAuthCode(final String phoneNo) {
        startTimer();
        HttpService.getInstance().sendCode(phoneNo,6).compose(new ConvertSchedulersNoCode<>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String string, String TAG_REQUEST) {
                        try {
                            JSONObject result = new JSONObject(string);
                            if(result.optInt("code")==0){
                                String bindPhone = phoneNo.substring(3, 7);
                                String phoneno = phoneNo.replaceAll(bindPhone, "****");
                                binding.btnSendTip.setText("已向"+phoneno+"手机号发送验证码短信，请查收");
                                binding.btnSendTip.setTextColor(Color.parseColor("#333333"));
                            } else {
                                binding.btnSendTip.setTextColor(Color.RED);
                                binding.btnSendTip.setText(result.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.btnSendTip.setTextColor(Color.RED);
                        // An IOException is shown as a fixed network-error text, and any other
                        // error shows its own message.
                        if (e instanceof IOException) {
                            binding.btnSendTip.setText("网络错误");
                        } else {
                            binding.btnSendTip.setText(e.getMessage());
                        }
                    }

                }));
    }

    private void startTimer(){
        // Returns while a countdown is running, but getAuthCode still sends the request after this
        // returns.
        if(timeing)
            return;
        timeing = true;
        // Clears the previous tip before the new countdown and request.
        binding.btnSendTip.setTextColor(Color.WHITE);
        binding.btnSendTip.setText("");
        handler.sendEmptyMessage(100);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending countdown ticks and the delayed dialog so none of them touches
        // binding after the view is gone.
        try {
            if(handler!=null)
                handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
