/*
 * Binds a phone number in two steps: it requests an SMS code for the typed number through
 * AuthCodeViewModel, then submits the number and code through AccountSafeViewModel. Click wiring
 * happens in onCreateView, while the view models and observers are set up in onActivityCreated,
 * and clicks depend on both. On a successful bind, the number is written into EarthApplication and
 * the login user info, and the screen switches to its masked "already bound" state. A BIND_PHONE
 * event is then posted so AccountSafeFragment updates its row. A 60-second countdown blocks
 * repeated code requests and is cancelled in onDestroyView.
 */
package com.belvivia.earth.android.setting.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentBindPhoneBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.login.AuthCodeViewModel;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneFragment extends Fragment implements View.OnClickListener {

    private FragmentBindPhoneBinding binding;

    private AuthCodeViewModel authCodeViewModel;
    private ViewModelProvider viewModelProvider;

    HeadViewImageViewHelper headViewHelper;

    private AccountSafeViewModel accountSafeViewModel;

    /**
     * Overwritten by every getAuthCode and bindPhone call. The success handler saves whatever
     * number was last submitted, not necessarily the one the code was sent to.
     */
    private String phone, authCode;

    public static BindPhoneFragment newInstance() {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentBindPhoneBinding.inflate(inflater, container, false);
        bindEvent();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Chooses the bound or unbound layout from current application state before any request is
        // made.
        initHeader();
        initWidget();

        // Scoping both view models to this fragment keeps them through configuration changes
        // without sharing them with other screens.
        viewModelProvider = new ViewModelProvider(this);
        authCodeViewModel = viewModelProvider.get(AuthCodeViewModel.class);
        accountSafeViewModel = viewModelProvider.get(AccountSafeViewModel.class);

        authCodeViewModel.authCodeLiveData.observe(getViewLifecycleOwner(),
                new Observer<BaseBean>() {
                    @Override
                    public void onChanged(BaseBean baseBean) {

                        // Only a successful code request disables the button and starts the
                        // countdown. On failure the button stays enabled so the user can retry.
                        if (baseBean.isSuccess()) {
                            binding.getAuthBtn.setEnabled(false);
                            startTimer();
                            binding.authCodeInput.requestFocus();
                        }
                    }
                });

        // 绑定手机
        accountSafeViewModel.getBindPhoneLiveData().observe(getViewLifecycleOwner(),
                new Observer<BaseBean>() {
                    @Override
                    public void onChanged(BaseBean baseBean) {
                        if (baseBean.isSuccess()) {
                            try {
                                // The saved number is the masked source for initWidget, so it is
                                // stored before that call. If any step throws, the exception is
                                // printed and the BIND_PHONE event is not posted.
                                EarthApplication.getInstance().setBindPhone(phone);
                                EarthApplication.getInstance().getLoginBean().getUser_info()
                                        .setPhone(phone);
                                initWidget();

                                EventBus.getDefault()
                                        .post(EventBusEmptyMessage.EventCode.BIND_PHONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Shows the server's message when present, otherwise a generic "bind
                            // failed" text.
                            if (!TextUtils.isEmpty(baseBean.getMsg())) {
                                ToastUtils.show(getContext(), baseBean.getMsg());
                            } else {
                                ToastUtils.show(getContext(), "绑定失败");
                            }
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the view id decides which action runs.
        if (v.getId() == binding.getAuthBtn.getId()) {
            getAuthCode();
        } else if (v.getId() == binding.bindPhoneBtn.getId()) {
            bindPhone();
        }
    }

    private void initHeader() {
        headViewHelper = new HeadViewImageViewHelper(getActivity());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle("绑定手机号");
    }

    private void bindEvent() {
        binding.bindPhoneBtn.setOnClickListener(this);
        binding.getAuthBtn.setOnClickListener(this);

        binding.authCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(
                    CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The bind button is enabled only at exactly 6 characters, matching the check in
                // bindPhone. With 5 or 7 characters it stays disabled.
                if (editable.length() == 6) {
                    binding.bindPhoneBtn.setEnabled(true);
                } else {
                    binding.bindPhoneBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Masks the stored number as its first three characters, five asterisks and its last three;
     * for example "12345678901" becomes "123*****901". The asterisk count is fixed whatever the
     * length. A number shorter than 3 characters makes substring throw, and the catch prints the
     * exception.
     */
    private void initWidget() {
        try {
            String phone = EarthApplication.getInstance().getBindPhone();
            if (TextUtils.isEmpty(phone)) {
                binding.hasBindPhoneContainer.setVisibility(View.GONE);
                binding.noBindPhoneContainer.setVisibility(View.VISIBLE);

            } else {
                binding.hasBindPhoneContainer.setVisibility(View.VISIBLE);
                binding.noBindPhoneContainer.setVisibility(View.GONE);

                String replacePhone = String.format("%s*****%s",
                        phone.substring(0, 3),
                        phone.substring(phone.length() - 3, phone.length()));
                binding.userHomeMenuItemValue.setText(replacePhone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAuthCode() {
        phone = binding.bindPhoneInput.getText().toString();
        // Only the length is checked (11 characters), not whether every character is a digit.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.show(getContext(), "请输入正确的手机号");
            return;
        }
        // The result comes back through the authCodeLiveData observer set up in onActivityCreated.
        authCodeViewModel.getBindPhoneAuthCode(phone);
    }

    private void bindPhone() {
        phone = binding.bindPhoneInput.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.show(getContext(), "请输入正确的手机号");
            return;
        }
        authCode = binding.authCodeInput.getText().toString();
        if (TextUtils.isEmpty(authCode) || authCode.length() != 6) {
            ToastUtils.show(getContext(), "请输入正确的验证码");
            return;
        }
        // The outcome comes back through the bind LiveData observer, which updates the screen or
        // shows a toast.
        accountSafeViewModel.bindPhone(phone, authCode);
    }

    private CountDownTimer timer;

    private void startTimer() {
        // Runs 60000 ms with a tick every 1000 ms. The label shows whole seconds left by integer
        // division, e.g. 59400 ms gives 59. onFinish re-enables the button and restores its text.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                binding.getAuthBtn.setText("已发送 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                binding.getAuthBtn.setEnabled(true);
                binding.getAuthBtn.setText("获取验证码");
            }

        }.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is torn down stops later ticks from writing to the discarded
        // binding.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
}
