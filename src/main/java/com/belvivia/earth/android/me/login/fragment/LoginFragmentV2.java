/*
 * Login screen container that shows one of two child login forms in the id_content area and swaps
 * them from a single switch button. initView starts on the SMS auth-code form. The button's label
 * names the mode a tap will switch to, and its text is compared against string resources to choose
 * which form to show. Each child fragment is created on first use and kept in a field, so
 * switching back reuses the same instance.
 */
package com.belvivia.earth.android.me.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.databinding.FragmentLoginV2Binding;
import com.belvivia.earth.android.me.login.AccountLoginViewModel;
import com.belvivia.earth.android.me.personalhomepage.fragment.BaseFragment;

/**
 * 登录页
 *
 */
public class LoginFragmentV2 extends BaseFragment {

    private FragmentLoginV2Binding binding;

    private Fragment authCodeLoginFragment ;
    private Fragment passwordLoginFragment ;

    public static LoginFragmentV2 newInstance() {
        return new LoginFragmentV2();
    }

    AccountLoginViewModel mLoginViewModel =null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginV2Binding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Left empty because login results are observed by the child forms through LoginBaseFragment,
     * not here.
     */
    @Override
    protected void bindViewModel(){

    }
    @Override
    protected void initView() {
        showAuthCodeLoginFragment();
    }

    @Override
    protected void bindEvent() {
        binding.loginSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cuurentText = binding.loginSwitchButton.getText().toString();
                // Example: a label equal to the SMS string shows the auth-code form and relabels
                // the button with the account-password string, and the reverse holds for the other
                // branch; a label matching neither string does nothing.
                if (getString(R.string.sms_auth_code_login).equals(cuurentText)) {
                    binding.loginSwitchButton.setText(getString(R.string.account_password_login));

                    showAuthCodeLoginFragment();
                } else if (getString(R.string.account_password_login).equals(cuurentText)) {
                    binding.loginSwitchButton.setText(getString(R.string.sms_auth_code_login));
                    showPasswordLoginFragment();
                }
            }
        });
    }

    private void showAuthCodeLoginFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Lazy creation keeps the fragment object and its non-view fields alive across switches;
        // replace removes only its view, which is rebuilt on the next show.
        if (authCodeLoginFragment == null) {
            authCodeLoginFragment = new AuthCodeLoginFragment();
        }
        fragmentTransaction.replace(R.id.id_content,authCodeLoginFragment);

        // commitAllowingStateLoss does not throw if the parent's state is already saved, but a
        // switch made then can be lost when the fragment is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showPasswordLoginFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (passwordLoginFragment == null) {
            passwordLoginFragment = new PasswordLoginFragment();
        }
        fragmentTransaction.replace(R.id.id_content,passwordLoginFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
