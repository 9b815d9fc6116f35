/*
 * Shows a NotificationsFragment in msg_container under a light status bar. On a fresh start,
 * onCreate adds the fragment once and records it on the back stack. Back presses pop entries until
 * one remains, then the activity finishes. On destruction the activity posts a REFRESH_USER_HOME
 * event on the default EventBus.
 */
package com.belvivia.earth.android.main.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.main.fragment.NotificationsFragment;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

public class NotificationsActivity extends ModelBaseActivity {

    NotificationsFragment notificationsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications_ativity);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        if (notificationsFragment ==null){
            notificationsFragment = NotificationsFragment.newInstance();
        }if (!notificationsFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.msg_container, notificationsFragment)
                    .addToBackStack(notificationsFragment.getClass().getName())
                    .show(notificationsFragment)
                    .commitAllowingStateLoss();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The first fragment holds one back-stack entry; popping it would leave an empty
        // container, so finish instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new EventBusEmptyMessage(EventBusEmptyMessage.EventCode.REFRESH_USER_HOME));
    }
}
