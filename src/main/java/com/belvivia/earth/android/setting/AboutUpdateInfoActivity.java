/*
 * Shows the installed version at once, then registers an observer on UpdateViewModel's live data
 * and starts checkUpdate. When a successful answer carries data, the observer fills in the latest
 * version name and its HTML update notes.
 */
package com.belvivia.earth.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.update.model.AppVersion;
import com.belvivia.earth.android.update.viewmodel.UpdateViewModel;
import com.belvivia.earth.android.utils.AppUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * The update log page of the About menu: the installed version, and the version the update check
 * returns with its updateContent (nothing more when the check fails or returns none).
 */
public class AboutUpdateInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_info);
        setTitle("更新日志");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ((TextView) findViewById(R.id.update_info_current)).setText("当前版本：" + AppUtils.getVerName(this));
        // ViewModelProvider ties the view model to this activity, so it outlives configuration
        // changes.
        UpdateViewModel updateViewModel = new ViewModelProvider(this).get(UpdateViewModel.class);
        updateViewModel.getUpdateLiveData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Null, failed or empty answers leave the two fields as the layout defines them.
                if (baseBean != null && baseBean.isSuccess() && baseBean.getData() != null) {
                    // The data of this live data is read as an AppVersion.
                    AppVersion appVersion = (AppVersion) baseBean.getData();
                    ((TextView) findViewById(R.id.update_info_version)).setText("最新版本：" + appVersion.getVersionName());
                    ((TextView) findViewById(R.id.update_info_content)).setText(Html.fromHtml(appVersion.getUpdateContent()));
                }
            }
        });
        // The answer arrives later through the observer registered above.
        updateViewModel.checkUpdate();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutUpdateInfoActivity.class));
    }
}
