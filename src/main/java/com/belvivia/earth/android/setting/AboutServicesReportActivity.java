package com.belvivia.earth.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityUserReportBinding;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * The privacy policy page (the agreement dialogs' 《隐私协议》 link); its text is the layout's own.
 */
public class AboutServicesReportActivity extends BaseActivity {

    ActivityUserReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("隐私政策");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutServicesReportActivity.class));
    }
}
