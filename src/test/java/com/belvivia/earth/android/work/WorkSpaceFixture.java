package com.belvivia.earth.android.work;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.camera.model.ResponsePictureGroup;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.model_dir.model.FolderCreateForm;
import com.belvivia.earth.android.stub.server.StubServer;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Test set-up for the workspace jobs: a fresh account logged in the app's way (SMS code through
 * HttpService, then EarthApplication.setLoginBean, as LoginBaseFragment does), and models made
 * through the app's own upload calls (the ones UploadBuildingTaskServices makes).
 * Kept small so it can be pointed at a shared login helper later.
 */
final class WorkSpaceFixture {

    private WorkSpaceFixture() {
    }

    /** Logs a new account in with an SMS code, as the code login screen does. */
    static void login() {
        AppTestSupport.logInNewAccount();
    }

    static String token() {
        return EarthApplication.getInstance().getAccessToken();
    }

    /** A data set with no build yet (status NONE). */
    static String model(String name) throws Exception {
        RebuildModle m = new RebuildModle();
        m.setName(name);
        m.setScene("NEAR");
        m.setType("REBUILD");
        return HttpService.getInstance().rebuild(m, token()).execute().body().getData().getDataSetId();
    }

    static void photos(String dataSetId, int n) throws Exception {
        ResponsePictureGroup g = HttpService.getInstance().createPictureGroup(token(), dataSetId, "g1").execute().body().getData();
        for (int i = 0; i < n; i++) {
            byte[] bytes = ("photo " + dataSetId + " " + i).getBytes();
            byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) hex.append(String.format("%02x", b));
            ResponsePictureSignature s = HttpService.getInstance()
                    .getUploadPictureSignature(g.getPhotoGroupId(), hex.toString(), "p" + i + ".jpg", token()).execute().body().getData();
            HttpService.getInstance().uploadFile(s.getUrl(), s.getContentMd5() != null ? s.getContentMd5()
                    : Base64.getEncoder().encodeToString(md5), RequestBody.create(MediaType.parse("image/*"), bytes)).execute();
            HttpService.getInstance().uploadComplete(g.getPhotoGroupId(), "{\"md5\":\"" + hex + "\"}", token()).execute();
        }
    }

    static void submit(String dataSetId) throws Exception {
        assertTrue(HttpService.getInstance().submitBuildTask(dataSetId, "ANDROID", token()).execute().isSuccessful());
    }

    /** Lets the stand-in's build clock pass one build. */
    static void buildTimePasses() {
        StubServer.advanceClock(31_000);
    }

    /** A model built by the stand-in (status COMPLETED). */
    static String built(String name) throws Exception {
        String id = model(name);
        photos(id, 3);
        submit(id);
        buildTimePasses();
        detail(id);
        return id;
    }

    /** The started activity of this class among those started since the last look (null if none). */
    static android.content.Intent started(Class<?> cls) {
        android.content.Intent i;
        while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** A folder made through the app's createFolder call; parent 0 is the top level. */
    static int folder(String name, int parent) {
        FolderCreateForm form = new FolderCreateForm();
        form.setFolderName(name);
        form.setParentId(parent);
        return JsonParser.parseString(HttpService.getInstance().createFolder(form, token()).blockingFirst().body())
                .getAsJsonObject().getAsJsonObject("data").get("folderId").getAsInt();
    }

    static String detail(String dataSetId) {
        return HttpService.getInstance().getChangJingDetailById(dataSetId, token()).blockingFirst().body();
    }

    // ------------------------------------------------------------------ waiting and views

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    static TextView find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** All attached windows (activity, dialogs, popups), bottom first, as LaunchApp finds them. */
    @SuppressWarnings("unchecked")
    static java.util.List<View> roots() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object g = wmg.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            return new java.util.ArrayList<>((java.util.List<View>) f.get(g));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the shown view with this text (or its clickable parent) in the topmost window that has it. */
    static void tap(String text) {
        java.util.List<View> rs = roots();
        for (int i = rs.size() - 1; i >= 0; i--) {
            View v = find(rs.get(i), text);
            if (v != null) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
                assertTrue(v.performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** A finger's tap on the middle of the view: the touch goes to whichever view takes it there. */
    static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The first shown view with this id (where hidden copies of the same layout also hold it). */
    static View shownById(View v, int id) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View t = shownById(g.getChildAt(i), id);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row (RecyclerView child) that shows this model name. */
    static View row(View root, String name) {
        TextView t = find(root, name);
        assertNotNull("no row for " + name, t);
        View v = t;
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
