/*
 * Full-screen host for the collection list. onCreate inflates the layout, turns on light
 * status-bar icons, and adds MyCollectFragment to the container only on a fresh start. launch is
 * the entry point for other screens.
 */
package com.belvivia.earth.android.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.databinding.ActivityMyCollectBinding;
import com.belvivia.earth.android.main.fragment.MyCollectFragment;
import com.belvivia.earth.android.work.ui.ModelBaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * My collection, opened from the Me tab's card. Hosts MyCollectFragment; it is a ModelBaseActivity
 * because the fragment opens models through it.
 */
public class MyCollectActivity extends ModelBaseActivity {

    ActivityMyCollectBinding binding;
    MyCollectFragment myCollectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second copy. In that case myCollectFragment stays null.
        if (savedInstanceState == null) {
            myCollectFragment = MyCollectFragment.newInstance(null, null);
            // commitAllowingStateLoss does not throw if the state was already saved.
            getSupportFragmentManager().beginTransaction()
                    .add(binding.myCollectionContainer.getId(), myCollectFragment)
                    .commitAllowingStateLoss();
        }
    }

    public static void launch(Context context) {
        // No extras are passed; the fragment is built with null for both of its arguments.
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }
}
