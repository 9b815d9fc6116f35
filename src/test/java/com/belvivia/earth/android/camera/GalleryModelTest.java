/*
 * Follows the gallery route end to end under Robolectric. After logging in, it fills a MediaStore
 * provider with ten generated JPEGs and opens the gallery item of the "+" menu. It names the group
 * in DasInputDialog, then drives the ImageGridActivity picker by item clicks. The picker's result
 * is handed to MainActivity by hand, which starts ImageListActivity. That screen's upload button
 * starts UploadBuildingTaskServices, and the test inspects the BuildingTaskModel in that service
 * intent. find() locates the picker's grid by type by walking its view tree.
 */
package com.belvivia.earth.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.LaunchApp;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.services.UploadBuildingTaskServices;
import com.belvivia.earth.android.widget.dialog.DasInputDialog;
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
 * C05: a model from gallery photos, the user's way: main → "+" → 上传照片建模 → name → tick the
 * device's photos in the picker's grid → 完成 → review → upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class)
public class GalleryModelTest {

    @Test
    public void galleryPhotosAreNamedPickedReviewedAndUploaded() throws Exception {
        // Logs in and takes the main screen the app lands on.
        MainActivity main = AppTestSupport.logIn("13800000000").get();
        // Granted before the menu is used so the picker may read the media store;
        // READ_MEDIA_IMAGES covers the newer storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        // ten photos in the device's gallery, as the camera app would have filed them
        Robolectric.buildContentProvider(LaunchApp.MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        // Ten 64×48 JPEGs named IMG_0001.JPG to IMG_0010.JPG in a DCIM folder under the app's
        // external files directory.
        File[] photos = CaptureSupport.jpegs(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM"), 10);
        // Each row gives the picker the columns it reads; DATE_ADDED grows by one per photo, so
        // photos[0] is the oldest and photos[9] the newest.
        for (int i = 0; i < photos.length; i++) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, photos[i].getName());
            v.put(MediaStore.Images.Media.DATA, photos[i].getAbsolutePath());
            v.put(MediaStore.Images.Media.SIZE, photos[i].length());
            v.put(MediaStore.Images.Media.WIDTH, 64);
            v.put(MediaStore.Images.Media.HEIGHT, 48);
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            v.put(MediaStore.Images.Media.DATE_ADDED, 1_700_000_000L + i);
            main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }

        // The "+" menu is a popup window, so the gallery entry is clicked inside its content view
        // rather than in the activity.
        AppTestSupport.click(main, R.id.picture_menu);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.main_picture_view).performClick();
        AppTestSupport.idle(0);
        // The name dialog is found by class, and its view holds the same et_msg and btn_right ids
        // as the camera's name dialog.
        View name = AppTestSupport.dialog(main, DasInputDialog.class).getView();
        ((TextView) name.findViewById(R.id.et_msg)).setText("相册花瓶");
        name.findViewById(R.id.btn_right).performClick();
        // Waits up to 2 s for the picker to be started after the name is confirmed.
        Intent pick = AppTestSupport.nextStarted(ImageGridActivity.class, 2_000);

        // the picker's grid: the camera cell, then the ten photos; the user ticks them all and taps 完成
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        // The grid is located by type.
        GridView cells = find(grid.getWindow().getDecorView(), GridView.class);
        // The grid fills asynchronously; 11 cells means the camera cell at position 0 plus the ten
        // photos.
        AppTestSupport.waitUntil(() -> cells.getAdapter().getCount() == 11, 5_000);
        // Positions 1 to 10 skip the camera cell; each item click gets a freshly built cell view,
        // as a tap on the grid would.
        for (int i = 1; i <= 10; i++) {
            cells.performItemClick(cells.getAdapter().getView(i, null, cells), i, i);
        }
        java.util.ArrayList<View> done = new java.util.ArrayList<>();
        // The done button is found by its text.
        grid.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertTrue(grid.isFinishing());
        // The picker was built apart from the main screen, so its result code and intent are
        // passed to MainActivity by hand, which then starts review.
        shadowOf(main).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        Intent review = AppTestSupport.nextStarted(ImageListActivity.class, 2_000);
        // key_from is 2 on this route; the default 0 would mean the extra was missing.
        assertEquals(2, review.getIntExtra("key_from", 0));

        // review: the ten photos, then upload
        ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class, review).setup().get();
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.content_recycle_view)).getAdapter().getItemCount());
        // Waits past the review screen's click throttle, which drops clicks closer than 500 ms.
        Thread.sleep(600);
        list.findViewById(R.id.btn_upload_tv).performClick();
        // The upload service is started asynchronously, so the test polls for up to 10 s.
        AppTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        BuildingTaskModel task = (BuildingTaskModel) upload.getSerializableExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING);
        assertEquals("相册花瓶", task.getGroupName());
        assertEquals(10, task.getPictureList().size());
        // photos[0], the oldest, ends last of the ten, so the task keeps the picker's newest-first
        // order.
        assertEquals(photos[0].getAbsolutePath(), task.getPictureList().get(9).getFile().getAbsolutePath());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match of the
     * type, or null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
