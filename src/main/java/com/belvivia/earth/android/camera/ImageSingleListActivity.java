/*
 * Shows one building task's pictures full screen in a single fragment, opening at a chosen
 * position. launch() puts the task and the start position into the intent. onCreate reads them
 * back, makes the status bar translucent with dark mode, and commits the fragment into the
 * container only on first creation.
 */
package com.belvivia.earth.android.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.fragment.ImageSingleViewFragment;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class ImageSingleListActivity extends AppCompatActivity {
    Fragment imageListFragment;
    private static final String KEY_IMAGE_LIST = "key_image_list";
    private static final String KEY_IMAGE_POSITION = "key_image_position";
    private BuildingTaskModel buildingTask;
    private int currentPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_list);

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        try {
            // If reading the extras throws, buildingTask stays null and currentPosition stays 0,
            // and the fragment is still built with those values.
            buildingTask = (BuildingTaskModel) getIntent().getSerializableExtra(KEY_IMAGE_LIST);
            currentPosition = getIntent().getIntExtra(KEY_IMAGE_POSITION, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When state is being restored, the fragment manager brings back the fragment committed
        // earlier, so a new instance is built and committed only when there is no saved state.
        if (savedInstanceState == null) {
            if (null == imageListFragment) {
                imageListFragment = ImageSingleViewFragment.newInstance(currentPosition, buildingTask);
            }
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, imageListFragment).commitNow();
        }

    }

    /**
     * The extra keys are private, so other code opens this screen through this method. The task
     * travels as a Serializable extra, and onCreate reads it back by the same key.
     */
    public static void launch(Context context, int currentPosition, BuildingTaskModel buildingTask) {
        Intent intent = new Intent(context, ImageSingleListActivity.class);
        intent.putExtra(KEY_IMAGE_LIST, buildingTask);
        intent.putExtra(KEY_IMAGE_POSITION, currentPosition);
        context.startActivity(intent);
    }

}
