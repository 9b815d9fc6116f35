/*
 * Walks the user through help steps inside one fragment container. Step one is shown on creation.
 * showStepTwo and showStepThree replace the container's content, creating each step fragment on
 * first use and reusing it afterwards. The screen also listens on EventBus and closes itself when
 * an UPLOAD_IMAGE_FINISH event arrives.
 */
package com.belvivia.earth.android.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.fragment.HelpStepBaseFragment;
import com.belvivia.earth.android.camera.fragment.HelpStepOneFragment;
import com.belvivia.earth.android.camera.fragment.HelpStepThreeFragmentV2;
import com.belvivia.earth.android.camera.fragment.HelpStepTwoFragment;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpContainerActivity extends AppCompatActivity {

    HelpStepBaseFragment oneFragment;
    HelpStepBaseFragment twoFragment;
    HelpStepThreeFragmentV2 threeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_container);
        // A new step-one fragment is committed on every onCreate, including after recreation.
        // commitAllowingStateLoss lets the commit run even after state is saved, at the risk that
        // the change is not kept on restore.
        oneFragment = HelpStepOneFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, oneFragment).commitAllowingStateLoss();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureUploadFinish(EventBusEmptyMessage message){
        // Only the upload-finish code closes the screen; every other code is ignored.
        if (message == null){
            return;
        }
        if (message.getEventCode() == EventBusEmptyMessage.EventCode.UPLOAD_IMAGE_FINISH){
            try {
                this.finish();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void launch(Context context){
        Intent intent = new Intent(context, HelpContainerActivity.class);
        context.startActivity(intent);
    }

    private void showFragment(HelpStepBaseFragment fragment){
         getSupportFragmentManager().beginTransaction().show(fragment);
    }

    /**
     * Reuses the fragment created in onCreate, so going back to step one shows that same instance.
     */
    public void showStepOne(){
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, oneFragment).commitAllowingStateLoss();
    }

    /**
     * Step fragments are created lazily and kept in fields, so moving back and forth swaps between
     * the same instances instead of creating new ones.
     */
    public void showStepTwo(){
        if (twoFragment == null){
            twoFragment = HelpStepTwoFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, twoFragment).commitAllowingStateLoss();
    }

    public void showStepThree(){
        if (threeFragment == null){
            threeFragment = HelpStepThreeFragmentV2.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, threeFragment).commitAllowingStateLoss();
    }

}
