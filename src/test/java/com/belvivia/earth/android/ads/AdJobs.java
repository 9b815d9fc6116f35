package com.belvivia.earth.android.ads;

import com.belvivia.earth.android.AppTestSupport;
import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.work.SquareModels;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import java.util.function.BooleanSupplier;

/**
 * Test-side steps the ad and certificate jobs start from: the activity cached as MainActivity caches it
 * before it opens the activity page, and joining it; accounts and models come from {@link AppTestSupport}
 * and {@link SquareModels}.
 */
public final class AdJobs {

    private AdJobs() {
    }

    /** A new account logged in the app's way ({@link AppTestSupport#logInNewAccount()}); its token. */
    public static String login() {
        return AppTestSupport.logInNewAccount().getAccess_token();
    }

    /** {@link SquareModels#built(String, String)}, for ModelPushJoinActivityTest. */
    public static ModelDetail builtModel(String token, String name) throws Exception {
        return SquareModels.built(token, name);
    }

    public static ModelDetail detail(String token, String id) {
        return SquareModels.detail(id, token);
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
        try {
            AppTestSupport.waitUntil(done, maxMs);
            return true;
        } catch (AssertionError timedOut) {
            return false;
        }
    }
}
