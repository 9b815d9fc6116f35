/*
 * Shows a list of image strings, starting at a given position, by hosting an ImagePreviewFragment
 * built from the intent extras. launch packs the list and the position into those extras.
 */
package com.belvivia.earth.android.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.fragment.ImagePreviewFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends AppCompatActivity {

    Fragment imageListFragment;
    private List<String> list;
    private int currentPosition;

    public static final String KEY_IMAGE_POSITION = "key_image_position";
    public static final String KEY_IMAGE_LIST = "key_image_list";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        try {
            list = getIntent().getStringArrayListExtra(KEY_IMAGE_LIST);
            // The position defaults to 0 when the extra is missing.
            currentPosition = getIntent().getIntExtra(KEY_IMAGE_POSITION, 0);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Only a fresh start builds and commits the fragment; after recreation the fragment
        // manager has already put it back into the container.
        if (savedInstanceState == null){
            if (imageListFragment == null){

                imageListFragment = ImagePreviewFragment.newInstance(currentPosition, list);

            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, imageListFragment).commitNow();

        }
    }

    public static void launch(Context context, int position, List<String> list){
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // The raw cast to ArrayList means callers must pass an ArrayList; any other List type
        // fails the cast at runtime.
        intent.putStringArrayListExtra(KEY_IMAGE_LIST, (ArrayList)list);
        intent.putExtra(KEY_IMAGE_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
