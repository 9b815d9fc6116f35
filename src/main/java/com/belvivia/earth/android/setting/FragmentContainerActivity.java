package com.belvivia.earth.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.base.activity.LoginCheckActivity;
import com.belvivia.earth.android.databinding.ActivityModelPushBinding;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Generic host: shows the fragment whose class name travels in the intent, with all extras as its
 * arguments. Used for the account, real-name, customer-service, about and blockchain pages.
 */
public class FragmentContainerActivity extends LoginCheckActivity {
    protected static final String KEY_FRAGMENT_CLASS_NAME = "key_fragment_class_name";

    protected ActivityModelPushBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModelPushBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // After recreation the FragmentManager restores the fragment itself.
        if (savedInstanceState == null) {
            try {
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra(KEY_FRAGMENT_CLASS_NAME))
                        .newInstance();
                if (getIntent().getExtras() != null) {
                    fragment.setArguments(getIntent().getExtras());
                }
                getSupportFragmentManager().beginTransaction()
                        .add(binding.container.getId(), fragment)
                        .addToBackStack(fragment.getClass().getName())
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry or none, back closes the activity instead of leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    public static void launch(Context context, Class<? extends Fragment> clazz) {
        launch(context, clazz, null);
    }

    public static void launch(Context context, Class<? extends Fragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, clazz.getName());
        context.startActivity(intent);
    }
}
