/*
 * Shows the real-name verification screen: either a form that collects name, ID card number and an
 * SMS code for the logged-in phone, or the stored verification details once they exist. Setup in
 * onActivityCreated gets two ViewModels, picks the form or the details from the application's
 * cached result, fills the phone used by later requests, then observes the code and verification
 * LiveData and attaches listeners. Requesting a code disables its button until the request fails
 * or a 60-second countdown ends. A successful verification is cached in the application and MMKV,
 * redraws the screen and is broadcast on EventBus.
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
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.databinding.FragmentRealNameBinding;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.me.login.AuthCodeViewModel;
import com.belvivia.earth.android.me.login.modle.RealNameResult;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.utils.IdCardUtils;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.utils.TimeUtils;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RealNameFragment extends Fragment implements View.OnClickListener {

    private RealNameViewModel mViewModel;
    private ViewModelProvider viewModelProvider;
    private CountDownTimer timer;
    /**
     * Takes the first three and last three characters of the phone number, filled in by data2Ui().
     */
    private final String realNameFormat = "请填写当前登录手机号的实名信息,当前登录手机号为%s*****%s";
    FragmentRealNameBinding binding;
    /**
     * Set only by data2Ui(); both the code request and the verification submit send this value,
     * and it stays null if the login info has no phone.
     */
    private String phone;
    AuthCodeViewModel mAuthCodeViewModel;
    HeadViewImageViewHelper headViewHelper;

    public static RealNameFragment newInstance() {
        return new RealNameFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRealNameBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModelProvider = new ViewModelProvider(this);
        mViewModel = viewModelProvider.get(RealNameViewModel.class);
        mAuthCodeViewModel = viewModelProvider.get(AuthCodeViewModel.class);

        // data2Ui() runs before bindEvent() attaches the click listeners, so phone is already set
        // when getAuthCode() or realName() read it.
        initHelper();
        initWidget();
        data2Ui();
        observeAuthCode();
        observeRealNameResult();
        bindEvent();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.getAuthBtn.getId()) {
            // The button is disabled at once so repeated taps cannot start several code requests;
            // observeAuthCode() or the countdown re-enables it.
            binding.getAuthBtn.setClickable(false);
            binding.getAuthBtn.setEnabled(false);
            getAuthCode();
        } else if (v.getId() == binding.realNameBtn.getId()) {
            realName();
        }
    }

    private void initHelper() {
        headViewHelper = new HeadViewImageViewHelper(getActivity());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle("实名认证");
    }

    private void initWidget() {
        RealNameResult realNameResult = EarthApplication.getInstance().getRealNameResult();
        // A missing result or one without an ID card number counts as unverified: the form is
        // shown together with the tip dialog.
        if (realNameResult == null || TextUtils.isEmpty(realNameResult.getIdCard())) {
            binding.noRealNameContainer.setVisibility(View.VISIBLE);
            binding.realNameContainer.setVisibility(View.GONE);

            showRealNameDialog();
        } else {
            binding.noRealNameContainer.setVisibility(View.GONE);
            binding.realNameContainer.setVisibility(View.VISIBLE);

            data2Ui(realNameResult);
        }
    }

    private void data2Ui(RealNameResult realNameResult) {
        if (realNameResult == null) {
            return;
        }
        binding.realNameValue.setText(realNameResult.getName());
        binding.realNameIdCardValue.setText(realNameResult.getIdCard());

        // If the creation time cannot be converted, the exception is logged and the time view
        // keeps whatever text it had.
        try {
            Date d = TimeUtils.string2Date(realNameResult.getCreateTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            binding.realNameTimeValue.setText(TimeUtils.date2String(d, simpleDateFormat));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void data2Ui() {
        LoginBean loginBean = EarthApplication.getInstance().getLoginBean();
        phone = null;
        try {
            // Any null along the login-info chain is swallowed here, leaving phone null and the
            // hint text unchanged.
            phone = loginBean.getUser_info().getPhone();
        } catch (Exception ignored) {

        }

        if (!TextUtils.isEmpty(phone)) {
            // For an 11-digit number such as 12345678901 this gives prefix 123 and suffix 901,
            // shown with five asterisks between them.
            String prefix = phone.substring(0, 3);
            String suffix = phone.substring(phone.length() - 3, phone.length());
            String realNameFormatString = String.format(realNameFormat, prefix, suffix);
            binding.realNameInfo.setText(realNameFormatString);
        }
    }

    private void bindEvent() {
        binding.getAuthBtn.setOnClickListener(this);
        binding.realNameBtn.setOnClickListener(this);

        binding.authCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button is enabled only while the code field holds exactly six
                // characters; realName() checks the same length again.
                if (s.length() == 6) {
                    binding.realNameBtn.setEnabled(true);
                } else {
                    binding.realNameBtn.setEnabled(false);
                }

            }
        });
    }

    private void realName() {
        String realNameInput = binding.realNameInput.getText().toString();
        // Checks run in the order name, ID card number, code; the first failure shows a toast and
        // stops, and only when all pass is the request sent with the cached phone.
        if (TextUtils.isEmpty(realNameInput)) {
            ToastUtils.show(getContext(), "请输入真实姓名");
            return;
        }

        String idCard = binding.idCardInput.getText().toString();
        if (!IdCardUtils.isIDNO(idCard)) {
            ToastUtils.show(getContext(), "请输入正确的身份证号");
            return;
        }

        String code = binding.authCodeInput.getText().toString();
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            ToastUtils.show(getContext(), "请输入正确的验证码");
        } else {
            mViewModel.realName(phone, code, realNameInput, idCard);
        }
    }

    private void getAuthCode() {
        mAuthCodeViewModel.getRealNameAuthCode(phone);
    }

    private void observeAuthCode() {
        mAuthCodeViewModel.authCodeLiveData.observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // The code field is disabled first and re-enabled only on success, so a failed
                // request leaves it unusable until a later request succeeds.
                binding.authCodeInput.setEnabled(false);
                if (baseBean.isSuccess()) {
                    binding.authCodeInput.setEnabled(true);
                    binding.authCodeInput.requestFocus();
                    startTimer();
                } else {
                    // A failure starts no countdown, so the button is re-enabled here to allow
                    // another try.
                    binding.getAuthBtn.setClickable(true);
                    binding.getAuthBtn.setEnabled(true);
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }
            }
        });
    }

    private void observeRealNameResult() {
        mViewModel.realNameLiveData.observe(getViewLifecycleOwner(), new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {

                if (baseBean.isSuccess()) {
                    try {
                        // If the cast or any following step throws, the exception is logged and
                        // the remaining steps, including caching and the event, are skipped.
                        RealNameResult realNameResult = (RealNameResult) baseBean.getData();
                        EarthApplication.getInstance().setRealNameResult(realNameResult);
                        MMKVUtils.cacheRealName(realNameResult);
                        // Re-running initWidget() with the new cached result switches the screen
                        // from the form to the stored details.
                        initWidget();
                        EventBus.getDefault().post(EventBusEmptyMessage.EventCode.REAL_NAME);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.show(getContext(), baseBean.getMsg());
                }

            }
        });
    }

    private void startTimer() {
        // Counts down 60 seconds in one-second ticks; the label shows whole seconds by integer
        // division, so 59999 ms left shows 59.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getAuthBtn.setText("已发送 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // After a successful request, the code button becomes usable again only when the
                // countdown ends.
                binding.getAuthBtn.setClickable(true);
                binding.getAuthBtn.setEnabled(true);
                binding.getAuthBtn.setText("获取验证码");
            }
        };
        timer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick and onFinish from touching the binding of a view that is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    private void showRealNameDialog() {
        RealNameTipDialog dialog = RealNameTipDialog.newInstance();
        // Choosing the left button closes the whole host activity; the dialog itself cannot be
        // cancelled by back presses or outside taps.
        dialog.leftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getActivity() can return null once the fragment is detached; the resulting
                    // exception is only logged.
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show(getChildFragmentManager(), RealNameTipDialog.class.getName());
    }
}
