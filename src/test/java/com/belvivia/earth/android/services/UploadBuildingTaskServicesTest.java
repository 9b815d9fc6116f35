/*
 * Runs the upload-and-build service inside Robolectric against the stub server and records every
 * status broadcast it sends. Before each test, listen starts the stub server and registers a local
 * receiver that appends each broadcast's code and progress. start delivers intents to a single
 * service instance, and waitForEnd idles the main looper until the last code is no longer
 * START_UPLOAD or UPLOADING. Tests then assert the final code and the progress sequence. In the GP
 * and cancel cases they also ask the server for the data set status.
 */
package com.belvivia.earth.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.camera.model.BuildTaskStatus;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.stub.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * C08: the upload queue's rules as the review screen drives it: data set, photo group, each photo
 * signed, PUT and confirmed, then the build; progress broadcast; the GP shortage; cancel; a rejected
 * token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class)
public class UploadBuildingTaskServicesTest {

    /**
     * Both lists are appended together in onReceive, so index i in each comes from the same
     * broadcast. JUnit creates a new instance per test, so both lists start empty.
     */
    private final List<BuildTaskStatus.StatusCode> codes = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    /**
     * Built on the first start and then reused, so a cancel or a second task reaches the same
     * running service.
     */
    private ServiceController<UploadBuildingTaskServices> service;

