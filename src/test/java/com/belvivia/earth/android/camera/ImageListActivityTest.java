/*
 * Tests the review screen by opening ImageListActivity with a BuildingTaskModel of generated
 * JPEGs, after logging in through CaptureSupport. Clicks go through a helper that waits out the
 * screen's click throttle and then idles the main looper. The upload runs in
 * UploadBuildingTaskServices, which the tests start by hand with deliverService. Results are
 * checked through the server's data-set and photo-group answers. lastToast is also used by
 * CameraActivityTest.
 */
package com.belvivia.earth.android.camera;

import static com.belvivia.earth.android.AppTestSupport.waitUntil;
import static com.belvivia.earth.android.camera.CaptureSupport.capturedTask;
import static com.belvivia.earth.android.camera.CaptureSupport.clickInDialog;
import static com.belvivia.earth.android.camera.CaptureSupport.dataSet;
import static com.belvivia.earth.android.camera.CaptureSupport.deliverService;
import static com.belvivia.earth.android.camera.CaptureSupport.photoCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.fragment.ImageListFragment;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.services.UploadBuildingTaskServices;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * C04: the review screen a capture hands its saved photos to (ImageListActivity): upload and build
 * through the upload service, the at-least-10 rule, give up, delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class)
public class ImageListActivityTest {

    /** The intent the camera screen sends once the group is named (CameraXFragment, no dataSetId). */
    private static ActivityController<ImageListActivity> open(BuildingTaskModel task) {
        // The task travels serialized under key_image_list, with no data set id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class);
        intent.putExtra("key_image_list", task);
        // Returns the controller after setup, so callers call get() for the activity.
        return Robolectric.buildActivity(ImageListActivity.class, intent).setup();
    }

    private static void click(ImageListActivity a, int id) {
        try {
            Thread.sleep(600); // the screen drops clicks closer than 500 ms (ClickUtil)
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interruption is not lost; the click still goes
            // ahead.
            Thread.currentThread().interrupt();
        }
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(ImageListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The fragment in the container holds the screen's upload state, including its data set id.
     */
    private static ImageListFragment fragment(ImageListActivity a) {
        return (ImageListFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void capturedPhotosAreUploadedAndBuilt() throws Exception {
        // Each test logs in first because the service and the data-set queries need the access
        // token.
        CaptureSupport.logInDemo();
        // Ten photos, the smallest count the upload accepts.
        ImageListActivity a = open(capturedTask("咖啡杯", 10)).get();
        assertEquals(10, ((RecyclerView) a.findViewById(R.id.content_recycle_view)).getAdapter().getItemCount());

        click(a, R.id.btn_upload_tv);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000);
        // The progress panel is already shown once the service has been asked for, before it runs.
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress_container).getVisibility());
        // Creates the service from the started intent and runs one onStartCommand; the test then
        // polls until the cancel button shows its done-state label.
        deliverService(null);
        waitUntil(() -> "返回工作台".equals(text(a, R.id.btn_cancel_build_tv)), 20_000);

        // The id is read from the fragment's private field dataSiteId by reflection.
        String dataSetId = (String) org.robolectric.util.ReflectionHelpers.getField(fragment(a), "dataSiteId");
        assertEquals("咖啡杯", dataSet(dataSetId).getAsJsonObject("data").get("name").getAsString());
        assertEquals("RUNNING", dataSet(dataSetId).getAsJsonObject("data").get("status").getAsString());
        // photoCount sums photoAmount over every photo group of the data set, so all ten must have
        // arrived.
        assertEquals(10, photoCount(dataSetId));

        // Once the build runs, the same button opens MainActivity and finishes the review screen.
        click(a, R.id.btn_cancel_build_tv);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fewerThanTenPhotosAreRefused() throws Exception {
        CaptureSupport.logInDemo();
        // Nine photos, one below the limit.
        ImageListActivity a = open(capturedTask("九张", 9)).get();

        click(a, R.id.btn_upload_tv);

        // Refusal shows the limit toast, starts no service and leaves the progress panel hidden.
        assertEquals("照片数量不能少于10张", lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        assertEquals(View.GONE, a.findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void givingUpCancelsTheUploadAndDeletesTheDataSet() throws Exception {
        CaptureSupport.logInDemo();
        // The task is kept to check later that its cache folder is gone.
        BuildingTaskModel task = capturedTask("放弃", 10);
        ImageListActivity a = open(task).get();
        click(a, R.id.btn_upload_tv);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10_000);
        String dataSetId = (String) org.robolectric.util.ReflectionHelpers.getField(fragment(a), "dataSiteId");
        // Code 0 from getById shows the data set exists before giving up.
        assertEquals(0, dataSet(dataSetId).get("code").getAsInt());

        // During the upload the cancel button opens a confirm dialog rather than leaving.
        click(a, R.id.btn_cancel_build_tv);
        clickInDialog(fragment(a).getChildFragmentManager(), "cancel_build_dialog", R.id.btn_right);
        // The first pending service intent creates the service; the next is delivered to the same
        // instance, so one service handles both before the screen finishes.
        ServiceController<UploadBuildingTaskServices> service = deliverService(null);
        deliverService(service);
        waitUntil(a::isFinishing, 10_000);

        // A non-zero code means the server no longer returns the data set.
        assertNotEquals(0, dataSet(dataSetId).get("code").getAsInt());
        // Giving up also deletes the local folder of captured photos.
        assertFalse(new File(task.getCacheFullPath()).exists());
        assertEquals(View.GONE, a.findViewById(R.id.progress_container).getVisibility());
    }

    @Test
    public void selectedPhotosAreRemovedAndAnEmptyListClosesTheScreen() throws Exception {
        CaptureSupport.logInDemo();
        ImageListActivity a = open(capturedTask("删除", 3)).get();

        // Enters selection mode; the helper's throttle wait is not used for this first click.
        a.findViewById(R.id.head_right_tv).performClick();
        click(a, R.id.btn_all_selected_tv);
        // The delete label carries the number of selected photos, three here.
        assertEquals("删除(3)", text(a, R.id.btn_delete_tv));
        click(a, R.id.btn_delete_tv);
        clickInDialog(fragment(a).getChildFragmentManager(), "delete confirm dialog", R.id.btn_right);
        // Deleting every photo leaves an empty list, which closes the screen.
        waitUntil(a::isFinishing, 10_000);

        assertEquals(0, ((RecyclerView) a.findViewById(R.id.content_recycle_view)).getAdapter().getItemCount());
    }

    /**
     * Returns the latest toast's text, or null when none was shown.
     */
    static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // The app's custom toast puts its text in a toast_content view, which is read first.
        if (t.getView() != null) {
            TextView v = t.getView().findViewById(R.id.toast_content);
            if (v != null) {
                return v.getText().toString();
            }
        }
        // Falls back to the text of a plain toast.
        return ShadowToast.getTextOfLatestToast();
    }
}
