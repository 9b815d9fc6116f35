/*
 * Hosts the login screen in full-screen mode, with two tab labels that switch the container
 * R.id.id_content between the code login and password login fragments. onCreate looks up the
 * views, shows the code login fragment, then wires the tabs. Each tab click restyles both labels
 * and replaces the container with a cached fragment instance, so switching back reuses the same
 * object. Gaining window focus reapplies the full-screen setup.
 */
package com.belvivia.earth.android.me.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseFullScreenActivity;
import com.belvivia.earth.android.me.login.fragment.AuthCodeLoginFragment;
import com.belvivia.earth.android.me.login.fragment.PasswordLoginFragment;
import com.belvivia.earth.android.notchtools.NotchTools;

public class LoginActiity extends BaseFullScreenActivity {
    protected ImageView backIconIv;
    protected TextView baclLableTv;

    private TextView tabTitleAuthCodeLoginTv;
    private TextView tabTitlePasswordLoginTv;

    /**
     * Cached tab fragments, created once and reused by later replace calls. passwordLoginFragment
     * stays null until its tab is first tapped.
     */
    Fragment inputPhoneFragment;
    Fragment passwordLoginFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_actiity);
        NotchTools.getFullScreenTools().fullScreenDontUseStatus(this);


        initWidget();

        // Runs after initWidget and before the tabs are wired so a fragment is visible on start.
        // It always creates a new code login fragment and stores it for the tab to reuse.
        setDefaultFragment();

        bindEvent();
    }

    private void setDefaultFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        inputPhoneFragment = new AuthCodeLoginFragment();
        transaction.replace(R.id.id_content, inputPhoneFragment);
        // commitAllowingStateLoss commits even after the activity state has been saved instead of
        // throwing IllegalStateException, at the cost that this change may not be restored.
        transaction.commitAllowingStateLoss();


    }

    private void initWidget() {
        backIconIv = findViewById(R.id.back_icon);
        baclLableTv = findViewById(R.id.back_lable);


        tabTitleAuthCodeLoginTv = findViewById(R.id.tab_auth_code_login);
        tabTitlePasswordLoginTv = findViewById(R.id.tab_account_password_login);


    }

    private void bindEvent() {

        tabTitleAuthCodeLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both labels are styled as a pair, one selected and one unselected, so only the
                // tapped tab looks active.
                tabTitleAuthCodeLoginTv.setBackgroundResource(R.drawable.bg_lable_login_selected);
                tabTitlePasswordLoginTv.setBackgroundResource(R.drawable.bg_lable_login_unselected);

                FragmentManager fm = getSupportFragmentManager();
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

                // Created on the first tap and kept, so later taps put the same instance back with
                // its state.
                if (passwordLoginFragment == null) {
                    passwordLoginFragment = new PasswordLoginFragment();
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.id_content, passwordLoginFragment);
                transaction.commitAllowingStateLoss();


            }
        });


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Reapplied each time the window gains focus. Losing focus does nothing here.
            NotchTools.getFullScreenTools().fullScreenUseStatusForOnWindowFocusChanged(this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Takes any Context. A null bundle starts the screen with no extras.
     */
    public static void launchActivity(Context activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActiity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
