/*
 * Opens a PrintFragment for one ModelDetail. The model comes from the Intent on first creation and
 * from the saved state after recreation, and onSaveInstanceState writes it back each time, so it
 * survives the activity being recreated.
 */
package com.belvivia.earth.android.print.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.base.activity.BaseActivity;
import com.belvivia.earth.android.print.fragment.PrintFragment;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class PrintActivityActivity extends BaseActivity {
    public static final String BUNDLE_KEY_MODEL_DETAIL = "bundle_key_model_detail";
    private ModelDetail modelDetail;
    private PrintFragment mPrintFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_print_activity);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Any read or cast failure is ignored, leaving modelDetail null.
        try {
            if (savedInstanceState == null) {
                modelDetail = (ModelDetail) getIntent().getSerializableExtra(BUNDLE_KEY_MODEL_DETAIL);
            } else {
                modelDetail = (ModelDetail) savedInstanceState.getSerializable(BUNDLE_KEY_MODEL_DETAIL);
            }

        } catch (Exception e) {

        }

        // On recreation the FragmentManager restores the fragment itself, so mPrintFragment is
        // only assigned here on first creation.
        if (savedInstanceState == null) {
            mPrintFragment = PrintFragment.newInstance(modelDetail);

            getSupportFragmentManager().
                    beginTransaction()
                    .add(R.id.container, mPrintFragment)
                    .addToBackStack(mPrintFragment.getClass().getName())
                    .show(mPrintFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the model under the same key that onCreate reads from savedInstanceState.
        outState.putSerializable(BUNDLE_KEY_MODEL_DETAIL, modelDetail);
    }

    /**
     * Starts the screen with the model in the Intent under BUNDLE_KEY_MODEL_DETAIL; no result is
     * expected.
     */
    public static void launch(Context context,ModelDetail modelDetail) {
        Intent intent = new Intent(context,PrintActivityActivity.class);
        intent.putExtra(BUNDLE_KEY_MODEL_DETAIL,modelDetail);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // With three or more fragments held, Back is handed to the superclass; with fewer, such as
        // only the first PrintFragment, the activity finishes at once.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() >= 3) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
