/*
 * Shows the activity_services_report layout as a page with its title and a light status bar;
 * launch opens it from a context, as the consent dialog's link does with the tapped view's
 * context.
 */
package com.belvivia.earth.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * The privacy policy page (the agreement dialogs' 《隐私协议》 link); its text is its own layout's
 * (activity_services_report).
 */
public class AboutServicesReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services_report);
        setTitle("隐私政策");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutServicesReportActivity.class));
    }
}
