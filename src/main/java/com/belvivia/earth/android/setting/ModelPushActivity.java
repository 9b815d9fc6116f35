package com.belvivia.earth.android.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Hosts ModelPushFragment (publish a model, or edit its information). The fragment picks photos
 * through TakePhoto, so activity results must reach it; FragmentActivity forwards them.
 */
public class ModelPushActivity extends FragmentContainerActivity {

    public static void launch(Context context, Class<? extends Fragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, ModelPushActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(KEY_FRAGMENT_CLASS_NAME, clazz.getName());
        context.startActivity(intent);
    }
}
