/*
 * Drives phone-number login with an SMS code on top of LoginBaseFragment, using the inherited
 * mLoginViewModel, agreement flag and phone-exists flag. Typing a valid phone enables the send
 * button. A send click asks the view model whether the phone exists and requests a code while a
 * 60-second countdown runs on a Handler. The view model's answer shows or hides the invite code
 * field and caches a dialog flag. The login click checks phone, code and agreement, then passes
 * phone, code and invite code to the view model.
 */
package com.belvivia.earth.android.me.login.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.PhoneUtil;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.databinding.FragmentAuthCodeLoginBinding;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.HttpSubscriber;
import com.belvivia.earth.android.http.compose.ConvertSchedulersNoCode;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.http.listener.SimpleNetResponseListener;
import com.belvivia.earth.android.http.widget.IDialog;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.utils.ToastUtils;

import org.json.JSONObject;

public class AuthCodeLoginFragment extends LoginBaseFragment {
    private FragmentAuthCodeLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthCodeLoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {

        // Prefills the phone field from the cached login's user info when present. Any failure
        // while reading it is logged and skipped.
        try {
            LoginBean loginBean = EarthApplication.getInstance().getLoginBean();
            if(loginBean != null) {
                UserInfo userInfo = loginBean.getUser_info();
                if(userInfo != null) {
                    String phone = userInfo.getPhone();
                    if(!TextUtils.isEmpty(phone)) {
                        binding.phoneInputEt.setText(phone);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Stays hidden until the phone check reports a number it does not know.
        binding.inviteCodeEtLayout.setVisibility(View.GONE);
        // The agreement checkbox mirrors the inherited isReadUserReport flag.
        binding.userReportLayout.imageUserReport.setSelected(isReadUserReport);
    }

    @Override
    protected void bindEvent() {
        binding.phoneInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns before touching the button, so clearing the field in one edit
                // leaves the button as it was. For example, selecting a valid 11-digit number and
                // deleting it keeps the button enabled, and the click handler's empty check covers
                // that case.
                if(s == null) return;
                if(s.length() == 0) {
                    return;
                }

                // Only exactly 11 characters that pass PhoneUtil.isMobileNO enable sending, so a
                // number with its tenth digit just typed keeps the button disabled.
                if(s.length() == 11) {
                    if(PhoneUtil.isMobileNO(s.toString())) {
                        binding.btnSendAuthCode.setEnabled(true);
                    }else {
                        binding.btnSendAuthCode.setEnabled(false);
                    }
                } else {
                    binding.btnSendAuthCode.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.btnSendAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNo = binding.phoneInputEt.getText().toString();
                if (TextUtils.isEmpty(phoneNo)) {
                    ToastUtils.show(getContext(), "请输入手机号");
                    return;
                }
                if (!PhoneUtil.isMobileNO(phoneNo)) {
                    ToastUtils.show(getContext(), "手机号格式不正确");
                    return;
                }

                // A running countdown blocks another send, so repeated taps cannot request codes
                // within the 60 seconds.
                if (timeing) {
                    return;
                }

                // The existence check and the code request run side by side, and the check's
                // answer arrives through the observer in bindViewModel.
                mLoginViewModel.checkPhoneExist(phoneNo);
                getAuthCode(phoneNo);
            }
        });

        // Shared by the checkbox image and the read-report text, so tapping either toggles
        // agreement. Each toggle saves the new choice through SharePreferenceManager.
        View.OnClickListener oc = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isReadUserReport) {
                    isReadUserReport = false;
                    binding.userReportLayout.imageUserReport.setSelected(false);
                }
                else {
                    isReadUserReport = true;
                    binding.userReportLayout.imageUserReport.setSelected(true);
                }
                SharePreferenceManager.getInstance(binding.userReportLayout.imageUserReport.getContext()).agreeUserReport(isReadUserReport);
            }
        };
        binding.userReportLayout.imageUserReport.setOnClickListener(oc);
        binding.userReportLayout.readReport.setOnClickListener(oc);

