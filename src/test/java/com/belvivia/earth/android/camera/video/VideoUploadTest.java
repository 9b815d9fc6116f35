package com.belvivia.earth.android.camera.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.dialog.CameraHelpDialog;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * C06 video modelling from the file a recording saves (CameraX records nothing here): preview and
 * name, upload with progress and the cover frame, the build, retry; the recorder's help sheet and
 * its minimum length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class VideoUploadTest {

    /**
     * The recording under test; the cover-frame test swaps it for a file with no registered frame
     * before uploading.
     */
    private File video;

    @Before
    public void recording() throws Exception {
        StubServer.start();
        // Marks external storage as mounted so getExternalFilesDir returns a usable folder for the
        // recording.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        LoginBean bean = HttpService.getInstance().getTokenByPassword("13800000000", "demo1234", "all", "password").blockingFirst().body();
        EarthApplication.getInstance().setLoginBean(bean);
        // System.nanoTime in the name gives each test its own file, so a file removed by one
        // upload cannot affect another test.
        video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "video_" + System.nanoTime() + ".mp4");
        // 64 KiB of zeros stands for the recording; only its size and path matter to the upload.
        Files.write(video.toPath(), new byte[64 * 1024]);
        // the first frame the decoder gives back (the cover)
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
    }

    /** The preview screen as the recorder opens it when a recording is finalized. */
    private ShowModelVideoActivity preview() {
        // Carries the extras the preview screen reads: the file as a Uri and as a path, plus a
        // recorded length of 42.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowModelVideoActivity.class)
                .putExtra("key_arg_uri", Uri.fromFile(video))
                .putExtra("key_arg_path", video.getAbsolutePath())
                .putExtra("key_arg_video_time", 42L);
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(ShowModelVideoActivity.class, i).setup().get();
    }

    /**
     * Polls a condition every 20 ms and fails with "timed out" once 15 s have passed without it
     * holding.
     */
    private static void waitUntil(BooleanSupplier c) {
        long end = System.currentTimeMillis() + 15_000;
        while (!c.getAsBoolean()) {
            // Runs main-looper tasks that are due within the next 20 ms, so UI updates posted by
            // background work get applied.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The real-time sleep gives background threads time to answer before the next
                // check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Text of the latest toast, read from its custom view's toast_content field, or null when no
     * toast was shown.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /**
     * Names the recording and clicks upload on the preview, checks that the next started activity
     * is the upload screen, and builds that screen from the same intent.
     */
    private VideoUploadActivity upload(String name) {
        ShowModelVideoActivity p = preview();
        ((TextView) p.findViewById(R.id.input_video_name)).setText(name);
        p.findViewById(R.id.btn_upload).performClick();
        // Robolectric does not start activities by itself; the started intent is only recorded, so
        // it is taken here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoUploadActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VideoUploadActivity.class, next).setup().get();
    }

    /** The stand-in's data set the upload screen's view model created for this recording. */
    private JsonObject model(VideoUploadActivity a) {
        // Takes the first fragment as the upload fragment; the view model is keyed to that
        // fragment, so the lookup must use the same owner.
        ModelVideoUploadFragment f = (ModelVideoUploadFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The view model maps the recording's path to the data set it created on the server.
        String id = new androidx.lifecycle.ViewModelProvider(f).get(ModelUploadViewModel.class).getDataSetId(video.getAbsolutePath());
        // The data set's detail is fetched as raw JSON, and the test keeps only its data object.
        String body = HttpService.getInstance().getChangJingDetailById(id, EarthApplication.getInstance().getAccessToken()).blockingFirst().body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * The full path: the upload succeeds, the server holds a running video build with a cover, and
     * the local file is deleted.
     */
    @Test
    public void aRecordedVideoIsNamedUploadedWithItsCoverAndBuilt() {
        VideoUploadActivity a = upload("视频花瓶");
        // The success container appears only after the whole chain finishes, so the test waits for
        // it and checks nothing earlier.
        waitUntil(() -> a.findViewById(R.id.upload_success_container).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_to_work_space).getVisibility());
        JsonObject model = model(a);
        assertEquals("VIDEO", model.get("type").getAsString());
        assertEquals("RUNNING", model.get("status").getAsString());
        // A JSON null cover would mean the frame registered in the setup never reached the server.
        assertTrue("the cover frame was uploaded", !model.get("cover").isJsonNull());
        assertTrue("the uploaded recording is removed", !video.exists());

        // The workspace button closes the upload screen.
        a.findViewById(R.id.btn_to_work_space).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * The empty-name case: the preview stays where it is.
     */
    @Test
    public void aVideoWithoutANameIsNotUploaded() {
        ShowModelVideoActivity p = preview();
        p.findViewById(R.id.btn_upload).performClick();

        assertEquals("请输入视频名称", toast());
        // No intent was recorded, so the upload screen never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedUploadOffersARetryThatCompletes() {
        // Clearing the token makes the first upload attempt fail, which brings up the error
        // container.
        EarthApplication.getInstance().setAccessTokenNull();
        VideoUploadActivity a = upload("重试视频");
        waitUntil(() -> a.findViewById(R.id.upload_error_container).getVisibility() == View.VISIBLE);
        assertEquals("上传中断，请点击重试。", ((TextView) a.findViewById(R.id.video_uploading_error_tip)).getText().toString());

        // A fresh login restores a valid token before the retry, so the retry can complete.
        EarthApplication.getInstance().setLoginBean(HttpService.getInstance()
                .getTokenByPassword("13800000000", "demo1234", "all", "password").blockingFirst().body());
        // Retry runs on the same screen, and the error container must hide once it succeeds.
        a.findViewById(R.id.btn_upload_error_re_upload).performClick();
        waitUntil(() -> a.findViewById(R.id.upload_success_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.upload_error_container).getVisibility());
    }

    @Test
    public void aVideoWithoutACoverFrameOffersARetryThatCompletes() throws Exception {
        // A new path has no frame registered with ShadowMediaMetadataRetriever, so cover
        // extraction fails and the first attempt errors.
        video = new File(video.getParentFile(), "video_" + System.nanoTime() + ".mp4");     // no frame to read
        Files.write(video.toPath(), new byte[64 * 1024]);
        VideoUploadActivity a = upload("无封面视频");
        waitUntil(() -> a.findViewById(R.id.upload_error_container).getVisibility() == View.VISIBLE);

        // The retry succeeds even though the frame is still missing.
        a.findViewById(R.id.btn_upload_error_re_upload).performClick();
        waitUntil(() -> a.findViewById(R.id.upload_success_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theRecorderShowsItsHelpOnceAndRefusesAPauseUnderOneSecond() {
        // A first build of the recorder; its help sheet is looked up by its class name as tag.
        MakeModelVideoActivity r = Robolectric.buildActivity(MakeModelVideoActivity.class).setup().get();
        // Lets the posted dialog transaction run before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(r.getSupportFragmentManager().findFragmentByTag(CameraHelpDialog.class.getName()) != null);

        // A click on the progress control right after opening, before a second of recording, shows
        // the too-short toast.
        r.findViewById(R.id.make_video_progress).performClick();
        assertEquals("视频太短了", toast());

        // A second build of the recorder; the help sheet is not shown again.
        MakeModelVideoActivity again = Robolectric.buildActivity(MakeModelVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(CameraHelpDialog.class.getName()));
    }
}
