package com.belvivia.earth.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.services.UploadBuildingTaskServices;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * C05: a model from gallery photos: the named review screen (key_from 2, as the main screen's "+" →
 * 上传照片建模 opens it), the image picker opened from it and its answer (the photos the user ticks),
 * review, upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class)
public class GalleryModelTest {

    @Test
    public void galleryPhotosAreNamedPickedReviewedAndUploaded() throws Exception {
        CaptureSupport.logInDemo();
        File[] photos = CaptureSupport.jpegs(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM"), 10);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);

        // the review screen as the main screen opens it after naming (key_from 2), here with no picks yet
        BuildingTaskModel named = new BuildingTaskModel();
        named.setGroupName("相册花瓶");
        Intent review = new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
                .putExtra("key_image_list", named).putExtra("key_from", 2);
        ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class, review).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.picture_menu).getVisibility());
        Thread.sleep(600);
        list.findViewById(R.id.picture_menu).performClick();   // pick from the gallery
        shadowOf(Looper.getMainLooper()).idle();

        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // the user ticks the 10 gallery photos and taps 完成: the picker's answer
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new java.util.ArrayList<>();
        for (File f : photos) {
            com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
            item.name = f.getName();
            item.path = f.getAbsolutePath();
            item.size = f.length();
            picked.add(item);
        }
        shadowOf(list).receiveResult(pick, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.content_recycle_view)).getAdapter().getItemCount());

        Thread.sleep(600);
        list.findViewById(R.id.btn_upload_tv).performClick();
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        BuildingTaskModel task = (BuildingTaskModel) upload.getSerializableExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING);
        assertEquals("相册花瓶", task.getGroupName());
        assertEquals(10, task.getPictureList().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