    @Before
    public void listen() {
        StubServer.start();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The status extra must be a BuildTaskStatus. A broadcast sent without it would
                // fail with a null pointer at getCode.
                BuildTaskStatus s = (BuildTaskStatus) intent.getSerializableExtra(UploadBuildingTaskBroadCastReceiver.KEY_BUNDLE_UPLOAD_BUILDING_STATUS);
                codes.add(s.getCode());
                progress.add(s.getProgress());
            }
        }, new IntentFilter(UploadBuildingTaskBroadCastReceiver.INTENT_ACTION_UPLOAD_BUILDING));
    }

    private static BuildingTaskModel task(String name, int n) throws Exception {
        // The nanoTime suffix gives every task its own folder, so photo files from earlier tasks
        // or tests never mix.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "svc-" + System.nanoTime());
        dir.mkdirs();
        BuildingTaskModel t = new BuildingTaskModel();
        t.setGroupName(name);
        t.setCacheFullPath(dir.getAbsolutePath());
        for (int i = 0; i < n; i++) {
            BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            // Each image gets one white pixel at (i % 32, i / 32), so up to 1024 photos differ in
            // content. For example, i = 33 marks pixel (1, 1).
            img.setRGB(i % 32, i / 32, 0xFFFFFF);
            File f = new File(dir, "p" + i + ".jpg");
            ImageIO.write(img, "jpg", f);
            PictureModel p = new PictureModel();
            p.setFile(f);
            // Marks the file to be removed after it is uploaded. The first test checks this by
            // asserting the file is gone.
            p.setDelete(true);
            t.add(p);
        }
        return t;
    }

    private void start(BuildingTaskModel t, int action) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UploadBuildingTaskServices.class);
        i.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING, t);
        i.putExtra(UploadBuildingTaskServices.KEY_BUNDLE_BUILDING_ACTION, action);
        // Only the first start builds the controller and runs create. Later starts in the same
        // test reuse that instance.
        if (service == null) {
            service = Robolectric.buildService(UploadBuildingTaskServices.class, i).create();
        }
        // onStartCommand is called directly with flags 0 and startId 1 for every start, including
        // cancel.
        service.get().onStartCommand(i, 0, 1);
    }

    private void waitForEnd() {
        long end = System.currentTimeMillis() + 20_000;
        // Keeps waiting while nothing has arrived yet or the last status is still in progress. The
        // test fails if 20 seconds of wall-clock time pass.
        while (codes.isEmpty() || codes.get(codes.size() - 1) == BuildTaskStatus.StatusCode.UPLOADING
                || codes.get(codes.size() - 1) == BuildTaskStatus.StatusCode.START_UPLOAD) {
            // idleFor runs main-looper tasks due within the next 20 ms. The sleep that follows
            // gives the service's background work real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void logIn(String phone) {
        if (phone == null) {
            // A null phone logs into the fixed demo account by password. Otherwise an SMS code is
            // requested and used to log in.
            LoginBean bean = HttpService.getInstance().getTokenByPassword("13800000000", "demo1234", "all", "password").blockingFirst().body();
            EarthApplication.getInstance().setLoginBean(bean);
            return;
        }
        HttpService.getInstance().sendCode(phone, 1).blockingFirst();
        // The code login uses "SMS@" plus the phone as the username and the code the stub
        // recorded. The raw body is parsed into a LoginBean with Gson.
        String body = HttpService.getInstance().getTokenByCode("SMS@" + phone, StubServer.lastSmsCode(phone), "all", "mobile", null).blockingFirst().body();
        EarthApplication.getInstance().setLoginBean(new Gson().fromJson(body, LoginBean.class));
    }

    private static String dataSetStatus(String dataSetId) {
        String body = HttpService.getInstance().getChangJingDetailById(dataSetId, EarthApplication.getInstance().getAccessToken()).blockingFirst().body();
        // Reads data.status from the raw JSON of the data set detail. A missing field throws here.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("status").getAsString();
    }

    @Test
    public void eachPhotoIsUploadedThenTheBuildIsSubmitted() throws Exception {
        logIn(null);
        BuildingTaskModel t = task("服务", 4);
        File first = t.getPictureList().get(0).getFile();

        start(t, UploadBuildingTaskServices.BUILDING_ACTION_UPLOAD);
        waitForEnd();

        assertEquals(BuildTaskStatus.StatusCode.COMPLETE, codes.get(codes.size() - 1));
        // 1 start, 2 data set created (a broadcast may be read after the next step), then 25/50/75/100 per confirmed photo
        assertTrue(progress.get(0) <= 2);
        // Four photos make each confirmed photo worth 100 / 4 = 25. The slice is anchored at the
        // first 25, so the early start and data-set broadcasts do not shift it.
        assertEquals(List.of(25, 50, 75, 100), progress.subList(progress.indexOf(25), progress.indexOf(25) + 4));
        assertTrue("an uploaded photo marked deletable is removed", !first.exists());
    }

    @Test
    public void aSecondNewTaskIsBuiltAfterTheFirst() throws Exception {
        logIn(null);
        start(task("第一个", 1), UploadBuildingTaskServices.BUILDING_ACTION_UPLOAD);
        waitForEnd();
        // Without clearing, the second waitForEnd would stop at once on the first task's COMPLETE.
        codes.clear();

        start(task("第二个", 1), UploadBuildingTaskServices.BUILDING_ACTION_UPLOAD);
        waitForEnd();

        assertEquals(BuildTaskStatus.StatusCode.COMPLETE, codes.get(codes.size() - 1));
    }

    @Test
    public void theRetryAfterAnErrorIsTaken() throws Exception {
        logIn(null);
        RebuildModle model = new RebuildModle();
        model.setName("重试");
        BuildingTaskModel t = task("重试", 1);
        // The data set is created beforehand through rebuild, so the task already carries its id
        // when the upload runs.
        t.setDataSitId(HttpService.getInstance().rebuild(model, EarthApplication.getInstance().getAccessToken())
                .execute().body().getData().getDataSetId());
        // Clearing the token makes this first run end in ERROR.
        EarthApplication.getInstance().setAccessTokenNull();
        start(t, UploadBuildingTaskServices.BUILDING_ACTION_UPLOAD);
        waitForEnd();
        assertEquals(BuildTaskStatus.StatusCode.ERROR, codes.get(codes.size() - 1));
        codes.clear();

        logIn(null);   // then 确定 on the screen's "upload again" prompt
        // The same task object, with its data set id, is sent again after logging back in and is
        // expected to complete.
        start(t, UploadBuildingTaskServices.BUILDING_ACTION_UPLOAD);
        waitForEnd();

        assertEquals(BuildTaskStatus.StatusCode.COMPLETE, codes.get(codes.size() - 1));
    }

    @Test
    public void aBuildWithoutGpEndsInTheGpError() throws Exception {
        // The suffix is nanoTime mod 100000000, zero-padded to 8 digits, giving a number that is
        // very likely unused. The account is therefore new and holds only its sign-up GP.
        logIn("136" + String.format("%08d", System.nanoTime() % 100_000_000L));
        // a new account has the 100 GP of its sign-up; one photo costs 1
        BuildingTaskModel t = task("没有GP", 101);

        start(t, UploadBuildingTaskServices.BUILDING_ACTION_UPLOAD);
        waitForEnd();

        assertEquals(BuildTaskStatus.StatusCode.GP_ERROR, codes.get(codes.size() - 1));
        // The data set exists but reports NONE, showing that no build was started.
        assertEquals("NONE", dataSetStatus(t.getDataSitId()));
    }

    @Test
    public void cancelStopsTheUploadBeforeTheBuild() throws Exception {
        logIn(null);
        BuildingTaskModel t = task("取消", 10);

        start(t, UploadBuildingTaskServices.BUILDING_ACTION_UPLOAD);
        // The cancel is delivered right after the upload, before any looper idling, so it arrives
        // before the build step.
        start(t, UploadBuildingTaskServices.BUILDING_ACTION_CANCEL);
        waitForEnd();

        assertEquals(BuildTaskStatus.StatusCode.CANCEL, codes.get(codes.size() - 1));
        assertEquals("NONE", dataSetStatus(t.getDataSitId()));
    }

    @Test
    public void aRejectedTokenEndsInAnErrorTheScreenOffersToRetry() throws Exception {
        logIn(null);
        // The token is cleared after a successful login, so the service sees a signed-in user
        // whose requests are rejected.
        EarthApplication.getInstance().setAccessTokenNull();

        start(task("令牌", 1), UploadBuildingTaskServices.BUILDING_ACTION_UPLOAD);
        waitForEnd();

        assertEquals(BuildTaskStatus.StatusCode.ERROR, codes.get(codes.size() - 1));
    }
}