        binding.userReportLayout.userReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthCodeLoginFragment.this.showUserReportActivity();
            }
        });
        binding.userReportLayout.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthCodeLoginFragment.this.showPrivacyActivity();
            }
        });

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNo = binding.phoneInputEt.getText().toString();
                String authCode = binding.authCodeEt.getText().toString();
                if (TextUtils.isEmpty(phoneNo)) {
                    ToastUtils.show(getContext(), "请输入手机号");
                    return;
                }
                if (!PhoneUtil.isMobileNO(phoneNo)) {
                    ToastUtils.show(getContext(), "手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.show(getContext(), "请输入验证码");
                    return;
                }

                // Agreement is checked last, after every field check has passed.
                if(!isReadUserReport) {
                    ToastUtils.show(getContext(), please_agree_report);
                    return;
                }

                // The invite code is read even while its field is hidden.
                String inviteCode = binding.inviteCodeEt.getText().toString();
                mLoginViewModel.loginWithAuthCode(phoneNo, authCode, inviteCode);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Closes the host activity when the fragment is attached, and logs any failure to finish.
     */
    @Override
    protected void finish() {
        if(getActivity() != null) {
            try {
                getActivity().finish();
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static AuthCodeLoginFragment newInstance(String param1, String param2) {
        return new AuthCodeLoginFragment();
    }


    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        // A result with code 0 and data true marks the phone as known: the invite field is hidden
        // and the cached flag is set true. Code 0 with false or null data, or any nonzero code,
        // marks it unknown, shows the invite field and caches false. A null result changes
        // nothing.
        mLoginViewModel.getCheckPhoneExistLiveData().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if(o!= null) {
                    BaseBean<Boolean> baseBean = (BaseBean<Boolean>)o;
                    if(baseBean.getCode() == 0) {
                        Boolean isExit = baseBean.getData();
                        if(isExit != null && isExit) {
                            AuthCodeLoginFragment.this.isPhoneOrEmailExist = true;
                            binding.inviteCodeEtLayout.setVisibility(View.GONE);
                            MMKVUtils.cacheCompleteIndustryDialog(true);
                            return;
                        } else {
                            AuthCodeLoginFragment.this.isPhoneOrEmailExist = false;
                            binding.inviteCodeEtLayout.setVisibility(View.VISIBLE);
                            MMKVUtils.cacheCompleteIndustryDialog(false);
                        }
                    }
                    else {
                        AuthCodeLoginFragment.this.isPhoneOrEmailExist = false;
                        binding.inviteCodeEtLayout.setVisibility(View.VISIBLE);
                        MMKVUtils.cacheCompleteIndustryDialog(false);
                    }
                }
            }
        });

    }

    /**
     * timeing is true while a countdown runs, count holds the seconds left, and count_max is the
     * value count resets to.
     */
    private boolean timeing = false;
    private int count = 60;
    private int count_max = 60;
    private int COUNTING_DOWN_MSG_ID = 100;
    /**
     * Ignores calls while a countdown runs. Otherwise it sends the first tick at once, which drops
     * count from 60 to 59.
     */
    private void startTimer() {
        if(timeing) return;

        timeing = true;
        binding.btnSendAuthCode.setText(getText(R.string.account_get_auth_code));
        binding.btnSendAuthCode.setBackgroundResource(R.drawable.send_auth_code_bg);

        handler.sendEmptyMessage(COUNTING_DOWN_MSG_ID);
    }

    /**
     * Each tick with count above 0 lowers it by one, schedules the next tick a second later and
     * shows the seconds left, so from 60 the label runs 59 down to 0. The tick after 0 resets
     * count to 60, clears timeing and restores the retry text, about 60 seconds after the start.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNTING_DOWN_MSG_ID) {
                try {
                    // Ticks that arrive while no binding is set are dropped.
                    if (binding == null) return;
                    if (count > 0) {
                        count--;
                        handler.sendEmptyMessageDelayed(COUNTING_DOWN_MSG_ID, 1000);

                        String timesLabel = String.format("%d秒后重新获取", count);
                        binding.btnSendAuthCode.setText(timesLabel);
                        binding.btnSendAuthCode.setBackgroundResource(R.drawable.send_auth_code_counting_bg);
                    } else {
                        timeing = false;
                        count = count_max;
                        binding.btnSendAuthCode.setText(getText(R.string.account_re_get_auth_code));
                        binding.btnSendAuthCode.setBackgroundResource(R.drawable.send_auth_code_bg);
                    }
                }catch (Exception re) {
                    re.printStackTrace();
                }
            }
        }
    };

    /**
     * The timer starts before the request, so it runs even when sending fails.
     */
    private void getAuthCode(String phoneNo) {
        startTimer();
        HttpService.getInstance()
                .sendCode(phoneNo, 1)
                .compose(new ConvertSchedulersNoCode<String>())
                .subscribe(new HttpSubscriber(getActivity(), IDialog.FORBID_LOADING, new SimpleNetResponseListener<String>() {
                    @Override
                    public void onSucceed(String result, String method) {
                        try {
                            JSONObject jobj = new JSONObject(result);
                            // Only a nonzero code is reported, as a toast of the server's msg;
                            // success shows nothing.
                            if(jobj.optInt("code") != 0) {
                                ToastUtils.show(getContext(), jobj.optString("msg"));
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are shown as a toast with the exception's localized
                        // message.
                        ToastUtils.show(getContext(), e.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing pending ticks stops the countdown from touching a destroyed view. Resetting the
        // state lets a recreated view send a code at once.
        if(handler != null) {
            handler.removeMessages(COUNTING_DOWN_MSG_ID);
            handler.removeCallbacksAndMessages(null);
        }
        timeing = false;
        count = count_max;
    }
}
