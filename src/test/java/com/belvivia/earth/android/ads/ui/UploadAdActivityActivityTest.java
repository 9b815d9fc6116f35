/*
 * Drives UploadAdActivityActivity under Robolectric against StubServer. Every test signs in a new
 * account and caches the latest activity through AdJobs, and most set up models with SquareModels
 * first. The tests then work the page's list, filter popup, search box and buttons. Results are
 * checked against toasts, started intents, the confirmation dialog, an EventBus event and, where a
 * join should or should not happen, the server's own list of my entries.
 */
package com.belvivia.earth.android.ads.ui;

import static com.belvivia.earth.android.ads.AdJobs.clickText;
import static com.belvivia.earth.android.ads.AdJobs.settle;
import static com.belvivia.earth.android.AppTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.AdJobs;
import com.belvivia.earth.android.ads.adapter.SelectAdActivityModelAdapter;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.modle.EventBusBackHome;
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.widget.dialog.CommonDialog;
import com.belvivia.earth.android.work.moudle.Model;
import com.belvivia.earth.android.work.SquareModels;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A05: joining the running activity with one of my models on UploadAdActivityActivity, as the
 * activity page's join button opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UploadAdActivityActivityTest {

    private static FragmentActivity open() {
        FragmentActivity a = Robolectric.buildActivity(UploadAdActivityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadAdActivityActivity.class)).setup().get();
        // A fixed 2 s wait, since the condition never holds, so the model list can load.
        settle(() -> false, 2000);
        return a;
    }

    private static RecyclerView list(FragmentActivity a) {
        return a.findViewById(R.id.model_list_recycler_view);
    }

    /**
     * Reads the adapter's items rather than views, so a model counts even if its row is off
     * screen; names must match exactly.
     */
    private static boolean lists(FragmentActivity a, String name) {
        SelectAdActivityModelAdapter adapter = (SelectAdActivityModelAdapter) list(a).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (name.equals(adapter.getItem(i).getName())) {
                return true;
            }
        }
        return false;
    }

    private static View confirmDialog(FragmentActivity a) {
        // Waits up to 10 s for the dialog. When none appears, as in the no-model test, the wait
        // runs out and null is returned.
        settle(() -> a.getSupportFragmentManager().findFragmentByTag(CommonDialog.class.getName()) != null);
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(CommonDialog.class.getName());
        return d == null || d.getDialog() == null ? null : d.getDialog().getWindow().getDecorView();
    }

    /**
     * Asks the server directly for the first page of up to 20 of my entries in the cached
     * activity, with both filters null.
     */
    private static List<Model> myEntries(String token) {
        return HttpService.getInstance().getMyActivityModelList(AdActivityCacheUtil.getCacheAdActivity().getEventId(),
                20, 1, null, null, token).blockingFirst().body().getData().getContents();
    }

    @Test
    public void a05_joinWithAPublishedModelOfMine() throws Exception {
        String token = AdJobs.login();
        AdJobs.cacheLatest(token);
        String name = "参赛" + System.nanoTime();
        String id = SquareModels.published(token, name, 6).getDataSetId();
        FragmentActivity a = open();
        assertTrue(settle(() -> lists(a, name)));

        a.findViewById(R.id.btn_join_activity).performClick();
        View dialog = confirmDialog(a);
        assertEquals("请确认该模型是否参加建模大赛活动？", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        // Confirming in the dialog is what sends the join. The toast is then polled for, because
        // the reply arrives asynchronously.
        dialog.findViewById(R.id.btn_right).performClick();

        assertTrue(settle(() -> "参赛成功".equals(lastToast())));
        List<Model> entries = myEntries(token);
        // Exactly one entry, holding the chosen model's data set id, shows that the join reached
        // the server once.
        assertEquals(1, entries.size());
        assertEquals(id, entries.get(0).getDataSetDTO().getDataSetId());
    }

    @Test
    public void a05_joiningTheSameModelAgainIsRefusedAsAlreadyEntered() throws Exception {
        String token = AdJobs.login();
        AdJobs.cacheLatest(token);
        String name = "重复" + System.nanoTime();
        // Joins directly through HttpService first, so the page's attempt is the second for this
        // model; the reply code is not checked.
        AdJobs.join(token, SquareModels.published(token, name, 6).getDataSetId());
        FragmentActivity a = open();
        assertTrue(settle(() -> lists(a, name)));
        a.findViewById(R.id.btn_join_activity).performClick();
        confirmDialog(a).findViewById(R.id.btn_right).performClick();

        assertTrue(settle(() -> "该模型已参加活动".equals(lastToast())));
        // Still one entry, so the refused attempt added nothing.
        assertEquals(1, myEntries(token).size());
    }

    @Test
    public void a05_anUnpublishedModelGoesToPublishingFirstAndFiltersNarrowTheList() throws Exception {
        String token = AdJobs.login();
        AdJobs.cacheLatest(token);
        String unpublished = "未发布" + System.nanoTime();
        // Built but never published, so it must appear under the unpublished filter and not the
        // published one.
        SquareModels.built(token, unpublished);
        String published = "已发布" + System.nanoTime();
        SquareModels.published(token, published, 6);
        FragmentActivity a = open();
        assertTrue(settle(() -> lists(a, unpublished) && lists(a, published)));

        a.findViewById(R.id.filter_icon).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(clickText(popup, "未发布（建模成功）"));
        assertTrue(settle(() -> lists(a, unpublished) && !lists(a, published)));
        ((TextView) a.findViewById(R.id.search_edittext)).setText("没有这个名字");
        assertTrue("searched by name", settle(() -> !lists(a, unpublished)));
        ((TextView) a.findViewById(R.id.search_edittext)).setText(unpublished);
        assertTrue(settle(() -> lists(a, unpublished)));

        // With only the unpublished model left in the list, joining opens the publish screen
        // instead of the confirmation dialog.
        a.findViewById(R.id.btn_join_activity).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModelPushActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("发布确认", next.getStringExtra("key_title"));
        // getIntExtra falls back to 0, so a missing "key_from" extra fails this check instead of
        // passing it.
        assertEquals(100, next.getIntExtra("key_from", 0));
        // No entry exists yet; the join waits until the model is published.
        assertEquals(0, myEntries(token).size());
    }

    @Test
    public void a05_withNoModelToPickJoiningOnlyAsksForOne() {
        String token = AdJobs.login();
        AdJobs.cacheLatest(token);
        FragmentActivity a = open();
        a.findViewById(R.id.btn_join_activity).performClick();
        // Read right after the click with no waiting, so the toast must be shown synchronously.
        assertEquals("请选择要参赛的活动作品!", lastToast());
        // A null result here costs the full 10 s wait inside confirmDialog.
        assertEquals(null, confirmDialog(a));
    }

    /**
     * EventBus finds subscriber methods by reflection and requires them to be public.
     */
    public static class Home {
        boolean back;

        @Subscribe
        public void on(EventBusBackHome e) {
            back = true;
        }
    }

    @Test
    public void a05_newModelGoesBackHome() {
        String token = AdJobs.login();
        AdJobs.cacheLatest(token);
        FragmentActivity a = open();
        Home home = new Home();
        // Registered only around the click and unregistered in finally, so a failing click does
        // not leave the subscriber on the shared default bus.
        EventBus.getDefault().register(home);
        try {
            a.findViewById(R.id.btn_new_model).performClick();
        } finally {
            EventBus.getDefault().unregister(home);
        }
        // Checked after unregistering. This works because @Subscribe's default POSTING mode
        // delivers the event during the post made inside the click.
        assertTrue(home.back);
        assertTrue(a.isFinishing());
    }
}
