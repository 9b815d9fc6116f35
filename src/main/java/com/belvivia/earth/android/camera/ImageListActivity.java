/*
 * Hosts an ImageListFragment for one BuildingTaskModel passed in the intent and feeds it pictures
 * chosen from the gallery. A SELECT_IMAGE event calls choosePhoto, which sets up the ImagePicker
 * singleton for multi-select and opens its grid with request code 100. onActivityResult turns each
 * returned ImageItem into a PictureModel and hands the list to imageListFragment.refresh. A
 * DELETE_FINISH_IMAGE event closes the screen.
 */
package com.belvivia.earth.android.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.fragment.ImageListFragment;
import com.belvivia.earth.android.camera.imageloader.GlideImageLoader;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.databinding.ActivityImageListBinding;
import com.belvivia.earth.android.modle.EventBusEmptyMessage;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageListActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityImageListBinding binding;

    /**
     * Values for pictureFrom, which are read from KEY_FROM and passed to the fragment through
     * setImageFrom.
     */
    public static final int TAKE_PICTURE = 1;
    public static final int SELECT_PICTURE = 2;
    public static final int CAMERA_WIFI = 3;

    /**
     * Defaults to TAKE_PICTURE; launch puts no KEY_FROM extra, so any start through launch keeps
     * this value.
     */
    public int pictureFrom = TAKE_PICTURE;

    private BuildingTaskModel buildingTask;
    ImageListFragment imageListFragment;

    public static final String KEY_IMAGE_LIST = "key_image_list";
    public static final String KEY_FROM = "key_from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        EventBus.getDefault().register(this);
        bindEvent();
        // Failures while reading the extras are logged rather than thrown.
        try {
            pictureFrom = getIntent().getIntExtra(KEY_FROM, TAKE_PICTURE);
            buildingTask = (BuildingTaskModel) getIntent().getSerializableExtra(KEY_IMAGE_LIST);

        } catch (Exception e){
            e.printStackTrace();
        }
        // The container is checked first so that a fragment the manager restored is reused. A new
        // one is built from the task's group name and the task only when none exists, and only
        // that new one gets the picture source. After recreation nothing is committed, because the
        // restored fragment is already in place.
        imageListFragment = (ImageListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (savedInstanceState == null){
            if (imageListFragment == null){
                imageListFragment = ImageListFragment.newInstance(buildingTask.getGroupName(), buildingTask);
                imageListFragment.setImageFrom(pictureFrom);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.container, imageListFragment).commitNow();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bindEvent() {

    }

    public static void launch(Context context, BuildingTaskModel buildingTaskModel){
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putExtra(KEY_IMAGE_LIST, buildingTaskModel);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteImageFinish(EventBusEmptyMessage message) {
        // Both subscribers receive every EventBusEmptyMessage, because EventBus dispatches by
        // parameter type, and each filters on its own event code.
        if (message.getEventCode() == EventBusEmptyMessage.EventCode.DELETE_FINISH_IMAGE){
            ImageListActivity.this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectPicture(EventBusEmptyMessage message) {
        if (message.getEventCode() == EventBusEmptyMessage.EventCode.SELECT_IMAGE){
            choosePhoto();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void setFloatVisibility(int visible){
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Request code 100 matches choosePhoto; a result counts only when the picker answers
            // with ImagePicker.RESULT_CODE_ITEMS.
            if (data != null && requestCode == 100) {
                List<PictureModel> add = new ArrayList<>();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Each picked path becomes a PictureModel holding its File, with the delete
                    // flag false. For example, three selected images give a list of three models
                    // passed in a single refresh call. An empty selection still calls refresh with
                    // an empty list.
                    for (ImageItem image : images) {
                        PictureModel pictureModel = new PictureModel();
                        File file = new File(image.path);
                        pictureModel.setFile(file);
                        pictureModel.setDelete(false);
                        System.out.println(image.path);
                        add.add(pictureModel);
                    }
                    imageListFragment.refresh(add);
                }
            }
        }
    }

    private void choosePhoto() {
        // ImagePicker.getInstance returns a shared instance, so these settings stay in place for
        // later uses of the picker.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setCheckBoxDrawable(R.drawable.check_box_square);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }
}
