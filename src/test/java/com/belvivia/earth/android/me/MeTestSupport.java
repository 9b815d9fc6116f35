package com.belvivia.earth.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Logs a fresh account in the app's way (SMS code, then EarthApplication.setLoginBean) and waits for
 * the main looper and the OkHttp/Rx threads.
 */
public final class MeTestSupport {
    private static final AtomicInteger PHONES = new AtomicInteger(new Random().nextInt(9_000_000));

    private MeTestSupport() {
    }

    public static String newPhone() {
        return "137" + String.format("%08d", PHONES.incrementAndGet());
    }

    /** A new account through the SMS-code login; returns the login as the app keeps it. */
    public static LoginBean loginNewUser() {
        StubServer.start();
        String phone = newPhone();
        HttpService.getInstance().sendCode(phone, 1).blockingFirst();
        String body = HttpService.getInstance()
                .getTokenByCode("SMS@" + phone, StubServer.lastSmsCode(phone), "all", "mobile", null)
                .blockingFirst().body();
        LoginBean loginBean = new Gson().fromJson(body, LoginBean.class);
        EarthApplication.getInstance().setLoginBean(loginBean);
        return loginBean;
    }

    /** MainActivity as the app opens it after login, with its start-up screens drained. */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // CompleteIndustryInfoActivity, shown once at start
        }
        return main;
    }

    /** Builds the activity the app started last (asserting its class) and lets it load. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /** The profile the stand-in keeps for the logged-in user (data.info of getUserInfo). */
    public static JsonObject serverUserInfo() {
        String body = HttpService.getInstance().getUserInfo(token()).blockingFirst().body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("info");
    }

    public static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    public static String token() {
        return EarthApplication.getInstance().getAccessToken();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets pending requests finish: the main looper and the background threads for a while. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts shown under the view, joined by "|". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
