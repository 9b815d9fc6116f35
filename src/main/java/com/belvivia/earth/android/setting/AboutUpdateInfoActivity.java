package com.belvivia.earth.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.databinding.ActivityUserReportBinding;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * The update log page of the About menu; its text is the layout's own.
 */
public class AboutUpdateInfoActivity extends BaseActivity {

    ActivityUserReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("更新日志");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutUpdateInfoActivity.class));
    }
}
