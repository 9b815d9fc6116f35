package com.belvivia.earth.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belvivia.earth.android.data.model.LoginBean;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.belvivia.earth.android.me.login.StartUpV2Activity;
import com.belvivia.earth.android.setting.PrivacyAgreementDialog;
import com.belvivia.earth.android.stub.server.StubServer;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user does: the launcher screen, the privacy consent, the app's own SMS-code login
 * against the server stand-in, then the MainActivity the login starts. Use it from Robolectric tests.
 */
public final class AppTestSupport {

    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 10_000_000L);

    private AppTestSupport() {
    }

    /** A phone number no other test in this JVM uses (the stand-in signs it up at its first login). */
    public static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100_000_000L);
    }

    /** {@link #startApp(boolean)} with the consent given. */
    public static ActivityController<StartUpV2Activity> startApp() {
        return startApp(true);
    }

    /**
     * The launcher screen of a fresh start: the stand-in is running, and the privacy consent is given on
     * the dialog when the app asks for it (if agree). The app's singletons outlive a test in this JVM; a
     * new process would start without them, so they are dropped first.
     */
    public static ActivityController<StartUpV2Activity> startApp(boolean agree) {
        StubServer.start();
        resetStatic("com.belvivia.earth.android.utils.SharePreferenceManager", "sInstance");
        ActivityController<StartUpV2Activity> c = Robolectric.buildActivity(StartUpV2Activity.class,
                RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        c.setup();
        idle(400);
        DialogFragment privacy = dialog(c.get(), PrivacyAgreementDialog.class);
        if (agree && privacy != null) {
            privacy.getDialog().findViewById(R.id.privacy_yes_tv).performClick();
            idle(0);
        }
        return c;
    }

    /**
     * Logs in on a fresh start by SMS code (with the agreement ticked) and starts the MainActivity the
     * login asks for.
     */
    public static ActivityController<MainActivity> logIn(String phone) {
        Activity start = startApp().get();
        type(start, R.id.phone_input_et, phone);
        click(start, R.id.btn_send_auth_code);
        waitUntil(() -> StubServer.lastSmsCode(phone) != null, 10_000);
        type(start, R.id.auth_code_et, StubServer.lastSmsCode(phone));
        click(start, R.id.image_user_report);
        click(start, R.id.btn_login);
        Intent next = nextStarted(MainActivity.class, 10_000);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next);
        main.setup();
        idle(0);
        return main;
    }

    /** A new account logged in by SMS code through HttpService as the login screen does; not yet handed to the app. */
    public static LoginBean newAccount() {
        StubServer.start();
        String phone = newPhone();
        HttpService.getInstance().sendCode(phone, 1).blockingFirst();
        String body = HttpService.getInstance()
                .getTokenByCode("SMS@" + phone, StubServer.lastSmsCode(phone), "all", "mobile", null)
                .blockingFirst().body();
        return new Gson().fromJson(body, LoginBean.class);
    }

    /** {@link #newAccount()} handed to the app as the login screens do (EarthApplication.setLoginBean). */
    public static LoginBean logInNewAccount() {
        LoginBean login = newAccount();
        EarthApplication.getInstance().setLoginBean(login);
        return login;
    }

    /** Waits (main looper and background threads) for the app to start the given activity; its intent. */
    public static Intent nextStarted(Class<? extends Activity> cls, long timeoutMs) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    /** Runs the main looper, giving Rx and OkHttp threads real time, until the condition holds. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        waitUntil("condition", condition, timeoutMs);
    }

    /** {@link #waitUntil} for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        waitUntil("condition", condition, 10_000);
    }

    /** {@link #waitUntil} for at most 10 s, naming what it waits for when it times out. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitUntil(what, condition, 10_000);
    }

    private static void waitUntil(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle(50);
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what + "; shown: " + texts(), System.currentTimeMillis() < end);
            pause(20);
        }
    }

    /** Lets pending work finish for a short while (for checks that something did not happen). */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle(50);
            pause(20);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper, its clock moved on by the given time. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        ((TextView) v).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog fragment of this class, or null. */
    public static <T extends DialogFragment> T dialog(Activity a, Class<T> cls) {
        return dialog(((FragmentActivity) a).getSupportFragmentManager(), cls);
    }

    /** The shown dialog fragment of this class among the manager's fragments, or null. */
    public static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The text of the last toast (ToastUtils shows it in its own view), or null. */
    public static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() != null) {
            TextView v = t.getView().findViewById(R.id.toast_content);
            if (v != null) return v.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** All attached windows (activities, dialogs, popups), bottom first. */
    @SuppressWarnings("unchecked")
    public static List<View> roots() {
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object g = wmg.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = wmg.getDeclaredField("mViews");
            f.setAccessible(true);
            return new ArrayList<>((List<View>) f.get(g));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts shown in all windows. */
    public static List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View r : roots()) {
            collect(r, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private static void resetStatic(String cls, String field) {
        try {
            java.lang.reflect.Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
