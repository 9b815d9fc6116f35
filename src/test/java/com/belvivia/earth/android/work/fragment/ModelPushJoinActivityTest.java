/*
 * Robolectric tests of publishing a built model on ModelPushActivity hosting ModelPushFragment
 * with "join the activity" chosen. AdJobs logs in, caches the latest activity and builds a model.
 * publishScreen opens the screen with the extras the workspace passes. fillJoiningForm ticks join,
 * fills the required fields and picks a type from a dialog, then the test clicks publish. The
 * first test checks over HttpService that the model is the single entry in the activity and is
 * under review. The second clears the app's running-activity flag just before publishing and
 * expects the screen to close anyway.
 */
package com.belvivia.earth.android.work.fragment;

import static com.belvivia.earth.android.ads.AdJobs.clickText;
import static com.belvivia.earth.android.ads.AdJobs.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belvivia.earth.android.EarthApplication;
import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.AdJobs;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.http.HttpService;
import com.belvivia.earth.android.setting.ModelPushActivity;
import com.belvivia.earth.android.work.moudle.Model;
import com.belvivia.earth.android.work.moudle.ModelDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A06: publishing a built model on ModelPushFragment with "join the activity" ticked enters it in the
 * running activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModelPushJoinActivityTest {

    @Test
    public void a06_publishingWithJoinTickedEntersTheModelInTheRunningActivity() throws Exception {
        String token = AdJobs.login();
        // The event id used later is read back from AdActivityCacheUtil's cached activity.
        AdJobs.cacheLatest(token);
        // nanoTime mod 100000 gives a suffix of up to five digits (123456789 % 100000 = 56789), so
        // names differ between runs.
        String name = "发布参赛" + System.nanoTime() % 100000;
        ModelDetail built = AdJobs.builtModel(token, name);
        FragmentActivity a = publishScreen(built);

        View join = a.findViewById(R.id.model_ad_activity_container);
        // The join section must be visible, with this label, before anything is ticked.
        assertEquals(View.VISIBLE, join.getVisibility());
        assertEquals("建模大赛活动参赛", ((TextView) a.findViewById(R.id.model_ad_activity_label)).getText().toString());
        fillJoiningForm(a, name, "一个参赛的模型");

        a.findViewById(R.id.btn_push_tv).performClick();
        // settle polls until the activity is finishing and returns false if the wait runs out.
        assertTrue("closes once joined", settle(a::isFinishing));

        // Asks for page 1, 20 per page, of this account's models in the cached activity's event.
        List<Model> entries = HttpService.getInstance().getMyActivityModelList(
                AdActivityCacheUtil.getCacheAdActivity().getEventId(), 20, 1, null, null, token)
                .blockingFirst().body().getData().getContents();
        // Exactly one entry, and it must be the model just published.
        assertEquals(1, entries.size());
        assertEquals(built.getDataSetId(), entries.get(0).getDataSetDTO().getDataSetId());
        assertEquals(0, AdJobs.detail(token, built.getDataSetId()).getApplyStatus());   // in review
    }

    @Test
    public void publishingWithJoinTickedClosesWhenNoActivityIsRunning() throws Exception {
        String token = AdJobs.login();
        AdJobs.cacheLatest(token);
        String name = "发布无活动" + System.nanoTime() % 100000;
        FragmentActivity a = publishScreen(AdJobs.builtModel(token, name));

        fillJoiningForm(a, name, "一个不参赛的模型");
        // Cleared after the form is filled and before the click, so publishing proceeds as if no
        // activity were running.
        EarthApplication.getInstance().setHasActivity(false);

        a.findViewById(R.id.btn_push_tv).performClick();
        assertTrue("closes after publishing", settle(a::isFinishing));
    }

    /** ModelPushActivity with ModelPushFragment for the built model, as the workspace opens it. */
    private static FragmentActivity publishScreen(ModelDetail built) {
        // These extras carry the model, the title and the fragment class that ModelPushActivity is
        // to host.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_workspace_object", built);
        bundle.putString("key_title", "发布确认");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModelPushActivity.class).putExtras(bundle)
                .putExtra("key_fragment_class_name", ModelPushFragment.class.getName());
        FragmentActivity a = Robolectric.buildActivity(ModelPushActivity.class, intent).setup().get();
        // The condition is never met, so this just lets the screen's loading run for the whole
        // wait.
        settle(() -> false, 2000);
        return a;
    }

    /** Ticks "join the activity" and fills the publish form. */
    private static void fillJoiningForm(FragmentActivity a, String name, String info) {
        a.findViewById(R.id.join_ad_activity_yes_container).performClick();
        ((TextView) a.findViewById(R.id.model_name_value)).setText(name);
        ((android.widget.CompoundButton) a.findViewById(R.id.model_original_yes)).setChecked(true);
        ((TextView) a.findViewById(R.id.model_info_value)).setText(info);
        ((android.widget.CompoundButton) a.findViewById(R.id.agree)).setChecked(true);
        // The type picker opens as a dialog fragment; the test waits up to 3000 for it and then
        // asserts that 文物 was found and clicked.
        a.findViewById(R.id.model_type_content).performClick();
        assertTrue(settle(() -> typeDialog(a) != null, 3000));
        assertTrue(clickText(typeDialog(a), "文物"));
    }

    /**
     * Walks each top fragment's children first, then the fragment itself, and returns the decor of
     * the first dialog fragment whose dialog exists; null while none is showing.
     */
    private static View typeDialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DialogFragment && ((DialogFragment) c).getDialog() != null) {
                    return ((DialogFragment) c).getDialog().getWindow().getDecorView();
                }
            }
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }
}
