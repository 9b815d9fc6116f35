/*
 * Drives AdActivityActivity under Robolectric against StubServer. Every test signs in a new
 * account through AdJobs, and most cache the server's latest activity before opening the page with
 * its short name under "key_title". They then check the header, banner, tabs, lists and dialogs.
 * Waiting is done with AdJobs.settle, which polls a condition for a bounded time. The fixed-time
 * form, with a condition that is never true, only gives background loads time to run.
 */
package com.belvivia.earth.android.ads.ui;

import static com.belvivia.earth.android.ads.AdJobs.clickText;
import static com.belvivia.earth.android.ads.AdJobs.settle;
import static com.belvivia.earth.android.AppTestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvivia.earth.android.R;
import com.belvivia.earth.android.ads.AdJobs;
import com.belvivia.earth.android.ads.bean.AdActivity;
import com.belvivia.earth.android.ads.util.AdActivityCacheUtil;
import com.belvivia.earth.android.stub.server.StubServer;
import com.belvivia.earth.android.widget.dialog.CommonSignBtnDialog;
import com.belvivia.earth.android.work.ui.ChangJingWebActivity;
import com.belvivia.earth.android.work.SquareModels;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * A01-A04: the activity page as MainActivity opens it (the latest activity cached, its short name as
 * the title), its four tabs and the activity-ended dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdActivityActivityTest {

    /**
     * Opens the page as it is opened from a cached activity. The short name goes in "key_title",
     * and the activity is fully set up (created, started, resumed) before it is returned.
     */
    private static FragmentActivity open(AdActivity a) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivityActivity.class)
                .putExtra("key_title", a.getNameSimple());
        FragmentActivity activity = Robolectric.buildActivity(AdActivityActivity.class, intent).setup().get();
        // The condition never holds, so this always waits the full 2000 ms and its false result is
        // ignored. It only lets the page's requests and main-looper work finish.
        settle(() -> false, 2000);
        return activity;
    }

    /** Shows tab i and returns its page. */
    private static View tab(FragmentActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(i);
        settle(() -> false, 1500);
        // Reads the page view through the adapter's getItem, so this works only if getItem returns
        // the fragment instance the pager shows. A newly made fragment would have no view, and
        // null would be returned.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the string, ignoring case, so a name
        // also matches longer texts that include it.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only shown views count, because hidden rows and off-screen pages stay in the hierarchy
        // and would otherwise match.
        for (View v : found) {
            if (v.isShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches depth first and stops at the first ImageView whose drawable is a BitmapDrawable. An
     * empty image view, or one with any other drawable type, does not count. For a view that is
     * neither an ImageView nor a ViewGroup, the loop never runs and the result is false.
     */
    private static boolean pictureLoaded(View v) {
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() instanceof BitmapDrawable;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (pictureLoaded(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void a01_pageShowsTheRunningActivityAndItsJoinButtonOpensTheUploadScreen() {
        String token = AdJobs.login();
        AdActivity running = AdJobs.cacheLatest(token);
        FragmentActivity a = open(running);

        assertEquals("建模大赛", text(a.getWindow().getDecorView(), R.id.head_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.banner).getVisibility());
        // Polls for up to 10 s, because the banner picture loads in the background.
        assertTrue("the banner picture loads from the stand-in", settle(() -> pictureLoaded(a.findViewById(R.id.banner))));
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的参赛", tabs.getTabAt(3).getText().toString());
        View join = a.findViewById(R.id.btn_bottom);
        assertTrue("running NEAR activity enables the join button", join.isEnabled());

        // Only the start request is checked; getNextStartedActivity takes it off the queue, and no
        // upload screen is built.
        join.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UploadAdActivityActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void a01_anActivityThatHasEndedShowsTheEndDialogWhichClosesThePage() {
        String token = AdJobs.login();
        AdActivity running = AdJobs.cacheLatest(token);
        // 31 days is 2,678,400,000 ms, which is more than an int holds, hence the long literal.
        long days31 = 31L * 24 * 3600 * 1000;
        // Moving the server clock a month ahead is what makes the cached activity count as ended
        // when the page loads.
        StubServer.advanceClock(days31);
        AdJobs.login();                          // the first sign-in has lapsed on the moved clock
        try {
            FragmentActivity a = Robolectric.buildActivity(AdActivityActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AdActivityActivity.class)
                            .putExtra("key_title", running.getNameSimple())).setup().get();
            // The dialog is looked up by a tag made from CommonSignBtnDialog's class name, so this
            // depends on the page showing it under that tag.
            assertTrue("end dialog shown", settle(() -> a.getSupportFragmentManager()
                    .findFragmentByTag(CommonSignBtnDialog.class.getName()) != null));
            DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager()
                    .findFragmentByTag(CommonSignBtnDialog.class.getName());
            View root = dialog.getDialog().getWindow().getDecorView();
            assertEquals("活动已结束", text(root, R.id.dialog_msg));
            // Checked before the button click, so the cache has been emptied by the page's load,
            // not by closing the dialog.
            assertNull("an ended activity is dropped from the cache", AdActivityCacheUtil.getCacheAdActivity());

            root.findViewById(R.id.btn_middle).performClick();
            assertTrue(a.isFinishing());
        } finally {
            // Restores the clock even when an assertion fails, so later tests on the same server
            // are not left a month ahead.
            StubServer.advanceClock(-days31);
        }
    }

    @Test
    public void a01_withoutARunningActivityCachedTheJoinButtonStaysOff() {
        AdJobs.login();
        // Emptying the cache and passing no title leaves the page with no running activity to
        // join.
        AdActivityCacheUtil.clean();
        FragmentActivity a = Robolectric.buildActivity(AdActivityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdActivityActivity.class)).setup().get();
        settle(() -> false, 2000);
        assertFalse(a.findViewById(R.id.btn_bottom).isEnabled());
    }

    @Test
    public void a02_a03_contentTabShowsTheActivityAndSavesTheQrAndRulesTabListsTheRules() {
        String token = AdJobs.login();
        FragmentActivity a = open(AdJobs.cacheLatest(token));
        View content = tab(a, 0);
        assertEquals("春季建模大赛", text(content, R.id.ad_content_title));
        assertEquals("上传你的三维模型参加比赛", text(content, R.id.activity_content));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The "das" suffix is appended with no separator. The directory is therefore a sibling of
        // the files directory whose name ends in "das", not a folder inside it.
        File dir = new File(a.getExternalFilesDir(null).getPath() + "das");
        // A missing directory counts as zero files, so the check also works on a first save. For
        // example, with 2 files before, exactly 3 must exist after.
        int before = dir.exists() ? dir.list().length : 0;
        assertTrue(content.findViewById(R.id.save_ercode).performLongClick());
        assertTrue("saved", settle(() -> "保存成功".equals(lastToast())));
        assertEquals(before + 1, dir.list().length);

        assertTrue(shows(tab(a, 1), "作品需为近景模型"));
    }

    @Test
    public void a04_entriesListOthersPassedEntriesAndMyEntriesFilterByStatusAndName() throws Exception {
        String other = AdJobs.login();
        AdJobs.cacheLatest(other);
        // The nanoTime suffix keeps names unique, so the substring checks in shows cannot match
        // entries left on the same server by other tests.
        String theirs = "他人作品" + System.nanoTime();
        assertEquals(0, AdJobs.join(other, SquareModels.published(other, theirs, 6).getDataSetId()));
        String token = AdJobs.login();
        // The second account's cacheLatest replaces the cache, and the page is later opened from
        // that cached activity.
        AdJobs.cacheLatest(token);
        String mine = "我的作品" + System.nanoTime();
        assertEquals(0, AdJobs.join(token, SquareModels.published(token, mine, 6).getDataSetId()));

        // Moves the server clock 11 s forward, after which both entries are expected to have
        // passed review; the clock is not moved back.
        StubServer.advanceClock(11_000);

        FragmentActivity a = open(AdActivityCacheUtil.getCacheAdActivity());
        View entries = tab(a, 2);
        assertTrue("reviewed entries are listed", settle(() -> shows(entries, theirs) && shows(entries, mine)));

        View myEntries = tab(a, 3);
        assertTrue(settle(() -> shows(myEntries, mine) && shows(myEntries, "参赛成功")));
        assertFalse(shows(myEntries, theirs));
        myEntries.findViewById(R.id.filter_icon).performClick();
        // The popup content is read once and reused for the second filter click, so this relies on
        // the page showing the same popup view again.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(clickText(popup, "审核中"));
        assertTrue("none of mine is in review", settle(() -> !shows(myEntries, mine)));
        myEntries.findViewById(R.id.filter_icon).performClick();
        assertTrue(clickText(popup, "参赛成功"));
        assertTrue(settle(() -> shows(myEntries, mine)));
        ((TextView) myEntries.findViewById(R.id.search_edittext)).setText("没有这个名字");
        assertTrue("searched by name", settle(() -> !shows(myEntries, mine)));

        // Reselecting tab 2 only brings the entries page back on screen; the view captured earlier
        // is the one clicked.
        tab(a, 2);
        assertTrue(clickText(entries, theirs));
        assertTrue("opens in the viewer", settle(() -> {
            // peek leaves the intent in the queue, so repeated polls see it without consuming it.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && ChangJingWebActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }
}
