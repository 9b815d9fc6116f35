/*
 * Inflates the user agreement layout through view binding and sets it as content, with a title and
 * a light status bar; launch starts it, as the consent dialog's link does.
 */
package com.belvivia.earth.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityUserReportBinding;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * The user agreement page; its text is the layout's own (activity_user_report).
 */
public class AboutUserReportActivity extends BaseActivity {

    /**
     * Kept for the activity's lifetime; only its root is used here.
     */
    ActivityUserReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("用户协议");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutUserReportActivity.class));
    }
}
