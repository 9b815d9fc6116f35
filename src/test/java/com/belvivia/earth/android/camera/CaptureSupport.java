package com.belvivia.earth.android.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.services.UploadBuildingTaskServices;
import com.belvivia.earth.android.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * What the capture tests share: logging in the app's way against the server stand-in, the picture
 * files a capture saves, and running the upload service as Android would.
 */
final class CaptureSupport {

    private CaptureSupport() {
    }

    /** Password login of the seed's demo account, stored as the login screen stores it. */
    static void logInDemo() {
        StubServer.start();
        LoginBean bean = HttpService.getInstance().getTokenByPassword("13800000000", "demo1234", "all", "password")
                .blockingFirst().body();
        EarthApplication.getInstance().setLoginBean(bean);
    }

    static String token() {
        return EarthApplication.getInstance().getAccessToken();
    }

    /** n JPEG files in the session folder a capture writes to, as a task the camera screen hands on. */
    static BuildingTaskModel capturedTask(String name, int n) throws IOException {
        String dirName = "session-" + System.nanoTime();
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), dirName);
        BuildingTaskModel task = new BuildingTaskModel();
        task.setGroupName(name);
        task.setCacheDirName(dirName);
        task.setCacheFullPath(dir.getAbsolutePath());
        for (File f : jpegs(dir, n)) {
            PictureModel p = new PictureModel();
            p.setFile(f);
            task.add(p);
        }
        return task;
    }

    static File[] jpegs(File dir, int n) throws IOException {
        dir.mkdirs();
        File[] out = new File[n];
        for (int i = 0; i < n; i++) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, i % 48, 0x336699 + x * 1024 + i);
            }
            out[i] = new File(dir, String.format("IMG_%04d.JPG", i + 1));
            ImageIO.write(img, "jpg", out[i]);
        }
        return out;
    }

    /** Starts the service the app asked for (startService), or hands the intent to the running one. */
    static ServiceController<UploadBuildingTaskServices> deliverService(ServiceController<UploadBuildingTaskServices> running) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue("the app started no upload service", i != null
                && UploadBuildingTaskServices.class.getName().equals(i.getComponent().getClassName()));
        if (running == null) {
            running = Robolectric.buildService(UploadBuildingTaskServices.class, i).create();
        }
        running.get().onStartCommand(i, 0, 1);
        return running;
    }

    /** Clicks a view of the dialog fragment shown under this tag. */
    static void clickInDialog(androidx.fragment.app.FragmentManager fm, String tag, int id) {
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) fm.findFragmentByTag(tag);
        assertTrue("no dialog " + tag, d != null && d.getDialog() != null && d.getDialog().isShowing());
        d.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's data set as the app reads it (getById), as JSON. */
    static JsonObject dataSet(String dataSetId) {
        String body = HttpService.getInstance().getChangJingDetailById(dataSetId, token()).blockingFirst().body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    static int photoCount(String dataSetId) {
        String body = HttpService.getInstance().getPhotoGroup(token(), dataSetId).blockingFirst().body();
        int n = 0;
        for (com.google.gson.JsonElement g : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data")) {
            n += g.getAsJsonObject().get("photoAmount").getAsInt();
        }
        return n;
    }
}
