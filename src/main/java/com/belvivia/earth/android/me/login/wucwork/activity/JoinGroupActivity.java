/*
 * Shows a static benefits page for joining the community group. onCreate inflates the layout, sets
 * a light status bar and sets up the back-icon header; the page loads no data and sets no
 * listeners.
 */
package com.belvivia.earth.android.me.login.wucwork.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityJoinGroupBinding;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * @Package com.belvivia.earth.android.me.login.wucwork.activity
 * @Description: 加入社群福利
 */
public class JoinGroupActivity extends BaseActivity {

    private HeadViewImageViewHelper headViewHelper;
    private ActivityJoinGroupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJoinGroupBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        initHelper();
    }

    private void initHelper() {
        //头部
        headViewHelper = new HeadViewImageViewHelper(binding.getRoot());
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle("加入社群福利");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding reference after destroy; nothing else in this class reads it
        // afterwards.
        binding = null;
    }

    /**
     * Adds any caller bundle to the intent before starting; a null bundle is skipped, and
     * exceptions are printed instead of thrown.
     */
    public static void launch(Context context, Bundle extraBundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, JoinGroupActivity.class);
            if (extraBundle != null) {
                intent.putExtras(extraBundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
