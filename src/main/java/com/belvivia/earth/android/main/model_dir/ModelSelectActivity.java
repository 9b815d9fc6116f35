/*
 * Hosts a model-picking screen: it sets its layout and places a ModelSelectFragment, given the
 * launching intent's extras as arguments, into the container on first creation. Back presses pop
 * the fragment back stack and close the activity once one or fewer entries remain. The launch
 * helpers put a fragment class name, and optionally a bundle, into the extras.
 */
package com.belvivia.earth.android.main.model_dir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.main.model_dir.fragment.ModelSelectFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ModelSelectActivity extends LoginCheckActivity {
    private static final String KEY_FRAGMENT_CLASS_NAME = "key_fragment_class_name";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_select);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // After recreation the fragment manager restores the existing fragment, so returning early
        // avoids adding a duplicate.
        if (savedInstanceState != null) {
            return;
        }

        ModelSelectFragment fragment = ModelSelectFragment.newInstance();
        if (getIntent().getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        // The back stack entry makes the root fragment count as one entry, which onBackPressed
        // uses as the point to finish.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.model_select_container,fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // Example: a single entry means only the root fragment is shown, so the activity closes
        // rather than popping to an empty container.
        if (backStackEntryCount <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }

    }

    public static void launch(Context context, Class fragment){
        Intent intent = new Intent(context, ModelSelectActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, fragment.getName());
        context.startActivity(intent);
    }
    public static void launch(Context context, Class fragment, Bundle bundle){
        Intent intent = new Intent(context, ModelSelectActivity.class);
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, fragment.getName());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
