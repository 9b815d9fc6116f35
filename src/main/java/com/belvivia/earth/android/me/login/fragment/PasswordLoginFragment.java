/*
 * Phone-and-password login form. initView prefills the phone field from the stored login info and
 * sets the input flags from the current text. bindEvent wires text watchers that keep those flags
 * current, an agreement toggle, links to the agreement pages and the login button. The button
 * checks the inputs in a fixed order and, only when all pass, asks the inherited view model to log
 * in, whose result is handled by the observer set up in LoginBaseFragment.
 */
package com.belvivia.earth.android.me.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.data.model.UserInfo;
import com.belvivia.earth.android.databinding.FragmentPasswordLoginBinding;
import com.belvivia.earth.android.PhoneUtil;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.utils.ToastUtils;

/**
 * 密码登录
 */
public class PasswordLoginFragment extends LoginBaseFragment {

    private FragmentPasswordLoginBinding binding;
    /**
     * Hides the inherited field of the same name; it starts false on each new instance and is
     * changed only by the agreement toggle below.
     */
    private boolean isReadUserReport;

    public static PasswordLoginFragment newInstance() {

        return new PasswordLoginFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPasswordLoginBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        try {
            // Any failure while reading the stored user's phone is printed and ignored, so the
            // form still opens with whatever the field holds.
            LoginBean loginBean = EarthApplication.getInstance().getLoginBean();
            if (loginBean != null) {
                UserInfo user_info = loginBean.getUser_info();
                if (user_info != null) {
                    String phone = user_info.getPhone();
                    if (!TextUtils.isEmpty(phone )){
                        binding.phoneInputEt.setText(phone);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // These run after the prefill, so a restored phone number sets hasInputUserName true while
        // an empty password field leaves hasInputPassword false.
        checkHasPassword();
        checkHasUserName();
        // Shows the box matching this field; a fresh instance starts unchecked, but a reused
        // instance keeps its earlier choice when its view is rebuilt.
        binding.userReportLayout.imageUserReport.setSelected(isReadUserReport);
    }

    private void checkHasPassword(){
            if (binding.passwordInputEt.getText() != null&&binding.passwordInputEt.getText().length() > 0){
                hasInputPassword = true;
            }else {
                hasInputPassword = false;
            }

    }

    private void checkHasUserName(){
            if (binding.phoneInputEt.getText() != null&&binding.phoneInputEt.getText().length() > 0){
                hasInputUserName = true;
            }else {
                hasInputUserName = false;
            }

    }

    @Override
    protected void bindEvent() {

        binding.phoneInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Tracks emptiness on each change: one character makes the flag true and clearing
                // the field makes it false.
                if (charSequence != null&&charSequence.length() > 0){
                    hasInputUserName = true;
                }else {
                    hasInputUserName = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.passwordInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null&&charSequence.length() > 0){
                    hasInputPassword = true;
                }else {
                    hasInputPassword = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = binding.phoneInputEt.getText().toString();
                String password = binding.passwordInputEt.getText().toString();
                // Checks run in this order and stop at the first failure, each with its own toast;
                // for example, a valid phone and a filled password with the box unchecked show
                // please_agree_report and send no request.
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.show(getContext(), "请输入手机号");
                }else if (!PhoneUtil.isMobileNO(phone)) {
                    ToastUtils.show(getContext(), "手机号格式不正确");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getContext(), "请输入登录密码");
                } else if (!isReadUserReport) {
                    ToastUtils.show(getContext(), please_agree_report);
                } else {
                    // Reached only when every check passes; the outcome arrives later through the
                    // login LiveData observed in LoginBaseFragment.
                    mLoginViewModel.loginWithPassword(phone,password );
                }
            }
        });

        // One listener serves both the checkbox image and the readReport text, so tapping either
        // one flips the same flag.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReadUserReport){
                    isReadUserReport=false;
                    binding.userReportLayout.imageUserReport.setSelected(false);
                }else {
                    isReadUserReport=true;
                    binding.userReportLayout.imageUserReport.setSelected(true);
                }
                // Persists the new choice after every toggle, whether it is now checked or
                // unchecked.
                SharePreferenceManager.getInstance(binding.userReportLayout.imageUserReport.getContext()).agreeUserReport(isReadUserReport);
            }
        };
        binding.userReportLayout.imageUserReport.setOnClickListener(onClickListener);
        binding.userReportLayout.readReport.setOnClickListener(onClickListener);

        // Both links go through the base class helpers, which catch and print any exception raised
        // while launching the page.
        binding.userReportLayout.userReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUserReportActivity();
            }
        });
        binding.userReportLayout.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyActivity();
            }
        });

    }

}
