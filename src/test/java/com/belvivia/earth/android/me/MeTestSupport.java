package com.belvivia.earth.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.main.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the app's screens after a login made by {@link AppTestSupport#logInNewAccount()}, and reads the
 * profile the stand-in keeps and the texts a screen shows.
 */
public final class MeTestSupport {
    private MeTestSupport() {
    }

    /** MainActivity as the app opens it after login, with its start-up screens drained. */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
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
        AppTestSupport.settle();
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
