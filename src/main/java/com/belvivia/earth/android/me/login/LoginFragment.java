/*
 * Gives the same two-tab login switch as the login activity, but as a fragment whose inner
 * fragments live in its child fragment manager. onCreateView inflates fragment_login.
 * onViewCreated looks up the views, puts the code login fragment into R.id.id_content and wires
 * the tabs. Each tab restyles both labels and replaces the container with a cached instance.
 */
package com.belvivia.earth.android.me.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.me.login.fragment.AuthCodeLoginFragment;
import com.belvivia.earth.android.me.login.fragment.PasswordLoginFragment;

public class LoginFragment extends Fragment {
    protected ImageView backIconIv;
    protected TextView baclLableTv;

    private TextView tabTitleAuthCodeLoginTv;
    private TextView tabTitlePasswordLoginTv;

    Fragment inputPhoneFragment;
    Fragment passwordLoginFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidget(view);

        // Runs on each onViewCreated, so a recreated view gets a fresh code login fragment in
        // place of whatever the child manager held.
        setDefaultFragment();

        bindEvent();
    }

    private void initWidget(View view) {
        backIconIv = view.findViewById(R.id.back_icon);
        baclLableTv = view.findViewById(R.id.back_lable);


        tabTitleAuthCodeLoginTv = view.findViewById(R.id.tab_auth_code_login);
        tabTitlePasswordLoginTv = view.findViewById(R.id.tab_account_password_login);
    }


    private void setDefaultFragment() {
        // The child manager ties the nested fragments to this fragment's lifecycle, and
        // R.id.id_content must be inside fragment_login.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        inputPhoneFragment = new AuthCodeLoginFragment();
        transaction.replace(R.id.id_content, inputPhoneFragment);
        transaction.commitAllowingStateLoss();
    }

    private void bindEvent() {

        tabTitleAuthCodeLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paired styling: the tapped label is selected and the other is unselected.
                tabTitleAuthCodeLoginTv.setBackgroundResource(R.drawable.bg_lable_login_selected);
                tabTitlePasswordLoginTv.setBackgroundResource(R.drawable.bg_lable_login_unselected);

                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (inputPhoneFragment == null) {
                    inputPhoneFragment = new AuthCodeLoginFragment();
                }
                transaction.replace(R.id.id_content, inputPhoneFragment);
                transaction.commitAllowingStateLoss();

            }
        });
        tabTitlePasswordLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabTitleAuthCodeLoginTv.setBackgroundResource(R.drawable.bg_lable_login_unselected);
                tabTitlePasswordLoginTv.setBackgroundResource(R.drawable.bg_lable_login_selected);

                // Created on the first tap and kept, so later taps reuse the same instance.
                if (passwordLoginFragment == null) {
                    passwordLoginFragment = new PasswordLoginFragment();
                }
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.id_content, passwordLoginFragment);
                // commitAllowingStateLoss avoids an exception if the tap comes after state is
                // saved; the change may then be lost on restore.
                transaction.commitAllowingStateLoss();


            }
        });


    }

}
