package com.belvivia.earth.android.base.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.me.login.modle.LogoutSuccess;
import com.belvivia.earth.android.utils.AppManager;
import com.belvivia.earth.android.utils.SharePreferenceManager;
import com.belvivia.earth.android.utils.ToastUtils;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.lx.permission.PermissionUtil;
import com.lx.permission.SuccessCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Common base of the app's activities: toasts, permission checks and requests, and the dialog
 * that sends the user back to log in. It registers nothing on EventBus; subclasses do that
 * themselves.
 */
public class BaseActivity extends AppCompatActivity {

    public Activity getActivity() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * True when every one of the permissions is granted.
     */
    public boolean checkPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions; once granted the user repeats the action that needed them.
     * Refusals go to the callback PermissionManager installed.
     */
    protected void requestPermission(String[] permissions) {
        PermissionUtil.request(getActivity(), permissions, new SuccessCallback() {
            @Override
            public void onPermissionGranted() {
            }
        });
    }

    protected void requestVideoPermission(String[] permissions) {
        requestPermission(permissions);
    }

    protected void requestPicturePermission(String[] permissions) {
        requestPermission(permissions);
    }

    /**
     * The token was rejected: shown once until the start-up screen resets the flag. Confirming
     * logs out (LogoutSuccess), opens StartUpV2Activity and closes the screens that need a login.
     */
    public void showLogoutDialog() {
        final SharePreferenceManager preferences = SharePreferenceManager.getInstance(this);
        if (preferences.isLogoutDialogShown() || isFinishing() || isDestroyed()) {
            return;
        }
        preferences.setLogoutDialogShown(true);
        CommonSignBtnDialog dialog = CommonSignBtnDialog.newInstance()
                .msg("登录已失效，请重新登录")
                .leftBtnText("重新登录")
                .onClickListener(new CommonSignBtnDialog.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new LogoutSuccess());
                        StartUpV2Activity.launch(getActivity());
                        AppManager.getAppManager().finishAllLoginCheckActivity();
                        finish();
                    }
                });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "logout_dialog");
    }
}
