package com.belvivia.earth.android.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Test-side steps the ad and certificate jobs start from: a fresh account logged in the app's way,
 * a built model of it (photos uploaded and built on the stand-in's clock), a published one, and the
 * activity cached as MainActivity caches it before it opens the activity page.
 */
public final class AdJobs {
    private static final Random RANDOM = new Random();

    private AdJobs() {
    }

    /** SMS login of a new phone through HttpService, set on EarthApplication as the login screen does. */
    public static String login() {
        StubServer.start();
        String phone = "137" + (10_000_000 + RANDOM.nextInt(89_999_999));
        HttpService.getInstance().sendCode(phone, 1).blockingFirst();
        String body = HttpService.getInstance().getTokenByCode("SMS@" + phone, StubServer.lastSmsCode(phone),
                "all", "mobile", null).blockingFirst().body();
        EarthApplication.getInstance().setLoginBean(new Gson().fromJson(body, LoginBean.class));
        return EarthApplication.getInstance().getAccessToken();
    }

    /** A NEAR model with three photos, built (COMPLETED) and not published. */
    public static ModelDetail builtModel(String token, String name) throws Exception {
        HttpService api = HttpService.getInstance();
        RebuildModle m = new RebuildModle();
        m.setName(name);
        m.setScene("NEAR");
        m.setType("REBUILD");
        m.setShootTime(String.valueOf(System.currentTimeMillis()));
        String id = api.rebuild(m, token).execute().body().getData().getDataSetId();
        String group = api.createPictureGroup(token, id, "g").execute().body().getData().getPhotoGroupId();
        for (int i = 0; i < 3; i++) {
            byte[] bytes = new byte[500 + RANDOM.nextInt(500)];
            RANDOM.nextBytes(bytes);
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                md5.append(String.format("%02x", b));
            }
            ResponsePictureSignature sig = api.getUploadPictureSignature(group, md5.toString(), "p" + i + ".jpg", token)
                    .execute().body().getData();
            api.uploadFile(sig.getUrl(), sig.getContentMd5(), RequestBody.create(MediaType.parse("image/jpeg"), bytes)).execute();
            api.uploadComplete(group, "x", token).execute();
        }
        assertEquals(0, api.submitBuildTask(id, "ANDROID", token).execute().body().getCode());
        StubServer.advanceClock(31_000);
        return detail(token, id);
    }

    /** Publishes a built model as the publish screen does; approved after the stand-in's review time. */
    public static ModelDetail published(String token, String name) throws Exception {
        ModelDetail d = builtModel(token, name);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("dataSetId", d.getDataSetId()).addFormDataPart("dataSetName", name)
                .addFormDataPart("allowPrint", "0").addFormDataPart("copyright", "0")
                .addFormDataPart("description", "").addFormDataPart("desPhotos", "[]")
                .addFormDataPart("label", "6").addFormDataPart("showLocation", "0")
                .addFormDataPart("access_token", token).build();
        assertEquals(0, HttpService.getInstance().pushModelInfo(body).blockingFirst().body().getCode());
        StubServer.advanceClock(11_000);
        return detail(token, d.getDataSetId());
    }

    public static ModelDetail detail(String token, String id) {
        String json = HttpService.getInstance().getChangJingDetailById(id, token).blockingFirst().body();
        return new Gson().fromJson(new Gson().fromJson(json, com.google.gson.JsonObject.class).get("data"), ModelDetail.class);
    }

    /** What MainActivity.showAdActivity leaves behind before the activity page opens. */
    public static AdActivity cacheLatest(String token) {
        AdActivity a = HttpService.getInstance().getLatestAdActivity(token).blockingFirst().body().getData().get(0);
        AdActivityCacheUtil.cacheAdActivity(a);
        EarthApplication.getInstance().setHasActivity(true);
        return a;
    }

    /** Joins the cached activity with a model as UploadAdActivityActivity's confirm does, straight through HttpService. */
    public static int join(String token, String dataSetId) {
        java.util.HashMap<String, Object> p = new java.util.HashMap<>();
        p.put("dataSetId", dataSetId);
        p.put("eventId", AdActivityCacheUtil.getCacheAdActivity().getEventId());
        return HttpService.getInstance().joinAdActivity(p, token).blockingFirst().body().getCode();
    }

    /** Text of the latest toast (ToastUtils shows its own view). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) {
            return null;
        }
        android.widget.TextView v = t.getView().findViewById(com.belvivia.earth.android.R.id.toast_content);
        return v == null ? null : v.getText().toString();
    }

    /** Clicks the view showing the text, or its nearest clickable parent; false if none shows it. */
    public static boolean clickText(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            android.view.View c = v;
            while (c != null && !c.hasOnClickListeners() && c.getParent() instanceof android.view.View) {
                c = (android.view.View) c.getParent();
            }
            if (c != null && c.hasOnClickListeners()) {
                return c.performClick();
            }
        }
        return false;
    }

    /** Runs the main looper and gives OkHttp/Rx threads time until the condition holds (at most 10 s). */
    public static boolean settle(BooleanSupplier done) {
        return settle(done, 10_000);
    }

    public static boolean settle(BooleanSupplier done, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
