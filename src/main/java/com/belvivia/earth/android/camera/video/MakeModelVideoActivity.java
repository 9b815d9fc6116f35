/*
 * Hosts a MakeVideoFragment in R.id.container and relays two EventBus events: a back-to-workspace
 * message finishes the activity, and a continue message calls reMakeVideo on the fragment. The
 * activity registers with the default bus in onCreate and unregisters in onDestroy, so it receives
 * events only between those calls, on the main thread. Each onCreate may also show a help dialog
 * and a low-storage warning.
 */
package com.belvivia.earth.android.camera.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.dialog.CameraHelpDialog;
import com.belvivia.earth.android.camera.model.EventBusMessageBackToWorkSpace;
import com.belvivia.earth.android.camera.model.EventBusMessageContinueTakeVideo;
import com.belvivia.earth.android.databinding.ActivityVideoModelBinding;
import com.belvivia.earth.android.utils.AppUtils;
import com.belvivia.earth.android.utils.MMKVUtils;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeModelVideoActivity extends AppCompatActivity {

    ActivityVideoModelBinding binding;

    MakeVideoFragment makeVideoFragment = null;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToWorkSpace(EventBusMessageBackToWorkSpace msg) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueTakeVideo(EventBusMessageContinueTakeVideo msg){
        // This is the instance set in onCreate; it is null until onCreate reaches that point.
        if (makeVideoFragment != null) {
            makeVideoFragment.reMakeVideo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoModelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        QMUIStatusBarHelper.translucent(this);

        makeVideoFragment = MakeVideoFragment.newInstance();

        if (null == savedInstanceState) {
            // replace removes whatever is already in the container before adding the new fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, makeVideoFragment)
                    .commit();
        } else {
            // After recreation the fragment manager has already restored the earlier fragment, so
            // the field points at that one instead of the new instance; the lookup can return
            // null, which onContinueTakeVideo checks.
            makeVideoFragment = (MakeVideoFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // Runs on every onCreate, recreation included; the dialog opens when isShowMakeVideoHelp
        // returns true, after which cacheShowMakeVideoHelpDialog(true) is called.
        if (MMKVUtils.isShowMakeVideoHelp()) {
            showMakeVideoHelpDialog();
            MMKVUtils.cacheShowMakeVideoHelpDialog(true);
        }
        availableSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the default bus would keep a
        // reference to this destroyed activity and keep calling its subscriber methods.
        EventBus.getDefault().unregister(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MakeModelVideoActivity.class));
    }

    private void showMakeVideoHelpDialog() {
        CameraHelpDialog.newInstance().show(getSupportFragmentManager(), CameraHelpDialog.class.getName());
    }

    private void availableSize() {
        // Integer division truncates, so a getAvailableRom value of 2047 gives 1 and shows the
        // warning, while 2048 gives 2 and does not.
        long gigaBites = AppUtils.getAvailableRom() / 1024;
        if (gigaBites < 2) {
            CommonSignBtnDialog.newInstance().msgGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                    .btnBgColor(R.drawable.btn_blue)
                    .leftBtnText("我知道了")
                    .msg("当前手机可用内存过小，继续建模可能会导致\n建模失败，请清理内存后再试！")
                    .show(getSupportFragmentManager(), CommonSignBtnDialog.class.getName());
        }
    }

}
