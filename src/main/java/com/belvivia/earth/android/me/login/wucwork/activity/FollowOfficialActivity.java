/*
 * Shows a static benefits page for following the official account. onCreate inflates the layout,
 * sets a light status bar and configures the back-icon header with the page title; the page loads
 * no data and sets no listeners.
 */
package com.belvivia.earth.android.me.login.wucwork.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityFollowOfficalBinding;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * @Package com.belvivia.earth.android.me.login.wucwork.activity
 * @Description: 关注公众号福利
 */
public class FollowOfficialActivity extends BaseActivity {

    private HeadViewImageViewHelper headViewHelper;
    private ActivityFollowOfficalBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFollowOfficalBinding.inflate(getLayoutInflater());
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
        headViewHelper.setTitle("关注公众号福利");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing binding after destroy drops this activity's reference to the inflated view
        // tree.
        binding = null;
    }

    /**
     * Copies any caller bundle into the intent and opens the page; a null bundle is skipped, and
     * exceptions from starting are printed.
     */
    public static void launch(Context context, Bundle extraBundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, FollowOfficialActivity.class);
            if (extraBundle != null) {
                intent.putExtras(extraBundle);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
