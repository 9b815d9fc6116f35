package com.belvivia.earth.android;

import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.work.widget.HeadViewImageViewHelper;

/**
 * Activity whose layout includes the standard header: a back button that closes the screen and a
 * title.
 */
public class HeaderBaseActivity extends BaseActivity {

    /**
     * Call after setContentView, since it looks up the header views.
     */
    protected void initHeader(String title) {
        HeadViewImageViewHelper headViewHelper = new HeadViewImageViewHelper(this);
        headViewHelper.setLeftIv(R.drawable.ic_back);
        headViewHelper.setTitle(title);
    }

    public void showToastWithWaring(String msg) {
        ToastUtils.showWithWaring(this, msg);
    }
}
