/*
 * Wires an agreement checkbox, its label and a link to the agreement text inside a supplied view,
 * keeping the checked state in memory and writing it to preferences on each toggle. Call init with
 * a view that contains image_user_report, read_report and user_report before reading the state.
 * Callers then use isReadUserReport to decide whether to continue.
 */
package com.belvivia.earth.android.me.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.setting.AboutUserReportActivity;
import com.belvivia.earth.android.utils.SharePreferenceManager;

public class UserAgreeHelper {

    //是否阅读了用户协议
    private boolean isReadUserReport;
    //用户协议勾选框
    private ImageView circleIv;
    //用户协议
    private TextView readReportTv;
    TextView userReportViewTv;

    public void init(View view) {
        initUi(view);
        bindEvent();
    }

    private void initUi(View view) {
        circleIv = view.findViewById(R.id.image_user_report);
        readReportTv = view.findViewById(R.id.read_report);
        userReportViewTv = view.findViewById(R.id.user_report);
    }

    private void bindEvent() {
        //阅读用户协议
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取反
                if (isReadUserReport) {
                    isReadUserReport = false;
                    circleIv.setSelected(false);
                } else {
                    isReadUserReport = true;
                    circleIv.setSelected(true);
                }
                // Every toggle overwrites the stored agreement with the new in-memory value.
                SharePreferenceManager.getInstance(v.getContext().getApplicationContext())
                        .agreeUserReport(isReadUserReport);

            }
        };
        circleIv.setOnClickListener(clickListener);
        readReportTv.setOnClickListener(clickListener);

        userReportViewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the clicked view's context, so the helper needs no reference to an
                    // activity.
                    AboutUserReportActivity.launch(v.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reflects only the toggles made since this helper was created.
     */
    public boolean isReadUserReport() {
        return isReadUserReport;
    }

}
