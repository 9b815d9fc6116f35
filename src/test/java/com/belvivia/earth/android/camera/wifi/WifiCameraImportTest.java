package com.belvivia.earth.android.camera.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.ImageListActivity;
import com.belvivia.earth.android.camera.model.BuildingTaskModel;
import com.belvivia.earth.android.camera.model.PictureModel;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.services.UploadBuildingTaskServices;
import com.belvivia.earth.android.stub.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * C07: the Wi-Fi camera import. The Flutter page is not rebuilt, so the test does what it does: it
 * lists the camera's pictures through the camera API (the stand-in serves a folder of pictures where
 * the earth.server setting points the app) and makes the channel call. Then the app exports the
 * pictures from the camera, drops the camera's Wi-Fi, and uploads once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EarthApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiCameraImportTest {

    /**
     * Polls every iteration after letting 50 ms of main-looper tasks run and sleeping 20 ms, and
     * fails once ms milliseconds have passed.
     */
    private static void waitUntil(BooleanSupplier c, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!c.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** What the page does: the card's picture addresses from the camera API. */
    private static List<String> cameraPictures(String base) throws Exception {
        // Fetches the folder listing as JSON; its "path" array holds one address string per
        // picture.
        String json = new String(new URL(base + "/ccapi/ver100/contents/sd/100CANON").openStream().readAllBytes(), StandardCharsets.UTF_8);
        List<String> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("path")) {
            out.add(e.getAsString());
        }
        return out;
    }

    @Test
    public void cameraPicturesAreExportedThenUploadedOnceTheInternetIsBack() throws Exception {
        String base = StubServer.start();
        File card = Files.createTempDirectory("card").toFile();
        // Ten pictures, named IMG_0001.JPG through IMG_0010.JPG by the four-digit zero-padded
        // format.
        for (int i = 1; i <= 10; i++) {
            BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            // One pixel at (i, i) makes each image's content different from the others.
            img.setRGB(i, i, 0xFF8800);
            ImageIO.write(img, "jpg", new File(card, String.format("IMG_%04d.JPG", i)));
        }
        System.setProperty("earth.ccapi.dir", card.getAbsolutePath());
        // A password login gives the session a token for the later uploads.
        LoginBean bean = HttpService.getInstance().getTokenByPassword("13800000000", "demo1234", "all", "password").blockingFirst().body();
        EarthApplication.getInstance().setLoginBean(bean);

        // The activity is built without its Flutter page; only its channel field is used.
        FlutterCameraActivity page = Robolectric.buildActivity(FlutterCameraActivity.class).setup().get();
        // Read by reflection, since the test calls the channel the way the page would.
        MethodChannel channel = ReflectionHelpers.getField(page, "methodChannel");
        // The picture list goes in as the call's argument, just as the page sends it.
        channel.invokeMethod("showAlertView", cameraPictures(base));
        // Running the main looper lets the naming dialog be added before the lookup by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment name = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("editNameDialog");
        ((TextView) name.getDialog().findViewById(R.id.et_msg)).setText("相机导入");
        // Confirming the name starts the list screen; the intent is captured next.
        name.getDialog().findViewById(R.id.btn_right).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The import source must arrive as 3, and 0 stands for a missing extra.
        assertEquals(3, next.getIntExtra("key_from", 0));
        ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class, next).setup().get();
        Thread.sleep(600);
        list.findViewById(R.id.btn_upload_tv).performClick();

        // export: each picture fetched from the camera into the session folder, then the Wi-Fi dropped
        TextView tip = list.findViewById(R.id.progress_tip);
        // The tip reaches 10/10 only after every picture is exported; 30 s allows for ten HTTP
        // fetches.
        waitUntil(() -> "相机照片导出中(10/10)".equals(tip.getText().toString()), 30_000);
        // The same task object carried in the intent lists the exported files, and each must be
        // non-empty.
        BuildingTaskModel task = (BuildingTaskModel) next.getSerializableExtra("key_image_list");
        for (PictureModel p : task.getPictureList()) {
            assertTrue(p.getFile().length() > 0);
        }
        Object fragment = list.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment's disconnect flag is read by reflection; it turns true once the camera's
        // Wi-Fi has been dropped.
        waitUntil(() -> ReflectionHelpers.<Boolean>getField(fragment, "isDisconnectCamera"), 10_000);

        // the phone is back on a network that reaches the internet
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Five seconds of looper time let the app react to the connectivity broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric records started services without running them, so the test waits for the
        // intent to appear.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 15_000);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the upload service from the captured intent: create, then one start command.
        Robolectric.buildService(UploadBuildingTaskServices.class, upload).create().startCommand(0, 1);
        TextView back = list.findViewById(R.id.btn_cancel_build_tv);
        // The cancel button's text changes to the back-to-workspace label when the upload has
        // finished.
        waitUntil(() -> "返回工作台".equals(back.getText().toString()), 20_000);

        // The data set id is held in the fragment's dataSiteId field.
        String dataSetId = ReflectionHelpers.getField(fragment, "dataSiteId");
        String groups = HttpService.getInstance().getPhotoGroup(EarthApplication.getInstance().getAccessToken(), dataSetId).blockingFirst().body();
        JsonArray g = JsonParser.parseString(groups).getAsJsonObject().getAsJsonArray("data");
        // The first photo group must report all ten pictures as uploaded.
        assertEquals(10, g.get(0).getAsJsonObject().get("photoAmount").getAsInt());
    }
}
