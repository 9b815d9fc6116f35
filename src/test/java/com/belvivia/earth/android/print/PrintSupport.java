package com.belvivia.earth.android.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.camera.model.RebuildModle;
import com.belvivia.earth.android.camera.model.ResponsePictureSignature;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.http.interfac.BaseBean;
import com.belvivia.earth.android.print.model.Address;
import com.belvivia.earth.android.print.model.Order;
import com.belvivia.earth.android.print.model.OrderCreateParams;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.work.moudle.ModelDetail;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Set-up for the print-order tests: a fresh account logged in the app's way (SMS code against the
 * stand-in, then EarthApplication.setLoginBean), a built model, addresses and orders made through
 * the app's own HttpService calls, the operator's moves, and waiting for the main looper and the
 * OkHttp/Rx threads.
 */
public final class PrintSupport {

    private static final AtomicInteger PHONES = new AtomicInteger(new Random().nextInt(9_000_000));

    private PrintSupport() {
    }

    /** Logs in a new account through the SMS-code login and returns its token. */
    public static String login() {
        StubServer.start();
        String phone = "135" + String.format("%08d", PHONES.incrementAndGet());
        HttpService api = HttpService.getInstance();
        api.sendCode(phone, 1).blockingFirst();
        String body = api.getTokenByCode("SMS@" + phone, StubServer.lastSmsCode(phone), "all", "mobile", null)
                .blockingFirst().body();
        EarthApplication.getInstance().setLoginBean(new Gson().fromJson(body, LoginBean.class));
        return EarthApplication.getInstance().getAccessToken();
    }

    /** A model built from three uploaded photos, as the workspace shows it. */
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
            byte[] bytes = new byte[500 + i];
            new Random(i).nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            ResponsePictureSignature sig = api.getUploadPictureSignature(group, hex.toString(), "p" + i + ".jpg", token)
                    .execute().body().getData();
            api.uploadFile(sig.getUrl(), sig.getContentMd5(), RequestBody.create(MediaType.parse("image/jpeg"), bytes)).execute();
            api.uploadComplete(group, "opaque", token).execute();
        }
        api.submitBuildTask(id, "ANDROID", token).execute();
        StubServer.advanceClock(120_000);
        String detail = api.getChangJingDetailById(id, token).blockingFirst().body();
        ModelDetail d = new Gson().fromJson(JsonParser.parseString(detail).getAsJsonObject().get("data"), ModelDetail.class);
        assertEquals("COMPLETED", d.getStatus());
        return d;
    }

    public static String address(String token, String name) {
        Address a = new Address();
        a.setName(name);
        a.setPhone("13900000000");
        a.setProvince("广东省");
        a.setCity("广州市");
        a.setDistrict("天河区");
        a.setDetails("天河路1号");
        return HttpService.getInstance().addAddress(token, a).blockingFirst().body().getData();
    }

    /** An order for the model, quoted by the operator's review (so it awaits payment). */
    public static Order quotedOrder(String token, ModelDetail model, String addressId) {
        OrderCreateParams p = new OrderCreateParams();
        p.setAddressId(addressId);
        p.setDataSetId(model.getDataSetId());
        p.setModelColor("白色");
        p.setPrintHeight("100");
        p.setPrintNum(1);
        p.setPrintType(1);
        BaseBean<String> r = HttpService.getInstance().createOrder(token, p).blockingFirst().body();
        assertEquals(r.getMsg(), 0, r.getCode());
        StubServer.advanceClock(600_000);
        return order(token, r.getData());
    }

    /** The order as the list shows it, or null when it is not listed. */
    public static Order order(String token, String printOrderId) {
        for (Order o : HttpService.getInstance().getOrderList(token, null, 50, 1, null, null).blockingFirst().body()
                .getData().getContents()) {
            if (o.getPrintOrderId().equals(printOrderId)) {
                return o;
            }
        }
        return null;
    }

    public static List<Address> addresses(String token) {
        return HttpService.getInstance().getAddressList(token).blockingFirst().body().getData();
    }

    /** The operator's move on an order: "paid" (the payment service's notice) or "ship". */
    public static void operator(String printOrderId, String move) throws Exception {
        Request req = new Request.Builder().url(StubServer.start() + "/operator/order/" + printOrderId + "/" + move)
                .post(RequestBody.create(null, new byte[0])).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(req).execute()) {
            assertEquals(200, r.code());
        }
    }

    /** Runs the main looper (with its clock) and lets background threads work until the condition holds. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for a short while, letting background replies land. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row view at the position, scrolled into view. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("view shown: " + root.getResources().getResourceEntryName(id), v != null && v.isShown());
        assertTrue(v.performClick());
    }

    /** The first shown view under root whose text is the given text. */
    public static TextView text(View root, String text) {
        List<TextView> out = new ArrayList<>();
        texts(root, text, out);
        return out.isEmpty() ? null : out.get(0);
    }

    private static void texts(View v, String text, List<TextView> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** The dialog of the shown DialogFragment of that class among the fragment's children. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (T) f;
            }
        }
        return null;
    }

    public static View window(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** The activity the given one started (and the intent it used), or null. */
    public static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
